/*
 * Robolectric tests that drive the main activity's navigation drawer as a user would, then check
 * which fragment is shown, the toolbar title and which item the drawer marks. Each test gets a
 * freshly launched MainActivity from AppHost in start, and the AppHost.Server rule supplies the
 * server the app talks to. The static helpers are shared with other tests. tapItem opens the
 * drawer, lets its slide run by drawing frames, clicks the laid-out row and settles the app, so
 * assertions see the finished navigation. Drawer items are addressed by long identifiers, and row
 * maps each identifier to its adapter position.
 */
package ch.dorvovex.youngboys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;
import ch.dorvovex.youngboys.data.model.login.LoginData;
import ch.dorvovex.youngboys.fans.FansOverviewFragment;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.dorvovex.youngboys.login.LoginFragment;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.member.MemberOverviewFragment;
import ch.dorvovex.youngboys.news.NewsTabsFragment;
import ch.dorvovex.youngboys.season.SeasonFragment;
import ch.dorvovex.youngboys.settings.SettingsFragment;
import ch.dorvovex.youngboys.stadium.StadiumOverviewFragment;
import ch.dorvovex.youngboys.team.TeamPagerFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {

    /**
     * Rule-managed server whose recorded hits the tests read, as the header button test does for
     * the logout request.
     */
    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Every test starts from a new launch, so home, identifier 1, is the shown section and the
        // marked item at the start of each test.
        controller = AppHost.launch();
        activity = controller.get();
    }

    /** Opens the drawer and taps the item with this identifier, as a user would. */
    public static void tapItem(MainActivity activity, long identifier) {
        // The drawer animates both when it opens and when the click closes it, so frames are drawn
        // after each step. AppHost.settle then runs the navigation the click queued.
        activity.drawer.openDrawer();
        runDrawerAnimation(activity);
        row(activity, identifier).performClick();
        runDrawerAnimation(activity);
        AppHost.settle();
    }

    /** The drawer's row of the item with this identifier, laid out. */
    static View row(MainActivity activity, long identifier) {
        RecyclerView list = activity.drawer.getRecyclerView();
        // Measuring and laying out the list inside a fixed 600 by 2000 box makes the RecyclerView
        // bind its rows. Without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        // getPosition gives -1 for an identifier the drawer lacks, as the membership test checks.
        // Looking up such an identifier here finds no view holder and fails.
        return list.findViewHolderForAdapterPosition(activity.drawer.getPosition(identifier)).itemView;
    }

    /** The drawer slides while it is drawn: draw frames as the clock advances. */
    static void runDrawerAnimation(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size but is never read. The draw calls only push the
        // animation forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms advance the paused main looper by one second in total. Each step
        // runs the callbacks that are due, and the following draw moves the slide on.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    private Fragment current() {
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void eachItemOpensItsSectionWithTitleAndMarksIt() {
        // Each row holds the drawer identifier, the fragment class it must open and the expected
        // title. Home, identifier 1, comes last, so tapping it is checked as a switch back from
        // another section rather than as a tap on the item already marked.
        Object[][] sections = {
                {3L, NewsTabsFragment.class, "News"}, {4L, MatchCenterOverviewFragment.class, "Matchcenter"},
                {5L, SeasonFragment.class, "Saison"}, {2L, FansOverviewFragment.class, "Fans"},
                {6L, TeamPagerFragment.class, "Team"}, {7L, StadiumOverviewFragment.class, "Stadion"},
                {1L, HomeFragment.class, "Home"}};
        for (Object[] section : sections) {
            tapItem(activity, (Long) section[0]);
            assertEquals(section[1], current().getClass());
            assertEquals(section[2], title());
            // The tapped identifier must become the drawer's selection, and the drawer must have
            // closed after the tap.
            assertEquals(section[0], activity.drawer.getCurrentSelection());
            assertFalse(activity.drawer.isDrawerOpen());
        }
    }

    @Test
    public void theMarkedRowsNameReadsOnItsYellowAndDiffersFromTheOthers() {
        activity.drawer.openDrawer();
        runDrawerAnimation(activity);
        assertMarkedRowReads(1L);
        tapItem(activity, 5L);
        activity.drawer.openDrawer();
        runDrawerAnimation(activity);
        assertMarkedRowReads(5L);
    }

    /**
     * The marked row's name color is compared with its background by summing the absolute red,
     * green and blue differences, which must exceed 200. For example, black text on red 255, green
     * 204, blue 0 gives 255 + 204 + 0 = 459. The name color must also differ from that of the news
     * row (3), which is never marked here.
     */
    private void assertMarkedRowReads(long marked) {
        View row = row(activity, marked);
        int name = ((TextView) row.findViewById(R.id.material_drawer_name)).getCurrentTextColor();
        // getCurrent picks the drawable for the row's current state, and the cast requires it to
        // be a plain ColorDrawable.
        int background = ((ColorDrawable) row.getBackground().getCurrent()).getColor();
        int apart = Math.abs(Color.red(name) - Color.red(background)) + Math.abs(Color.green(name) - Color.green(background))
                + Math.abs(Color.blue(name) - Color.blue(background));
        assertTrue(Integer.toHexString(name) + " on " + Integer.toHexString(background), apart > 200);
        assertNotEquals(((TextView) row(activity, 3L).findViewById(R.id.material_drawer_name)).getCurrentTextColor(), name);
    }

    @Test
    public void membersGetTheMembershipItemAndLoseItWithTheirMembership() {
        // Identifier 11 is the membership item, and a guest's drawer must not contain it.
        assertEquals(-1, activity.drawer.getPosition(11L));
        // Login is simulated by filling the session directly and then posting a true state on the
        // bus for the drawer to react to.
        UserSession.getInstance().updateSession("s-7", "1001", "mitglied@example.org", "Mia", "female", new LoginData("4711"));
        BooleanStateBus.getInstance().post(new BooleanStateEvent(true));
        tapItem(activity, 11L);
        assertTrue(current() instanceof MemberOverviewFragment);
        assertEquals("Membership", title());
        // Clearing the session and posting false must remove the item again. Because the
        // membership section was showing, the app must also return to home.
        UserSession.getInstance().clearSession(activity);
        BooleanStateBus.getInstance().post(new BooleanStateEvent(false));
        AppHost.settle();
        assertEquals(-1, activity.drawer.getPosition(11L));
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void ticketsAndShopOpenTheBrowserAndKeepTheMark() {
        // Identifiers 9 and 10 open no fragment. Each starts a view intent for a web address.
        tapItem(activity, 9L);
        Intent tickets = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tickets.getAction());
        assertEquals("https://tickets.bscyb.ch/", tickets.getDataString());
        tapItem(activity, 10L);
        assertEquals("https://www.ybshop.ch/", shadowOf(activity).getNextStartedActivity().getDataString());
        // These external items leave both the drawer selection and the shown fragment unchanged.
        assertEquals(1L, activity.drawer.getCurrentSelection());
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void headerButtonsOpenSettingsAndLogin() {
        activity.drawer.getHeader().findViewById(R.id.header_settings_button).performClick();
        AppHost.settle();
        assertTrue(current() instanceof SettingsFragment);
        activity.drawer.getHeader().findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        assertTrue(current() instanceof LoginFragment);
        // With a session present, the same header button logs out instead of opening the login
        // screen. The logout request must reach the login endpoint carrying the session id.
        UserSession.getInstance().updateSession("s-9", "1002", "fan@example.org", "Fritz", "male", null);
        BooleanStateBus.getInstance().post(new BooleanStateEvent(true));
        activity.drawer.getHeader().findViewById(R.id.header_login_button).performClick();
        AppHost.settle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("s-9", server.get().hits("/appws/login.php").get(0).params.get("sid"));
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheSectionThenFinishesOnHome() {
        tapItem(activity, 3L);
        activity.drawer.openDrawer();
        runDrawerAnimation(activity);
        assertTrue(activity.drawer.isDrawerOpen());
        // Back is handled in a fixed order: it first closes an open drawer, then leaves a non-home
        // section for home, and only on home does it finish the activity.
        activity.onBackPressed();
        runDrawerAnimation(activity);
        assertFalse(activity.drawer.isDrawerOpen());
        assertTrue(current() instanceof NewsTabsFragment);
        activity.onBackPressed();
        AppHost.settle();
        assertTrue(String.valueOf(current()), current() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
