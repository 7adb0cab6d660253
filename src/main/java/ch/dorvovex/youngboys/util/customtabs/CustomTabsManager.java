/*
 * Manages one connection to the Custom Tabs service of the package that CustomTabsPackageResolver
 * picks, and opens URLs through it. bindService connects; on connection it warms up the client,
 * notifies the listener if one is set, and creates a session. getSession creates a session only
 * while a client is present, and returns null otherwise. unbindService releases the connection and
 * clears the client and session. launchUrl works without binding: when no package is found, it
 * opens a plain VIEW intent instead.
 */
package ch.dorvovex.youngboys.util.customtabs;

import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

public class CustomTabsManager {

    private CustomTabsServiceConnection connection;
    private CustomTabsClient client;
    private CustomTabsSession session;

    private ConnectionListener listener;

    /**
     * Does nothing if bindService never created a connection or it was already unbound. client and
     * session are cleared so getSession returns null afterwards.
     */
    public void unbindService(Activity activity) {
        if ( connection == null ) {
            return;
        }
        activity.unbindService(connection);
        connection = null;
        client = null;
        session = null;
    }

    public static void launchUrl(Activity activity, CustomTabsIntent customTabsIntent, Uri url) {
        String packageName = CustomTabsPackageResolver.resolvePackageName(activity);
        if (packageName != null) {
            // Pins the intent to the resolved package so that the Custom Tab opens in that app.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
        }
    }

    public void bindService(Activity activity) {
        // Returns early once connected, so an existing client is not replaced.
        if (client != null) {
            return;
        }
        String packageName = CustomTabsPackageResolver.resolvePackageName(activity);
        // Without a Custom Tabs package, nothing is bound and getSession keeps returning null.
        if (packageName == null) {
            return;
        }

        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient newClient) {
                client = newClient;
                // Passing 0 as the flags argument asks the connected app to warm up.
                client.warmup(0L);
                if ( listener != null ) {
                    listener.onConnected();
                }
                // Creates the session as soon as the client is available, so the first getSession
                // call after connecting returns it directly.
                getSession();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the client is cleared here. The old session is dropped at the next
                // getSession call.
                client = null;
                if ( listener != null ) {
                    listener.onDisconnected();
                }
            }
        };

        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    public CustomTabsSession getSession() {
        // When there is no client, the stored session is also cleared. For example, after a
        // disconnect this returns null instead of the old session.
        if ( client == null ) {
            session = null;
        } else if ( session == null ) {
            session = client.newSession(null);
        }

        return session;
    }

    public interface ConnectionListener {

        void onConnected();

        void onDisconnected();
    }
}
