/*
 * Robolectric tests of the match center, section 4. They cover its header, the reload timer, and
 * each of its eight tabs, driven by the served match feed and match data. open() launches the app
 * and opens the section. tab() switches the outer pager, and shown() searches the visible
 * fragments of a manager, depth first, for a given type, including fragments nested in inner
 * pagers. Rows of a RecyclerView are found by their text, and icons by the resource id their
 * drawable was made from. Several tests cover the newsroom's web page callbacks after its view or
 * activity is gone.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchCenterTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    private MatchCenterOverviewFragment open() {
        activity = AppHost.launch().get();
        activity.openSection(4);
        AppHost.settle();
        return (MatchCenterOverviewFragment) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    /** Selects a tab of the match center and returns the shown page of the given type. */
    private static <T> T tab(MatchCenterOverviewFragment center, int position, Class<T> type) {
        ((ViewPager) center.getView().findViewById(R.id.viewpager)).setCurrentItem(position, false);
        AppHost.settle();
        return shown(center.getChildFragmentManager(), type);
    }

    /**
     * getUserVisibleHint picks the shown page among the neighbours a pager keeps. Null entries
     * from getFragments are skipped. It returns the first match found at any depth, or null.
     */
    private static <T> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getUserVisibleHint()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
                T inner = shown(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The list row that shows the given text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppHost.texts(list));
    }

    /**
     * Reads the resource id the event icon's drawable was created from, which the asserts compare
     * with drawable ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.event_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLiveMatchWithEightTabsAndReloadsEvery30Seconds() {
        MatchCenterOverviewFragment center = open();

        List<String> texts = AppHost.texts(center.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("FC Example", "2 : 1", "67:00", "SC Lindental",
                "Liveticker", "Aufstellung", "Statistik", "Radio", "Totomat", "Newsroom", "Infos", "Matchbericht")));
        int loaded = server.get().hits("/api/matches/880101").size();

        // Thirty seconds of looper time triggers exactly one reload of the match. This is checked
        // against the count after opening.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.settle();
        assertEquals(loaded + 1, server.get().hits("/api/matches/880101").size());
    }

    @Test
    public void showsAnUpcomingMatchWithItsKickOffAndCountdown() throws Exception {
        // The upcoming match's feed is read from its file on disk and served in place of the usual
        // match center feed.
        server.get().put("/appfeed/de_matchcenter.json", new String(Files.readAllBytes(new File("stubs/server/www/appfeed/de_matchcenter_880102.json").toPath()), "UTF-8"));
        MatchCenterOverviewFragment center = open();

        List<String> texts = AppHost.texts(center.getView().findViewById(R.id.match_center_header_view));
        assertTrue(texts.toString(), texts.contains("FC Birkenau") && texts.contains("Sa., 11.08.2035"));
        assertEquals(View.VISIBLE, center.getView().findViewById(R.id.countdown_view).getVisibility());
        assertEquals(View.GONE, center.getView().findViewById(R.id.result_played_container).getVisibility());
        // Tab 3 is the radio. Before kick-off it shows the not-available message.
        RadioFragment radio = tab(center, 3, RadioFragment.class);
        assertEquals(activity.getString(R.string.matchcenter_radio_not_available), ((TextView) radio.getView().findViewById(R.id.not_available_message)).getText().toString());
    }

    @Test
    public void highlightsShowEachEventWithItsIconOnItsSide() {
        LivetickerHighlightsFragment highlights = tab(open(), 0, LivetickerHighlightsFragment.class);
        RecyclerView list = highlights.getView().findViewById(R.id.recycler_view);

        View penalty = row(list, "Marco Rossi");
        View ownGoal = row(list, "Jan Widmer");
        assertEquals(R.drawable.ticker_icon_owngoal, icon(ownGoal));
        assertEquals(R.drawable.ticker_icon_card_yellow, icon(penalty));
        // Events of the two teams use different view types, which is what puts each row on its
        // side.
        assertTrue(list.getChildViewHolder(ownGoal).getItemViewType() != list.getChildViewHolder(penalty).getItemViewType());
        // The "Druckphase" entry is in the served ticker but must not appear among the highlights.
        assertTrue(AppHost.texts(list).toString(), !AppHost.texts(list).contains("Druckphase"));

        ((SwipeRefreshLayout.OnRefreshListener) highlights).onRefresh();
        AppHost.settle();
        // The refresh adds a ticker request on top of those made while opening.
        assertTrue(server.get().hits("/api/matches/880101/ticker").size() >= 3);
    }

    @Test
    public void goalsWithoutGoalTypeOrDetailsShowTheGoalIconInBothLists() {
        // Neither goal has a goal type. The first has details as a JSON string nested inside the
        // string value, naming team and player. The second has no details. Both must still get the
        // goal icon.
        server.get().put("/api/matches/880101/ticker", "["
                + "{\"type\": \"goal\", \"on_minute\": \"70\", \"title\": \"Tor\", \"description\": \"Kopfball ins Eck.\","
                + " \"details\": \"{\\\"team\\\": \\\"team1\\\", \\\"player\\\": \\\"Noah Keller\\\"}\"},"
                + "{\"type\": \"goal\", \"on_minute\": \"75\", \"title\": \"Tor\", \"description\": \"Noch ein Treffer.\"}]");
        LivetickerPagerFragment ticker = tab(open(), 0, LivetickerPagerFragment.class);
        RecyclerView highlights = shown(ticker.getChildFragmentManager(), LivetickerHighlightsFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(R.drawable.ticker_icon_goal, icon(row(highlights, "Noah Keller")));
        // The second goal names no player, so its row is found by its minute text "75'".
        assertEquals(R.drawable.ticker_icon_goal, icon(row(highlights, "75'")));

        ((ViewPager) ticker.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppHost.settle();
        RecyclerView comments = shown(ticker.getChildFragmentManager(), LivetickerDetailsFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(R.drawable.ticker_icon_goal, icon(row(comments, "Kopfball ins Eck.")));
        assertEquals(R.drawable.ticker_icon_goal, icon(row(comments, "Noch ein Treffer.")));
    }

    @Test
    public void commentsShowEveryEntryAndShareOffersTheText() {
        LivetickerPagerFragment ticker = tab(open(), 0, LivetickerPagerFragment.class);
        ((ViewPager) ticker.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppHost.settle();
        LivetickerDetailsFragment comments = shown(ticker.getChildFragmentManager(), LivetickerDetailsFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_view);

        View change = row(list, "Frischer Wind im Sturm.");
        change.findViewById(R.id.share_comment).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Worked example of the share text for a change at minute 63: "Liveticker, 63. Minute", an
        // en dash, then the entry's type and title joined by a colon.
        assertEquals("Liveticker, 63. Minute – Wechsel: Wechsel",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lineupShowsTheHomePageOfTheMatch() {
        LineupOverviewFragment lineup = tab(open(), 1, LineupOverviewFragment.class);
        HybridWebViewFragment home = shown(lineup.getChildFragmentManager(), HybridWebViewFragment.class);

        assertEquals(server.get().url() + "/view/lineup.php?match=3101&team=home&lng=de",
                shadowOf(AppHost.find(home.getView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void statisticsBarsFollowTheServedNumbers() {
        StatisticsFragment statistics = tab(open(), 2, StatisticsFragment.class);
        View possession = row((RecyclerView) statistics.getView().findViewById(R.id.recycler_view), "Ballbesitz");

        TextView home = possession.findViewById(R.id.home_team_stat);
        TextView away = possession.findViewById(R.id.away_team_stat);
        assertEquals("58%", home.getText().toString());
        assertEquals("42%", away.getText().toString());
        // Each bar's weight is its percentage over 100: 58% gives 0.58, and 42% gives 0.42.
        assertEquals(0.58f, ((LinearLayout.LayoutParams) home.getLayoutParams()).weight, 0.001f);
        assertEquals(0.42f, ((LinearLayout.LayoutParams) away.getLayoutParams()).weight, 0.001f);
    }

    @Test
    public void totomatListsTheFixturesOfTheRound() {
        TotomatFragment totomat = tab(open(), 4, TotomatFragment.class);

        List<String> texts = AppHost.texts(totomat.getView());
        assertTrue(texts.toString(), texts.contains("Seewinkel") && texts.contains("Bergtal") && texts.contains("2:1"));
    }

    @Test
    public void newsroomLoadsTheBlogAndRefreshesItOncePageIsLoaded() {
        NewsRoomViewFragment blog = tab(open(), 5, NewsRoomViewFragment.class);
        WebView page = AppHost.find(blog.getView(), WebView.class);
        assertEquals(server.get().url() + "/api/webview/880101/liveblog?count=10", shadowOf(page).getLastLoadedUrl());

        // An alert with the PAGE_LOADED message marks the page as loaded. Only after it does
        // onRefresh evaluate loadNewPosts.
        shadowOf(page).getWebChromeClient().onJsAlert(page, null, "{\"alert_message\":\"PAGE_LOADED\"}", new JsResult(result -> { }));
        blog.onRefresh();
        assertEquals("javascript:loadNewPosts()", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void newsroomCallbacksAfterItsPageIsGoneAreIgnored() {
        MatchCenterOverviewFragment center = open();
        NewsRoomViewFragment blog = tab(center, 5, NewsRoomViewFragment.class);
        // The page reports loaded, then its view is destroyed by leaving the tab. The late
        // onRefreshed and the settle after it must run without throwing.
        blog.onPageLoaded();
        ((ViewPager) center.getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        assertNull(blog.getView());

        blog.onRefreshed();
        AppHost.settle();
    }

    @Test
    public void newsroomIgnoresAnAlertThatIsNotItsMessage() {
        NewsRoomViewFragment blog = tab(open(), 5, NewsRoomViewFragment.class);
        WebView page = AppHost.find(blog.getView(), WebView.class);
        // The chrome client returns true for an alert that is not the JSON message.
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, null, "Willkommen im Liveblog", new JsResult(result -> { })));
    }

    @Test
    public void aRefreshLeftWaitingOnAClosedNewsroomHoldsUpNoOther() throws Exception {
        // A refresh is left waiting on the first newsroom, which is then closed by leaving and
        // reopening the match center.
        tab(open(), 5, NewsRoomViewFragment.class).onRefresh();
        activity.openSection(1);
        AppHost.settle();
        activity.openSection(4);
        AppHost.settle();
        NewsRoomViewFragment blog = tab((MatchCenterOverviewFragment) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()), 5, NewsRoomViewFragment.class);
        WebView page = AppHost.find(blog.getView(), WebView.class);

        blog.onRefresh();
        shadowOf(page).getWebChromeClient().onJsAlert(page, null, "{\"alert_message\":\"PAGE_LOADED\"}", new JsResult(result -> { }));
        // Polls for up to 50 × 100 ms, five seconds of real time, idling the main looper each
        // round, until the new page evaluates its script.
        for (int i = 0; i < 50 && shadowOf(page).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("javascript:loadNewPosts()", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aNewsroomFollowsNoActivityAfterItsOwnIsDestroyed() {
        org.robolectric.android.controller.ActivityController<MainActivity> first = AppHost.launch();
        first.get().openSection(4);
        AppHost.settle();
        MatchCenterOverviewFragment center = (MatchCenterOverviewFragment) FragmentNavigator.getCurrentFragment(first.get().getSupportFragmentManager());
        WebView page = AppHost.find(tab(center, 5, NewsRoomViewFragment.class).getView(), WebView.class);
        // The first activity is destroyed before a second launch. The old web view must not be
        // resumed by the new activity.
        first.pause().stop().destroy();

        AppHost.launch();
        assertFalse(shadowOf(page).wasOnResumeCalled());
    }

    @Test
    public void infoAndReportShowTheirPages() {
        MatchCenterOverviewFragment center = open();

        HybridWebViewFragment info = tab(center, 6, HybridWebViewFragment.class);
        assertEquals(server.get().url() + "/de/matchcenter/info/3101.html", shadowOf(AppHost.find(info.getView(), WebView.class)).getLastLoadedUrl());
        HybridWebViewFragment report = tab(center, 7, HybridWebViewFragment.class);
        assertEquals(server.get().url() + "/de/matchcenter/matchbericht/3101.html", shadowOf(AppHost.find(report.getView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aResumedMatchCenterStillReloadsOnceEvery30Seconds() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = AppHost.launch();
        controller.get().openSection(4);
        AppHost.settle();
        // A pause and resume must leave a single reload timer, so 30 seconds still give exactly
        // one more hit.
        controller.pause().resume();
        AppHost.settle();
        int loaded = server.get().hits("/api/matches/880101").size();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.settle();
        assertEquals(loaded + 1, server.get().hits("/api/matches/880101").size());
    }

    @Test
    public void anUnreadableMatchFeedShowsTheErrorAndIsTriedAgain() {
        // HTML served as the match center feed can't be read, so the error view shows at once.
        server.get().put("/appfeed/de_matchcenter.json", "<html>Wartung</html>");
        MatchCenterOverviewFragment center = open();
        assertEquals(View.VISIBLE, center.getView().findViewById(R.id.txt_error).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.settle();
        // The one failed load plus one retry after 30 seconds give two hits on the feed.
        assertEquals(2, server.get().hits("/appfeed/de_matchcenter.json").size());
    }
}
