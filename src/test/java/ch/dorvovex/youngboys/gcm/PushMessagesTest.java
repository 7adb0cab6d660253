/*
 * Robolectric tests for push messages. FCMListenerService must turn data messages into
 * notifications, tapping them must open the right screen, and a new token must reach the server.
 * push builds a messaging event intent from key and value pairs, clears earlier notifications and
 * runs the service. It returns the first notification posted, or null if there is none. tap starts
 * MainActivity with the intent saved in the notification's content intent and returns the fragment
 * then shown. runScheduledJob is public and static so other tests can run the scheduled
 * FCMTaskService too.
 */
package ch.dorvovex.youngboys.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.PrefsHelper;
import ch.dorvovex.youngboys.fans.FansOverviewFragment;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.news.NewsTabsFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The push service delivers a data message to the app's messaging service. */
    private Notification push(String... data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments come in key and value pairs, so an odd count throws at the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // Cancelling first ensures that any notification returned came from this message alone.
        notifications.cancelAll();
        Robolectric.buildService(FCMListenerService.class, message).create().startCommand(0, 1);
        return shadowOf(notifications).getAllNotifications().isEmpty() ? null : shadowOf(notifications).getAllNotifications().get(0);
    }

    /** The user taps the notification. */
    private Fragment tap(Notification notification) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        AppHost.settle();
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    @Test
    public void gamesPushShowsOnItsChannelAndOpensTheNamedFansTab() {
        // The subtype predictiongame must select the fans tab titled Tippspiel when the
        // notification is tapped.
        Notification notification = push("type", "games", "message", "Neues Tippspiel!", "object", "{}", "subtype", "predictiongame");

        assertEquals("Neues Tippspiel!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        FansOverviewFragment fans = (FansOverviewFragment) tap(notification);
        ViewPager pager = (ViewPager) fans.getView().findViewById(R.id.viewpager);
        assertEquals("Tippspiel", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void eachTypeFollowsItsSwitchAndOpensItsScreen() {
        PrefsHelper.putBoolean(app, "AppPreferences", "pushNews", false);
        // With the news switch off, a news push posts nothing. An unknown type posts nothing
        // either.
        assertNull(push("type", "news", "message", "Transfer", "object", "{}"));
        assertNull(push("type", "unknown", "message", "?"));

        PrefsHelper.putBoolean(app, "AppPreferences", "pushNews", true);
        assertTrue(tap(push("type", "news", "message", "Transfer")) instanceof NewsTabsFragment);

        // A home liveticker lineup event is posted with high priority. It opens the match center
        // on subpage 1, which must show both in its arguments and in its pager.
        Notification lineup = push("type", "liveticker_home", "message", "Aufstellung", "object", "{\"eventtype\":\"lineup\"}");
        assertEquals(Notification.PRIORITY_HIGH, lineup.priority);
        Fragment matchCenter = tap(lineup);
        assertTrue(matchCenter instanceof MatchCenterOverviewFragment);
        assertEquals(1, matchCenter.getArguments().getInt("ARG_SUBPAGE"));
        assertEquals(1, ((ViewPager) matchCenter.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void newTokenArrivesAtTheServerWithTheEnabledFeeds() {
        AppHost.launch();
        // With the home liveticker switch off, the feed list sent with the token skips
        // liveticker_home, so the rest move up: news, then liveticker_away, then games.
        PrefsHelper.putBoolean(app, "AppPreferences", "pushLivetickerHome", false);
        Robolectric.buildService(FCMListenerService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1")).create().startCommand(0, 1);
        // The listener only schedules the sending. The server sees the subscription request once
        // the scheduled job has run.
        runScheduledJob(app);

        Map<String, String> sent = server.get().hits("/appws/pnsubscription.php").get(0).params;
        assertEquals("tok-1", sent.get("token"));
        assertEquals("N", sent.get("stadium"));
        assertEquals("news", sent.get("feeds[0]"));
        assertEquals("liveticker_away", sent.get("feeds[1]"));
        assertEquals("games", sent.get("feeds[2]"));
        // After a successful send, sentTokenToServer is stored as true in the default preferences.
        assertTrue(PrefsHelper.getDefaultPreferences(app).getBoolean("sentTokenToServer", false));
    }

    /** The job driver starts the job's service; the host runs it. */
    public static void runScheduledJob(Application app) {
        // Idling the main looper lets the job driver start its service. The next started service
        // must be FCMTaskService, which is then run and settled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(FCMTaskService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(FCMTaskService.class, job).create().startCommand(0, 1);
        AppHost.settle();
    }
}
