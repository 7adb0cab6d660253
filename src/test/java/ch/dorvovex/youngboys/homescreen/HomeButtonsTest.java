/*
 * Checks that each button on the Home match card opens the right screen. tap() reopens Home,
 * clicks a button by id, and compares the fragment on top with one built by the same factory
 * method. The comparison covers both class and argument text, and the button's resource name is
 * the assertion message. The second test serves a finished match and then a future one. It shows
 * that which buttons exist, and where the same button leads, depends on the match status.
 */
package ch.dorvovex.youngboys.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.fans.FansOverviewFragment;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.news.NewsTabsFragment;
import ch.dorvovex.youngboys.season.SeasonFragment;
import ch.dorvovex.youngboys.stadium.StadiumOverviewFragment;
import ch.dorvovex.youngboys.team.TeamPagerFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeButtonsTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    /**
     * Arguments are compared as Bundle text. Null and empty both give "", so a fragment made
     * without arguments matches one given an empty bundle.
     */
    private static String args(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args == null || args.isEmpty() ? "" : args.toString();
    }

    /** Taps the button on Home and checks the screen it lands on (null target = only its type). */
    private void tap(int button, Fragment target) {
        // Home is reopened on every tap because the previous tap left it for another screen.
        activity.openSection(1);
        AppHost.settle();
        activity.findViewById(button).performClick();
        AppHost.settle();
        Fragment shown = FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        String name = activity.getResources().getResourceEntryName(button);
        // The resource entry name, such as "lineup_button", is the failure message, so a broken
        // button can be named at once.
        assertEquals(name, target.getClass(), shown.getClass());
        assertEquals(name, args(target), args(shown));
    }

    @Test
    public void eachButtonOfALiveHomeMatchLandsOnItsTarget() {
        activity = AppHost.launch().get();
        tap(R.id.liveticker_button, MatchCenterOverviewFragment.newInstance());
        tap(R.id.lineup_button, MatchCenterOverviewFragment.newInstanceForSubPage(1));
        tap(R.id.statistics_button, MatchCenterOverviewFragment.newInstanceForSubPage(2));
        tap(R.id.rgs_button, MatchCenterOverviewFragment.newInstanceForSubPage(3));
        tap(R.id.social_buzz_button, MatchCenterOverviewFragment.newInstanceForSubPages(5, 1));
        tap(R.id.yb_blog_button, MatchCenterOverviewFragment.newInstanceForSubPage(5));
        tap(R.id.info_button, MatchCenterOverviewFragment.newInstanceForSubPage(6));
        tap(R.id.stadium_plan_button, StadiumOverviewFragment.newInstance());
        tap(R.id.show_calendar, SeasonFragment.newInstance());
        tap(R.id.team_button, TeamPagerFragment.newInstance());
        tap(R.id.team_social_button, FansOverviewFragment.newInstance());
        // Only the class is checked for this button, so its arguments may differ from those of
        // FansOverviewFragment.newInstance().
        activity.openSection(1);
        AppHost.settle();
        activity.findViewById(R.id.bpv_button).performClick();
        AppHost.settle();
        assertEquals(FansOverviewFragment.class, FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()).getClass());
        activity.openSection(1);
        AppHost.settle();
        // The tickets button opens a VIEW intent for the browser instead of a fragment. It is read
        // from the activities started by the shadow.
        activity.findViewById(R.id.tickets_button).performClick();
        Intent tickets = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tickets.getAction());
        assertEquals("https://club-app.example/de/tickets", tickets.getDataString());
    }

    @Test
    public void theButtonsOfOtherStatusesLandOnTheirTargets() {
        // The served match has started and finished, so the card shows the end-of-match text. The
        // match JSON's time_played of 90 gives "90:00".
        server.get().put("/api/matches/880101", HomeScreenTest.match("FC Example", "FC Birkenau", true, true, new Date(0)));
        activity = AppHost.launch().get();
        List<String> card = AppHost.texts(activity.findViewById(R.id.match_title).getRootView());
        assertTrue(card.toString(), card.contains(activity.getString(R.string.home_matchcenter_end_of_match)) && card.contains("90:00"));
        tap(R.id.season_table_button, SeasonFragment.newInstanceForSubpage(1));
        // For this status the same team_social_button leads to the news tabs, not to the fans
        // screen as it does for a live match.
        tap(R.id.team_social_button, NewsTabsFragment.newInstanceForSubpage(1));
        // An unstarted match an hour ahead is served. The next tap reopens Home, which is relied
        // on to fetch it again so the arrival button appears.
        server.get().put("/api/matches/880101", HomeScreenTest.match("FC Example", "FC Birkenau", false, false,
                new Date(System.currentTimeMillis() + 3600_000L)));
        tap(R.id.stadium_arrival_button, StadiumOverviewFragment.newInstanceForSubpage(1));
    }
}
