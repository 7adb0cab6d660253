/*
 * Helpers that drive the news section the way a user would, on top of AppHost's main-looper
 * control: launch and open the section, find the official-news child fragment, tap list rows, pick
 * a filter, wait for loading to finish, scroll to pull in the next page and read the headlines
 * shown. Every helper ends by settling the looper or waiting, so its effects are visible when it
 * returns. Waits are bounded at ten settle rounds and never fail on their own, so a test must
 * assert on the state it waited for.
 */
package ch.dorvovex.youngboys.news;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.xentran.bscyb.R;
import host.AppHost;

/** Steps a user takes on the news screens, shared by the news and gallery tests. */
public final class NewsScreens {

    private NewsScreens() {
    }

    /** Starts the app and picks drawer item 3 (News). */
    public static MainActivity openNews() {
        MainActivity activity = AppHost.launch().get();
        activity.openSection(3);
        AppHost.settle();
        awaitLoaded(officialNews(activity).getView());
        return activity;
    }

    public static Fragment current(MainActivity activity) {
        return FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    public static OfficialNewsFragment officialNews(MainActivity activity) {
        // Searches only the direct children of the current top-level fragment. It throws instead
        // of returning null, so a test fails at once when the screen shown is not the news
        // section.
        for (Fragment child : current(activity).getChildFragmentManager().getFragments()) {
            if (child instanceof OfficialNewsFragment) {
                return (OfficialNewsFragment) child;
            }
        }
        throw new AssertionError("no official news tab");
    }

    public static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Taps the row at an adapter position, as a finger would after layout. */
    public static void tapRow(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out. The settle in between lets that layout happen before the row is looked up.
        list.scrollToPosition(position);
        AppHost.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.settle();
    }

    /** Opens the filter with its button and taps the given filter row. */
    public static void pickFilter(View screen, int position) {
        screen.findViewById(R.id.filter_btn).performClick();
        AppHost.settle();
        tapRow((RecyclerView) screen.findViewById(R.id.filter_list), position);
        awaitLoaded(screen);
    }

    /** Lets the looper run until the screen's loading view is gone (the answer may take a while). */
    public static void awaitLoaded(View screen) {
        // Reads the loading view afresh on every round, so the wait ends as soon as it is hidden
        // or gone.
        await(() -> screen.findViewById(R.id.loading_container).getVisibility() != View.VISIBLE);
    }

    public static void await(BooleanSupplier done) {
        // Gives up silently after ten settle rounds. If the condition is still false, nothing is
        // thrown.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            AppHost.settle();
        }
    }

    /** Scrolls the list to its last row, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // A fixed large offset, so one call reaches the end of the list.
        list.scrollBy(0, 100000);
        // The last adapter item is a ProgressItem while the next page loads. The wait ends once
        // that footer has been replaced, or after ten rounds if the page never arrives.
        await(() -> !(((AbstractAdapter<?>) list.getAdapter()).getFastAdapter().getItem(list.getAdapter().getItemCount() - 1) instanceof ProgressItem));
    }

    /** The headlines of the news rows the list holds, in order. */
    public static List<String> headlines(RecyclerView list) {
        List<String> found = new ArrayList<>();
        FastAdapter<?> rows = ((AbstractAdapter<?>) list.getAdapter()).getFastAdapter();
        // Reads the adapter rather than the views, so rows scrolled off screen count too. Rows
        // that are not NewsEntryItem, such as a progress footer, are skipped.
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i) instanceof NewsEntryItem) {
                found.add(((NewsEntryItem) rows.getItem(i)).getEntry().headline);
            }
        }
        return found;
    }
}
