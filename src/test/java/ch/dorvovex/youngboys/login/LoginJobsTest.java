/*
 * Robolectric tests of login and logout against the served login endpoint. Each test starts from a
 * fresh launch. The shared helpers (drawerTexts, screen, login, loginFromHeader) are public static
 * so LoginRulesTest can reuse them. Tests check three things: the parameters of each hit on the
 * login endpoint, the UserSession singleton, the drawer header texts, and the services the
 * application started. Two tests cover hybrid pages: posting a login-required page with the
 * session, and refreshing a stale session through SessionRefreshService.
 */
package ch.dorvovex.youngboys.login;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.model.login.LoginData;
import ch.dorvovex.youngboys.gcm.FCMTaskService;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.dorvovex.youngboys.settings.SettingsJobsTest;
import ch.dorvovex.youngboys.web.LoadTrackingWebView;
import ch.xentran.bscyb.R;
import host.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.launch().get();
    }

    /** The texts of the opened drawer. */
    public static List<String> drawerTexts(MainActivity activity) {
        View view = activity.findViewById(R.id.header_greeting);
        while (!(view instanceof DrawerLayout)) {
            view = (View) view.getParent();
        }
        ((DrawerLayout) view).openDrawer(GravityCompat.START, false);
        AppHost.settle();
        return AppHost.texts(view);
    }

    /** The view of the screen on top. */
    public static View screen(MainActivity activity) {
        // Reads the view of whichever fragment FragmentNavigator reports on top, so it follows
        // navigation between calls.
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()).getView();
    }

    /** Fills in and sends the login screen on top. */
    public static void login(MainActivity activity, String email, String password) {
        ((EditText) screen(activity).findViewById(R.id.email_address_input)).setText(email);
        ((EditText) screen(activity).findViewById(R.id.password_input)).setText(password);
        screen(activity).findViewById(R.id.login_button).performClick();
        AppHost.settle();
    }

    /** Logs in from the drawer header. */
    public static void loginFromHeader(MainActivity activity, String email, String password) {
        activity.findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        login(activity, email, password);
    }

    private String greeting() {
        return ((TextView) activity.findViewById(R.id.header_greeting)).getText().toString();
    }

    @Test
    public void memberLogsInFromTheDrawerHeader() {
        // The token is set before login so the service start after login can be observed.
        FirebaseInstanceId.getInstance().setToken("token-1");
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");

        // The first hit on the login endpoint must carry action "login".
        assertEquals("login", server.get().hits("/appws/login.php").get(0).params.get("action"));
        assertTrue(UserSession.getInstance().isMember());
        assertEquals("Hallo Mia Muster", greeting());
        assertTrue(drawerTexts(activity).contains("Membership"));
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof HomeFragment);
        // A successful login starts FCMTaskService, read as the next started service of the
        // application.
        assertEquals(FCMTaskService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void loginOpenedOverHomeHidesHome() {
        activity.findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        // An opaque background means Home underneath is not drawn through the login screen.
        assertEquals(PixelFormat.OPAQUE, screen(activity).getBackground().getOpacity());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        loginFromHeader(activity, "fan@example.org", "falsch");

        // The error shown is the message the server sent for the refused login.
        assertEquals("E-Mail-Adresse oder Passwort ist falsch.", ((TextView) screen(activity).findViewById(R.id.error_message)).getText().toString());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    @Config(shadows = SettingsJobsTest.PostingWebView.class)
    public void loginFromALoginRequiredPagePostsItWithTheSession() {
        activity.openSection(2);
        AppHost.settle();
        View page = screen(activity);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText collects every view showing the login button text. The second one
        // belongs to the page that the test logs in from.
        page.findViewsWithText(buttons, activity.getString(R.string.hybrid_login_button), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(1).performClick();
        AppHost.settle();
        login(activity, "fan@example.org", "fan12345");

        // After login the same page stays on top, instead of the app going to Home.
        assertEquals(page, screen(activity));
        // The page's web view is the first child of the login button's grandparent.
        SettingsJobsTest.PostingWebView webView = Shadow.extract(((ViewGroup) buttons.get(1).getParent().getParent()).getChildAt(0));
        assertTrue(webView.postedUrl, webView.postedUrl.endsWith("/de/fans/tippspiel/index.php"));
        // The page is posted again with a body of "sid=" plus the new session id.
        assertEquals("sid=" + UserSession.getInstance().getSessionId(), webView.postData);
    }

    @Test
    public void forgotPasswordAndRegisterOpenTheirPages() {
        activity.findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        screen(activity).findViewById(R.id.forget_password).performClick();
        AppHost.settle();
        assertTrue(loadedUrl().endsWith("/de/registration.php?action=forgot"));

        // Back returns from the forgot-password page to the login screen, where the register
        // button is found.
        activity.onBackPressed();
        AppHost.settle();
        screen(activity).findViewById(R.id.register_button).performClick();
        AppHost.settle();
        assertTrue(loadedUrl().endsWith("/de/registration.php"));
    }

    private String loadedUrl() {
        return shadowOf(AppHost.find(screen(activity), LoadTrackingWebView.class)).getLastLoadedUrl();
    }

    @Test
    public void memberLogsOutFromTheDrawerHeader() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        // The session id is kept before logout so the logout hit can be matched to it.
        String sid = UserSession.getInstance().getSessionId();
        FirebaseInstanceId.getInstance().setToken("token-2");
        // Clearing the started services makes the check below see only the start caused by logout.
        shadowOf(activity.getApplication()).clearStartedServices();

        // While logged in, the same header button logs out instead of opening the login screen.
        activity.findViewById(R.id.header_login_button).performClick();
        AppHost.settle();

        // Hit 1 is the logout, coming after the login hit at index 0.
        StandInServer.Hit logout = server.get().hits("/appws/login.php").get(1);
        assertEquals(sid, logout.params.get("sid"));
        assertEquals("true", logout.params.get("logout"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("Hallo", greeting());
        assertFalse(drawerTexts(activity).contains("Membership"));
        assertEquals(FCMTaskService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void staleSessionIsRefreshedOnALoginRequiredPage() {
        // A login with the session id "stale" is stored. UserSession.init is then run again with
        // the application.
        UserSession.getInstance().storeLogin("stale", "1001", "gelb-schwarz", "mitglied@example.org", "Mia Muster", "female", new LoginData("4711"));
        UserSession.init(activity.getApplication());

        // Opening section 11, a login-required page, makes the app start SessionRefreshService.
        activity.openSection(11);
        AppHost.settle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(SessionRefreshService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the service is built and started by hand
        // with the captured intent.
        SessionRefreshService service = Robolectric.buildService(SessionRefreshService.class, started).create().startCommand(0, 1).get();
        AppHost.settle();

        List<StandInServer.Hit> hits = server.get().hits("/appws/login.php");
        // The refresh first checks the stale session, then logs in again with the stored username.
        // This gives a new session id and clears the refresh flag.
        assertEquals("check", hits.get(0).params.get("action"));
        assertEquals("stale", hits.get(0).params.get("sid"));
        assertEquals("mitglied@example.org", hits.get(1).params.get("username"));
        assertNotEquals("stale", UserSession.getInstance().getSessionId());
        assertFalse(UserSession.getInstance().needsSessionRefresh());
        // The service must stop itself once the refresh is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
