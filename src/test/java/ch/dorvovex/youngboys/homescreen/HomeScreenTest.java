/*
 * Robolectric tests of the Home screen, driven by the served home feed and the match JSON at id
 * 880101. Each test launches the activity and reads the view texts gathered by AppHost.texts. Some
 * tests count server hits before and after an action to prove a reload. Others swap the served
 * match with match() to reach another match status. The carousel tests advance the main looper
 * clock to let the pager's timed step run.
 */
package ch.dorvovex.youngboys.homescreen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeScreenTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    /**
     * Reads from the decor view, so texts of every part of the window count, not only the current
     * fragment.
     */
    private List<String> texts() {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    private Fragment current() {
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    /** A match of the sports API for the home feed's sdk id. */
    static String match(String team1, String team2, boolean started, boolean finished, Date start) {
        String iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(start);
        return "{\"id\":880101,\"type\":\"Cup, Viertelfinal\",\"is_live\":" + started + ",\"is_running\":false,"
                + "\"has_started\":" + started + ",\"has_finished\":" + finished + ",\"has_extra_time\":false,"
                + "\"start_time_iso\":\"" + iso + "\",\"score\":{\"team1\":0,\"team2\":3},\"time_played\":90,"
                + "\"team1\":{\"name\":\"" + team1 + "\",\"logo\":\"https://sports-api.example/api/logos/birkenau.png\"},"
                + "\"team2\":{\"name\":\"" + team2 + "\",\"logo\":\"https://sports-api.example/api/logos/example.png\"}}";
    }

    @Test
    public void homeShowsEveryModuleWithTheServedTexts() {
        activity = AppHost.launch().get();
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> texts = texts();
        for (String expected : new String[]{"Meisterschaft, 21. Runde", "FC Example", "2 : 1", "67:00", "SC Lindental",
                "Liveticker", "Stadionplan", "Sieg im Spitzenspiel", "Meisterschaft", "FC Birkenau", "AC Seeburg",
                "Stadion Beispielfeld", activity.getString(R.string.home_team_mein_yb)}) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
        assertNotNull(activity.findViewById(R.id.frame_layout_dorvovex_footer));
    }

    @Test
    public void pullToRefreshLoadsTheFeedAndTheMatchAgain() throws Exception {
        activity = AppHost.launch().get();
        // The counts are taken after launch, so the asserts below measure only what the refresh
        // fetched.
        int feeds = server.get().hits("/appfeed/de_home.json").size();
        int matches = server.get().hits("/api/matches/880101").size();
        // The feed is read from the served file on disk, relative to the working directory. Only
        // the headline is changed so the new carousel text proves the reload.
        String feed = new String(Files.readAllBytes(Paths.get("stubs/server/www/appfeed/de_home.json")), "UTF-8");
        server.get().put("/appfeed/de_home.json", feed.replace("Sieg im Spitzenspiel", "Remis im Derby"));
        ((HomeFragment) current()).onRefresh();
        AppHost.settle();
        assertEquals(feeds + 1, server.get().hits("/appfeed/de_home.json").size());
        assertEquals(matches + 1, server.get().hits("/api/matches/880101").size());
        List<String> carousel = AppHost.texts(activity.findViewById(R.id.view_pager));
        assertTrue(carousel.toString(), carousel.contains("Remis im Derby") && !carousel.contains("Sieg im Spitzenspiel"));
    }

    @Test
    public void theMatchCardOpensTheMatchCenterOfTheServedMatch() {
        activity = AppHost.launch().get();
        int matches = server.get().hits("/api/matches/880101").size();
        ((android.view.View) activity.findViewById(R.id.match_title).getParent()).performClick();
        AppHost.settle();
        assertTrue(current() instanceof MatchCenterOverviewFragment);
        // The check uses "greater than" rather than plus one, because opening the match center may
        // fetch the match more than once.
        assertTrue(server.get().hits("/api/matches/880101").size() > matches);
    }

    @Test
    public void theNewsCarouselAdvancesAndOpensTheTappedEntry() {
        activity = AppHost.launch().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.page_indicator));
        // Four seconds of looper time moves the carousel exactly one step here, from page 0 to
        // page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        AppHost.settle();
        HybridWebViewFragment entry = (HybridWebViewFragment) current();
        WebView webView = (WebView) ((android.view.ViewGroup) entry.getView()).getChildAt(0);
        // The entry's URL is built from the served feed path under the running server's base URL.
        assertEquals(server.get().url() + "/de/news/5101.php", shadowOf(webView).getLastLoadedUrl());

        // Home is left, so the carousel stops turning.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anAwayMatchBeforeKickOffShowsDateCountdownAndThePreliveAwayButtons() {
        // The start is an hour ahead, so the match has not started. The club's team comes second,
        // which makes it an away match.
        Date start = new Date(System.currentTimeMillis() + 3600_000L);
        server.get().put("/api/matches/880101", match("FC Birkenau", "FC Example", false, false, start));
        activity = AppHost.launch().get();
        List<String> texts = texts();
        // The expected text is built as the card builds it: German HH:mm of the start, a space,
        // then the matchcenter_time string.
        assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("HH:mm", Locale.GERMAN).format(start) + " "
                + activity.getString(R.string.matchcenter_time)));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.countdown_view).getVisibility());
        assertNotNull(activity.findViewById(R.id.stadium_arrival_button));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.stadium_arrival_button).getVisibility());
        assertNotNull(activity.findViewById(R.id.lineup_button));
        // The tickets button is not just hidden but absent from the layout for an away match
        // before kick-off.
        assertNull(activity.findViewById(R.id.tickets_button));
    }
}
