/*
 * Drives a logged-in MainActivity against the stub server held by the AppHost.Server rule. Each
 * test first logs in from the header, then reaches the tabbed member screen from the drawer, a
 * push intent or openSection. Tests check what the screen lists, which URL a WebView loaded, how
 * often the feed path was requested, or where the app lands after logout. The controller and
 * activity are rebuilt before every test, so navigation state does not carry from one test to the
 * next.
 */
package ch.dorvovex.youngboys.member;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ch.dorvovex.youngboys.DrawerNavigationTest;
import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static ch.dorvovex.youngboys.login.LoginJobsTest.loginFromHeader;
import static ch.dorvovex.youngboys.login.LoginJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberAreaTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    /**
     * Kept so the lifecycle can be driven later; loggedOutUserIsSentHomeOnReturn pauses and
     * resumes through it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * bringAFriendPushOpensTheThirdTab overwrites this with a second activity built from a push
     * intent, so later lookups in that test read the new activity.
     */
    private MainActivity activity;

    @Before
    public void start() {
        controller = AppHost.launch();
        activity = controller.get();
    }

    /**
     * Looks the list up again on every call instead of caching it, because navigation and refresh
     * can replace the views on screen.
     */
    private RecyclerView memberNews() {
        return (RecyclerView) screen(activity).findViewById(R.id.recycler_view);
    }

    @Test
    public void memberSeesTheThreeTabsAndOpensAMemberNews() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        DrawerNavigationTest.tapItem(activity, 11L);

        List<String> texts = AppHost.texts(screen(activity));
        // Passing the text list as the message makes a failed check print everything found on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Meine Mitgliedschaft", "News", "Bring a Friend")));
        assertTrue(AppHost.texts(memberNews()).contains("Einladung zur Mitgliederversammlung"));

        // Taps the first row of the member news list; after settling, a WebView on screen must
        // have loaded the page ending in 6101.php.
        memberNews().getChildAt(0).performClick();
        AppHost.settle();
        assertTrue(shadowOf(AppHost.find(screen(activity), WebView.class)).getLastLoadedUrl().endsWith("/de/mitgliederbereich/news/6101.php"));
    }

    @Test
    public void bringAFriendPushOpensTheThirdTab() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        // The push category and data travel as intent extras. A fresh activity started with this
        // intent stands for the app being opened from the push, and pager item 2 checked below is
        // the third tab.
        Intent push = new Intent(activity, MainActivity.class).putExtra("ARG_PUSH_CATEGORY", "games").putExtra("ARG_PUSH_DATA", "bringafriend");
        activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        AppHost.settle();
        assertEquals(2, ((ViewPager) screen(activity).findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void memberNewsPagesAndRefreshes() throws Exception {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        // Opens section 11 directly instead of tapping the drawer item as the first test does.
        activity.openSection(11);
        AppHost.settle();
        assertTrue(AppHost.texts(memberNews()).contains("Blick hinter die Kulissen"));

        // The member news page lives inside the overview's pager, so it is found through the
        // overview's child fragment manager, not the activity's.
        MemberOverviewFragment overview = (MemberOverviewFragment) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        MemberNewsFragment news = null;
        // If no page is a MemberNewsFragment, news stays null and the onRefresh call below throws
        // a NullPointerException.
        for (Fragment page : overview.getChildFragmentManager().getFragments()) {
            if (page instanceof MemberNewsFragment) {
                news = (MemberNewsFragment) page;
            }
        }
        news.onRefresh();
        AppHost.settle();
        // Two requests are expected: one when the section opened and one from this refresh.
        assertEquals(2, server.get().hits("/appfeed/de_overview_member_all_000.json").size());
        assertTrue(AppHost.texts(memberNews()).contains("Einladung zur Mitgliederversammlung"));

        // A failed refresh, then one that succeeds, shows the list again.
        server.get().put("/appfeed/de_overview_member_all_000.json", "{");
        news.onRefresh();
        AppHost.settle();
        // Puts back the stub file from disk, read as UTF-8, so the following refresh succeeds
        // again.
        server.get().put("/appfeed/de_overview_member_all_000.json",
                new String(Files.readAllBytes(Paths.get("stubs/server/www/appfeed/de_overview_member_all_000.json")), "UTF-8"));
        news.onRefresh();
        AppHost.settle();
        assertTrue(AppHost.texts(memberNews()).contains("Einladung zur Mitgliederversammlung"));
    }

    @Test
    public void loggedOutUserIsSentHomeOnReturn() {
        loginFromHeader(activity, "mitglied@example.org", "gelb-schwarz");
        activity.openSection(11);
        AppHost.settle();
        // The logout button is on the settings screen that the header button opens.
        activity.findViewById(R.id.header_settings_button).performClick();
        AppHost.settle();
        screen(activity).findViewById(R.id.logout_button).performClick();
        // Back leaves the settings screen while the user is now logged out.
        activity.onBackPressed();
        AppHost.settle();

        // Pausing and resuming stands for a return to the app; afterwards the current fragment
        // must be HomeFragment.
        controller.pause().resume();
        AppHost.settle();
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof HomeFragment);
    }
}
