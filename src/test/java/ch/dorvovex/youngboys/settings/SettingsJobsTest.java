/*
 * Tests the settings screen: the profile after login, switches persisting over a relaunch, logout
 * reaching the server, the edit-profile page posted with the session id and a stale session
 * refreshed before that post. Login steps and the screen lookup come from LoginJobsTest's static
 * helpers. The PostingWebView shadow, registered for all WebViews here, captures the postUrl
 * arguments.
 */
package ch.dorvovex.youngboys.settings;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.model.login.LoginData;
import ch.dorvovex.youngboys.login.SessionRefreshService;
import ch.xentran.bscyb.R;
import host.AppHost;

import static ch.dorvovex.youngboys.login.LoginJobsTest.login;
import static ch.dorvovex.youngboys.login.LoginJobsTest.loginFromHeader;
import static ch.dorvovex.youngboys.login.LoginJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsJobsTest.PostingWebView.class)
public class SettingsJobsTest {

    /** Keeps what a page was posted with; Robolectric's WebView drops it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both stay null until postUrl is called, so a null postedUrl means nothing was posted.
         */
        public String postedUrl;
        public String postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            // Decoded with the platform's default charset.
            postData = new String(data);
        }
    }

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.launch().get();
    }

    private void openSettings() {
        activity.findViewById(R.id.header_settings_button).performClick();
        AppHost.settle();
    }

    private void click(int id) {
        screen(activity).findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void settingsShowTheProfileAndKeepTheSwitchesOverARestart() {
        openSettings();
        click(R.id.login_button);
        login(activity, "mitglied@example.org", "gelb-schwarz");
        List<String> texts = AppHost.texts(screen(activity));
        assertTrue(texts.toString(), texts.contains("mitglied@example.org") && texts.contains("Weiblich") && texts.contains("Mia Muster"));
        // The test build shows INVALID as its version text.
        assertEquals("INVALID", ((TextView) screen(activity).findViewById(R.id.app_version)).getText().toString());
        // Toggles news and the wifi warning once each and leaves contests alone.
        click(R.id.option_news);
        click(R.id.option_warn_not_on_wifi);

        // A new activity in the same test keeps what was stored. So the two toggled switches, on
        // by default, now read unchecked, while contests keeps its default and stays checked.
        activity = AppHost.launch().get();
        openSettings();
        assertFalse(((CheckBox) screen(activity).findViewById(R.id.option_news)).isChecked());
        assertTrue(((CheckBox) screen(activity).findViewById(R.id.option_contests)).isChecked());
        assertFalse(((CheckBox) screen(activity).findViewById(R.id.option_warn_not_on_wifi)).isChecked());
    }

    @Test
    public void logoutFromSettingsLogsOutOnTheServer() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        String sid = UserSession.getInstance().getSessionId();
        openSettings();
        click(R.id.logout_button);

        // Hit 0 is the login and hit 1 is the logout, which must carry the session id from before
        // logout.
        assertEquals(sid, server.get().hits("/appws/login.php").get(1).params.get("sid"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(View.GONE, screen(activity).findViewById(R.id.logged_in_container).getVisibility());
        assertEquals(View.VISIBLE, screen(activity).findViewById(R.id.login_button).getVisibility());
        // The header greeting falls back to its plain form once logged out.
        assertEquals("Hallo", ((TextView) activity.findViewById(R.id.header_greeting)).getText().toString());
    }

    @Test
    public void editProfilePostsTheSessionToTheProfilePage() {
        loginFromHeader(activity, "fan@example.org", "fan12345");
        openSettings();
        click(R.id.edit_button);

        PostingWebView webView = Shadow.extract(AppHost.find(screen(activity), WebView.class));
        assertTrue(webView.postedUrl.endsWith("/de/registration.php?action=changedata"));
        // The body is form-encoded as sid= followed by the current session id.
        assertEquals("sid=" + UserSession.getInstance().getSessionId(), webView.postData);
    }

    @Test
    public void aStaleSessionIsRefreshedBeforeTheProfilePageIsPosted() {
        // Stores a login whose session id is stale. The assertion at the end shows that value must
        // not be posted.
        UserSession.getInstance().storeLogin("stale", "1001", "gelb-schwarz", "mitglied@example.org", "Mia Muster", "female", new LoginData("4711"));
        // Re-initialises the singleton, so it works from the stored login.
        UserSession.init(activity.getApplication());
        openSettings();
        click(R.id.edit_button);
        PostingWebView webView = Shadow.extract(AppHost.find(screen(activity), WebView.class));
        // Nothing is posted while the refresh is pending.
        assertNull(webView.postedUrl);

        // Robolectric does not run started services. The queue is drained past other services
        // until the refresh service's intent is found, and the test fails on a null intent if it
        // never was started.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        while (!SessionRefreshService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity.getApplication()).getNextStartedService();
        }
        // Runs the refresh service by hand with the captured intent, using start id 1.
        Robolectric.buildService(SessionRefreshService.class, started).create().startCommand(0, 1);
        AppHost.settle();
        assertEquals("sid=" + UserSession.getInstance().getSessionId(), webView.postData);
        // Also rules out that the stale id was posted, in case the session id had not changed.
        assertFalse(webView.postData.equals("sid=stale"));
    }
}
