/*
 * Robolectric tests of the login rules that sit around the request itself. Input is checked
 * locally before any request. A stopped server shows the failure text. An account without a ticket
 * number is not a member. A logout whose reply can't be read still logs out. A refused refresh
 * login ends the session. The helpers come from LoginJobsTest, so login() fills whatever login
 * screen is on top after the first loginFromHeader.
 */
package ch.dorvovex.youngboys.login;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.model.login.LoginData;
import ch.xentran.bscyb.R;
import host.AppHost;

import static ch.dorvovex.youngboys.login.LoginJobsTest.drawerTexts;
import static ch.dorvovex.youngboys.login.LoginJobsTest.login;
import static ch.dorvovex.youngboys.login.LoginJobsTest.loginFromHeader;
import static ch.dorvovex.youngboys.login.LoginJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.launch().get();
    }

    private String error() {
        return ((TextView) screen(activity).findViewById(R.id.error_message)).getText().toString();
    }

    @Test
    public void incompleteInputIsRefusedBeforeAnyRequest() {
        // Only the first attempt opens the login screen from the header. The later login() calls
        // reuse the screen left open after each refusal.
        loginFromHeader(activity, "", "");
        assertEquals(activity.getString(R.string.login_missing_data), error());
        // An empty email with a password gives the format error, not the missing-data error.
        // Missing data is reported only when both fields are empty.
        login(activity, "", "gelb-schwarz");
        assertEquals(activity.getString(R.string.login_wrong_email_format), error());
        // An address without a dot after the @ part fails the format check locally.
        login(activity, "mitglied@example", "gelb-schwarz");
        assertEquals(activity.getString(R.string.login_wrong_email_format), error());
        login(activity, "mitglied@example.org", "");
        assertEquals(activity.getString(R.string.login_missing_password), error());
        // None of the four attempts may reach the server.
        assertTrue(server.get().hits("/appws/login.php").isEmpty());
    }

    @Test
    public void unreachableServerShowsTheFailureMessage() {
        // With the server stopped the request fails, and the generic failure text is shown.
        server.get().stop();
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        assertEquals(activity.getString(R.string.login_action_failed), error());
    }

    @Test
    public void userWithoutTicketNumberIsNoMember() {
        // This account logs in but its data has no ticket number, so the drawer shows no
        // Membership entry.
        loginFromHeader(activity, "fan@example.org", "fan12345");
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertFalse(drawerTexts(activity).contains("Membership"));
    }

    @Test
    public void failedLogoutRequestStillLogsOut() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        // HTML replaces the JSON reply for the logout request.
        server.get().put("/appws/login.php", "<html>Fehler</html>");
        List<Throwable> crashes = new ArrayList<>();
        // The handler collects uncaught exceptions of this thread, so a crash while reading the
        // reply fails the assert with its trace instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        activity.findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void refusedRefreshLoginEndsTheSession() {
        UserSession.getInstance().storeLogin("stale", "1001", "altes-passwort", "mitglied@example.org", "Mia Muster", "female", new LoginData("4711"));
        // The stored password no longer matches, so the refresh login is refused. That ends the
        // session and resets the header greeting to "Hallo".
        Robolectric.buildService(SessionRefreshService.class, new Intent()).create().startCommand(0, 1);
        AppHost.settle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("Hallo", ((TextView) activity.findViewById(R.id.header_greeting)).getText().toString());
    }
}
