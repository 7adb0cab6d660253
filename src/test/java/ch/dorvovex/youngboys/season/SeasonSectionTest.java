/*
 * Tests the season section's tabs: the fixtures list with its competition filter, the live row,
 * pull-to-refresh, the web pages for tables, statistics and calendar, back navigation from a
 * match, player links from a statistics page and refresh on a restored fragment. Expected team
 * names, match feed paths and URLs depend on the data the test server serves. Rows are addressed
 * by child index, so the tests rely on every needed row being laid out.
 */
package ch.dorvovex.youngboys.season;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen keeps every row the tests pick by child index laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SeasonSectionTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void openSeason() {
        activity = AppHost.launch().get();
        activity.openSection(5);
        AppHost.settle();
    }

    /**
     * Switches tabs without animation and settles, then returns the page whose user-visible hint
     * is set. Pages kept alive beside it have that hint cleared.
     */
    private Fragment page(int tab) {
        Fragment season = FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        ((ViewPager) season.getView().findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        AppHost.settle();
        for (Fragment page : season.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void eachCompetitionFilterShowsItsFixtures() {
        View fixtures = page(0).getView();
        // Expected teams for filter rows 0 to 3. Each list must only appear among the texts, so
        // other teams may show as well.
        String[][] shown = {{"Birkenau", "Seeburg", "Lindental"}, {"Seeburg", "Seewinkel"}, {"Bergtal", "Birkenau"}, {"Seewinkel", "Lindental"}};
        for (int filter = 0; filter < 4; filter++) {
            fixtures.findViewById(R.id.filter_btn).performClick();
            RecyclerView filters = fixtures.findViewById(R.id.filter_list);
            // Idles so the filter list lays out its rows before one is picked by child index.
            shadowOf(getMainLooper()).idle();
            filters.getChildAt(filter).performClick();
            AppHost.settle();
            List<String> texts = AppHost.texts(fixtures.findViewById(R.id.recycler_view));
            for (String team : shown[filter]) {
                // The message carries all texts found, so a failure shows what was listed instead.
                assertTrue(team + " in " + texts, texts.contains(team));
            }
        }
    }

    @Test
    public void liveRowShowsTheIndicatorAndOpensItsMatchCenter() {
        RecyclerView rows = page(0).getView().findViewById(R.id.recycler_view);
        // In the served data, child 2 is the live match and child 1 is not.
        View live = rows.getChildAt(2);
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_indicator).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.more).getVisibility());
        // A row that is not live keeps its more icon INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.more).getVisibility());

        // A tap on a row that is not live leaves the season screen in place.
        rows.getChildAt(1).performClick();
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof SeasonFragment);
        live.performClick();
        AppHost.settle();
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof MatchCenterOverviewFragment);
        // Exactly one request for that match's feed, so opening the match center fetches it once.
        assertEquals(1, server.get().hits("/appfeed/de_matchcenter_880101.json").size());
    }

    @Test
    public void pullToRefreshReloadsTheChosenCompetition() {
        SeasonFixturesFragment fixtures = (SeasonFixturesFragment) page(0);
        SwipeRefreshLayout swipe = fixtures.getView().findViewById(R.id.swipe_container);
        // Sets the spinner as a pull would, then calls onRefresh directly because no touch gesture
        // is simulated.
        swipe.setRefreshing(true);
        fixtures.onRefresh();
        AppHost.settle();
        // Two hits: the first load of the chosen competition plus the refresh.
        assertEquals(2, server.get().hits("/appfeed/de_matches_rsl.json").size());
        assertFalse(swipe.isRefreshing());
    }

    private String shownUrl(View page) {
        return shadowOf(AppHost.find(page, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void tablesStatisticsAndCalendarShowTheirPages() {
        // Built from the test server's base URL, so the expected addresses follow whatever port it
        // runs on.
        String base = server.get().url() + "/de/saison/saisonstatistiken-tabellen/2015-16/";
        assertEquals(base + "tabelle-meisterschaft.php", shownUrl(page(1).getView()));
        View statistics = page(2).getView();
        assertEquals(base + "statistiken-meisterschaft.php", shownUrl(statistics));
        statistics.findViewById(R.id.filter_btn).performClick();
        // Idles so the statistics filter list is laid out before its third row is tapped.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) statistics.findViewById(R.id.filter_list)).getChildAt(2).performClick();
        // No settle is needed, so picking the filter loads the new page straight away.
        assertEquals(base + "statistiken-schweizer-cup.php", shownUrl(statistics));
        assertEquals(server.get().url() + "/xml/app/saison-kalender-html.aspx", shownUrl(page(3).getView()));
    }

    @Test
    public void backFromAMatchShowsOneWebPageInTablesAndStatistics() {
        ((RecyclerView) page(0).getView().findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        AppHost.settle();
        activity.onBackPressed();
        AppHost.settle();

        for (int tab = 1; tab <= 2; tab++) {
            // After returning from a match, each placeholder must hold exactly one child, not a
            // second WebView added beside the first.
            android.view.ViewGroup web = page(tab).getView().findViewById(R.id.web_view_placeholder);
            assertEquals(1, web.getChildCount());
        }
    }

    @Test
    public void profileLinkOnAStatisticsPageOpensThePlayerPage() {
        WebView web = AppHost.find(page(2).getView(), WebView.class);
        // Finishes the page load first, as a real load would, before the link is followed.
        shadowOf(web).getWebViewClient().onPageFinished(web, shownUrl(page(2).getView()));
        // A link with a custom scheme whose URL-encoded playerUrl parameter points at a player
        // feed. The app intercepts it instead of loading it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "btd://profile?playerUrl=https%3A%2F%2Fclub-app.example%2Fappfeed%2Fplayers%2Fde_player_201.json");
        AppHost.settle();

        Fragment player = FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        assertTrue(player instanceof ch.dorvovex.youngboys.team.details.PlayerDetailsFragment);
        List<String> texts = AppHost.texts(player.getView());
        assertTrue(texts.toString(), texts.contains("Marco Keller") && texts.contains("1.86 m") && texts.contains("FC Seewinkel"));
        // The toolbar title comes from the player page that was opened.
        assertEquals("Verteidigung", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void pullToRefreshEndsWhenNoCompetitionWasRestored() {
        // Saved state marked restored but holding no competition. It is turned into
        // Fragment.SavedState by writing the Bundle to a Parcel and reading it back.
        android.os.Bundle saved = new android.os.Bundle();
        saved.putBoolean("restored", true);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(saved);
        // Rewinds the parcel so createFromParcel reads the Bundle from the start.
        parcel.setDataPosition(0);
        SeasonFixturesFragment fixtures = new SeasonFixturesFragment();
        fixtures.setInitialSavedState(Fragment.SavedState.CREATOR.createFromParcel(parcel));
        FragmentNavigator.showFragment(activity, "Fixtures", fixtures, false, true, true);
        AppHost.settle();

        SwipeRefreshLayout swipe = fixtures.getView().findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        fixtures.onRefresh();
        AppHost.settle();
        // The spinner must stop even though there is no competition to reload.
        assertFalse(swipe.isRefreshing());
    }
}
