/*
 * Tests the stadium section: the tab titles, the addresses loaded by its web pages, block-number
 * input with its error dialogs, the plan scrolled to centre on a block or on the restaurant, and
 * the home screen's arrival shortcut. Page addresses are built from the test server's base URL.
 * Plan positions are checked as the view's centre in scrolled pixels against a fraction of the
 * 3600 px plan times scale 1.5.
 */
package ch.dorvovex.youngboys.stadium;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StadiumSectionTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private MainActivity activity;

    @Before
    public void launch() {
        activity = AppHost.launch().get();
    }

    private Fragment current() {
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    /**
     * Switches to the tab without animation, then reads the last URL loaded by the WebView of the
     * page whose user-visible hint is set.
     */
    private String pageUrl(int tab) {
        ((ViewPager) current().getView().findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        AppHost.settle();
        for (Fragment page : current().getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return shadowOf(AppHost.find(page.getView(), WebView.class)).getLastLoadedUrl();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The latest dialog's texts, then closes it. */
    private List<String> dialogTexts() {
        // The most recently shown dialog, so each check reads the message of the step just taken.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppHost.texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle(); // lets the buttons take clicks again
        return texts;
    }

    @Test
    public void tabsAreBlockInputThreeFixedPagesAndTheServedOnes() {
        activity.openSection(7);
        AppHost.settle();
        // The first three titles are fixed and the rest come from the served data, in this order.
        assertEquals("[Stadionplan, An-/Abreise, Hospitality, Events & Kongresse, Gastronomie, Barrierefrei]",
                AppHost.texts(activity.findViewById(R.id.sliding_tabs)).toString());
        // Tab 4 is one of the served pages, so its address comes from the server.
        assertEquals(server.get().url() + "/de/stadionbesuch/gastronomie/index.php", pageUrl(4));
    }

    @Test
    public void blockInputOpensThePlanCentredOnTheBlockOrTellsWhatIsWrong() {
        activity.openSection(7);
        AppHost.settle();
        View input = current().getView();
        EditText block = input.findViewById(R.id.block_number);

        // Confirming with an empty field shows the empty-input message instead of navigating.
        input.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialogTexts().contains("Bitte gib einen Sektor ein."));
        block.setText("Z9");
        // The search action on the keyboard confirms just like the button.
        block.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(dialogTexts().contains("Diesen Sektor gibt es nicht. Bitte prüfe deine Eingabe."));

        // Lowercase input is accepted and finds block A1.
        block.setText("a1");
        input.findViewById(R.id.confirm_button).performClick();
        AppHost.settle();
        assertTrue(current() instanceof StadiumPlanFragment);
        View plan = current().getView();
        // A1 lies at 0.80/0.74 of the 3600 px plan, shown at scale 1.5
        assertEquals(Math.round(0.80 * 3600 * 1.5), plan.getScrollX() + plan.getWidth() / 2, 1);
        // Centre equals scroll plus half the view size. Expected values are 0.80 × 3600 × 1.5 =
        // 4320 and 0.74 × 3600 × 1.5 = 3996, with 1 px allowed for rounding.
        assertEquals(Math.round(0.74 * 3600 * 1.5), plan.getScrollY() + plan.getHeight() / 2, 1);
    }

    @Test
    public void restaurantButtonOpensThePlanAtTheRestaurant() {
        activity.openSection(7);
        AppHost.settle();
        current().getView().findViewById(R.id.restaurant_button).performClick();
        AppHost.settle();
        View plan = current().getView();
        // 0.68 × 3600 × 1.5 = 3672, checked on the horizontal axis only.
        assertEquals(Math.round(0.68 * 3600 * 1.5), plan.getScrollX() + plan.getWidth() / 2, 1);
    }

    @Test
    public void homesArrivalButtonOpensTheArrivalTab() {
        ((HomeFragment) current()).openStadiumArrival();
        // Settling lets the navigation to the stadium section complete before the pager is read.
        AppHost.settle();
        ViewPager pager = current().getView().findViewById(R.id.viewpager);
        // Arrival is tab 1, selected directly rather than the default first tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(server.get().url() + "/de/stadionbesuch/an-abreise/index.php", pageUrl(1));
    }
}
