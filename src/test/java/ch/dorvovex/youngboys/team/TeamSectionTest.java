/*
 * Checks the team section against the data served by the rule's server: the position tab labels,
 * the number of players per tab, one player's detail page and the browser intents behind the
 * patronat image and the sponsor banner. Every test starts from openTeam, which launches
 * MainActivity and opens section 6. grid selects a tab of that section's pager and returns the
 * list of the page that is shown. current finds the section fragment through FragmentNavigator.
 * Every step that changes the screen is followed by AppHost.settle before any view is read.
 */
package ch.dorvovex.youngboys.team;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TeamSectionTest {

    /**
     * Each test gets its own server from this rule. Its hits record the requests made for a path.
     */
    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void openTeam() {
        activity = AppHost.launch().get();
        // Section 6 is the one whose tabs run from Torhüter to Staff, as the first test asserts.
        activity.openSection(6);
        AppHost.settle();
    }

    /**
     * Selects the tab without smooth scrolling and settles so the page is attached. It then
     * returns the recycler view of the child fragment that has the user-visible hint. A fragment
     * pager keeps neighbouring pages alive too, so the fragment list alone does not tell which
     * page is shown.
     */
    private RecyclerView grid(int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab, false);
        AppHost.settle();
        for (Fragment page : current().getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        // Fails the test when no child fragment has the visible hint, for example if the pager
        // never attached a page.
        throw new AssertionError("no page shown");
    }

    private Fragment current() {
        // The fragment the navigator reports as current in the activity's manager. Its child
        // manager holds the pager pages.
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    @Test
    public void eachTabShowsTheServedPlayers() {
        List<String> texts = AppHost.texts(activity.findViewById(R.id.sliding_tabs));
        assertEquals("[Torhüter, Verteidigung, Mittelfeld, Sturm, Trainer, Staff]", texts.toString());
        // Served player counts in tab order: Torhüter 1, Verteidigung 2, Mittelfeld 1, Sturm 2,
        // Trainer 1, Staff 1. Each grid adds one footer item, so the Verteidigung grid must report
        // 3.
        int[] players = {1, 2, 1, 2, 1, 1};
        for (int tab = 0; tab < players.length; tab++) {
            assertEquals(players[tab] + 1, grid(tab).getAdapter().getItemCount()); // photos and the footer
        }
        // After all six tab switches the photo must have been requested exactly once.
        assertEquals(1, server.get().hits("/media/players/402.overview_small.png").size());
    }

    @Test
    public void tappedPlayerShowsTheServedValuesAndItsPatronatLink() {
        // Clicks child 1 of the Verteidigung grid, the second laid-out row of that tab.
        grid(1).getChildAt(1).performClick();
        AppHost.settle();

        ViewPager pager = current().getView().findViewById(R.id.viewpager);
        // The detail pager must open at item 2, not at the grid position 1 that was tapped.
        assertEquals(2, pager.getCurrentItem());
        Fragment page = current().getChildFragmentManager().getFragments().get(0);
        // Starts from the first child page and keeps the last one that has the user-visible hint.
        // If no page has the hint, page stays the first child.
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                page = f;
            }
        }
        List<String> texts = AppHost.texts(page.getView());
        // contains compares whole strings, so "1", "3" and "0" pass only if some view shows
        // exactly that text, not merely a text containing the digit.
        for (String value : new String[]{"Jonas Frei", "Saison 2024/2025", "09.11.1999", "1.83 m", "77 kg", "Österreich",
                "Tennis", "18", "1", "3", "0", "2022", "FC Birkenau"}) {
            assertTrue(value + " in " + texts, texts.contains(value));
        }
        // The toolbar names the position tab the player was tapped in.
        assertEquals("Verteidigung", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        page.getView().findViewById(R.id.patronat_image).performClick();
        // getNextStartedActivity returns the next intent the activity started and removes it from
        // the shadow's queue.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.example.org/patronat/garage", browser.getDataString());
    }

    @Test
    public void sponsorBannerOpensTheBrowser() {
        ((View) grid(0).getParent()).findViewById(R.id.teampraesentator_banner).performClick();
        AppHost.settle(); // the click guard of the bound buttons is static: let it reopen for later tests
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // The banner opens its link as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.p3b.ch", browser.getDataString());
    }
}
