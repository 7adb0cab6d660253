/*
 * Sets up process-wide state when the app starts. It picks a log tree, then initialises the
 * singletons that other code reads statically, then builds the AppComponent and publishes it in
 * both static fields. Last, it hands the sports API credentials to FootballApiClient. The static
 * fields stay null until this onCreate has run.
 */
package ch.dorvovex.youngboys;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.client.FootballApiClient;

import ch.dorvovex.youngboys.logging.ConsoleLogFormatter;
import ch.dorvovex.youngboys.logging.StackTraceLocationFormatter;
import ch.dorvovex.youngboys.util.AppForegroundObserver;
import ch.dorvovex.youngboys.util.ImageUrlHelper;

import com.adobe.mobile.Config;

import timber.log.Timber;

public class DorvovexApplication extends Application {

    /**
     * Credentials sent as the sports API's consumer-key and consumer-secret headers.
     */
    static final String SPORTS_API_KEY = "app-consumer-key";
    static final String SPORTS_API_SECRET = "app-consumer-secret";

    /**
     * The app's Gson and backend service.
     */
    public static AppComponent services;
    /**
     * Injects the fragments' members; the same component as services.
     */
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Debuggable builds log every level; others only warnings and errors.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Tests the FLAG_DEBUGGABLE bit of the manifest flags; any other bits don't affect the
            // choice.
            Timber.plant(new StackTraceLocationFormatter());
        } else {
            Timber.plant(new ConsoleLogFormatter());
        }

        NetworkSetup.initContext(this);
        Config.setContext(this);
        ImageUrlHelper.initSizeSuffix(this);
        AppForegroundObserver.init(this);
        // UserSession.getInstance() returns null until this line has run.
        UserSession.init(this);

        appComponent = new AppComponent(new ApiModule());
        // Both fields hold the same instance, so its Gson and service are shared whichever field a
        // caller reads.
        services = appComponent;

        FootballApiClient.init(this, SPORTS_API_KEY, SPORTS_API_SECRET);
    }
}
