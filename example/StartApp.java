// Starts the app as a user would: MainActivity in Robolectric against the stand-in server.
// mvn -q test -Dtest=StartApp [-Dlogin=e-mail:password] [-Dsection=3] [-Dheader=login|settings] [-Ddrawer=open]
// prints the texts on screen, writes target/screen.png
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.login.LoginJobsTest;
import ch.xentran.bscyb.R;
import host.AppHost;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A dependency-free check of how the app looks after login, section, header and drawer
        // steps.
        StandInServer server = AppHost.startServer();
        MainActivity activity = AppHost.launch().get();
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) {
            LoginJobsTest.loginFromHeader(activity, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        // Each step is followed by settle, so network answers show before the next step and the
        // printout.
        String section = System.getProperty("section");
        if (section != null && !section.isEmpty()) {
            // A value that is not a number makes parseLong throw.
            activity.openSection(Long.parseLong(section));
            AppHost.settle();
        }
        String header = System.getProperty("header");
        if (header != null && !header.isEmpty()) {
            // Any value other than "settings" clicks the login button.
            activity.findViewById("settings".equals(header) ? R.id.header_settings_button : R.id.header_login_button).performClick();
            AppHost.settle();
        }
        if ("open".equals(System.getProperty("drawer"))) {
            // Opening without animation means the drawer is already fully open when the screenshot
            // is taken.
            findDrawer(activity.getWindow().getDecorView()).openDrawer(Gravity.START, false);
            AppHost.settle();
        }
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        AppHost.writePng(activity, "target/screen.png");
        System.out.println("screen written to target/screen.png");
        server.stop();
    }

    /**
     * Depth-first search. The loop condition skips views that aren't groups, so a leaf that is not
     * a drawer returns null.
     */
    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
