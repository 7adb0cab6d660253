/*
 * Covers edge cases of the news lists against the stub server: the loading and footer rows,
 * recovery after a failed refresh, filters tapped while a page or update loads, search paging,
 * empty queries and empty results, and pushes marked members-only. Several tests swap stub
 * responses with server.get().put, using broken JSON or an edited copy of the file on disk. They
 * then compare per-path hit counts taken before and after an action. NewsScreens helpers handle
 * waiting, scrolling and reading headlines.
 */
package ch.dorvovex.youngboys.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.dorvovex.youngboys.ui.DorvovexFooterItem;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paging rows, refresh after an error, search paging and empty answers, members-only pushes. */
@RunWith(RobolectricTestRunner.class)
public class NewsListRulesTest {

    /**
     * The same string is the server key and, appended to stubs/server/www, the path of the stub
     * file on disk.
     */
    private static final String FIRST_PAGE = "/appfeed/de_overview_all_000.json";
    @Rule
    public final AppHost.Server server = new AppHost.Server();

    @Test
    public void theLoadingAndEndRowsIgnoreTaps() {
        MainActivity activity = NewsScreens.openNews();
        RecyclerView list = NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view);
        AbstractAdapter<?> rows = (AbstractAdapter<?>) list.getAdapter();
        // While more pages remain, the last adapter item is the loading row, and it must be a
        // disabled ProgressItem.
        IItem loading = rows.getItem(rows.getItemCount() - 1);
        assertTrue(loading instanceof ProgressItem && !loading.isEnabled()); // FastAdapter hands taps only to enabled rows
        // Two scrolls to the end load the remaining pages. Item 7 is then the footer: positions 0
        // to 6 hold seven headlines, followed by DorvovexFooterItem.
        NewsScreens.scrollToEnd(list);
        NewsScreens.scrollToEnd(list);
        assertTrue(rows.getItem(7) instanceof DorvovexFooterItem);
        // Tapping the footer must not navigate, and the count of seven headlines must not change.
        NewsScreens.tapRow(list, 7);

        assertTrue(NewsScreens.current(activity) instanceof NewsTabsFragment);
        assertEquals(7, NewsScreens.headlines(list).size());
    }

    @Test
    public void pullToRefreshAfterAnErrorShowsTheListAgain() throws Exception {
        MainActivity activity = NewsScreens.openNews();
        OfficialNewsFragment official = NewsScreens.officialNews(activity);
        // A lone "{" cannot be parsed, so this refresh ends with the error text visible.
        server.get().put(FIRST_PAGE, "{");
        official.onRefresh();
        NewsScreens.await(() -> official.getView().findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);

        // Restoring the stub from disk lets the next refresh succeed. The list must then be
        // visible again and not stay hidden behind the error.
        server.get().put(FIRST_PAGE, new String(Files.readAllBytes(Paths.get("stubs/server/www" + FIRST_PAGE)), "UTF-8"));
        official.onRefresh();
        NewsScreens.awaitLoaded(official.getView());
        RecyclerView list = official.getView().findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Die Tore vom Derby", NewsScreens.headlines(list).get(1));
    }

    @Test
    public void aFilterPickedWhileTheNextPageLoadsShowsOnlyItsOwnFeed() throws Exception {
        String second = "/appfeed/de_overview_all_001.json";
        // The second page's empty next field is rewritten to point at that same page. For example,
        // "next": "" becomes "next": "appfeed/de_overview_all_001.json", so a scroll can always
        // request one more page of the unfiltered feed.
        server.get().put(second, new String(Files.readAllBytes(Paths.get("stubs/server/www" + second)), "UTF-8")
                .replace("\"next\": \"\"", "\"next\": \"" + second.substring(1) + "\""));
        MainActivity activity = NewsScreens.openNews();
        View screen = NewsScreens.officialNews(activity).getView();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        screen.findViewById(R.id.filter_btn).performClick();
        AppHost.settle();
        // Hit count taken before the scroll; exactly one more request for the second page is
        // expected.
        int pages = server.get().hits(second).size();

        list.scrollBy(0, 100000); // asks for the next page
        ((RecyclerView) screen.findViewById(R.id.filter_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        NewsScreens.awaitLoaded(screen);

        assertEquals(pages + 1, server.get().hits(second).size());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_error).getVisibility());
        assertEquals(Arrays.asList("Derby-Sieg gegen Lindental", "Vertragsverlängerung im Sturm", "Nachwuchs gewinnt Hallenturnier",
                "Stadionumbau schreitet voran"), NewsScreens.headlines(list));
    }

    @Test
    public void aSecondFilterTapDuringTheUpdateIsIgnored() {
        MainActivity activity = NewsScreens.openNews();
        View screen = NewsScreens.officialNews(activity).getView();
        screen.findViewById(R.id.filter_btn).performClick();
        AppHost.settle();
        RecyclerView filters = screen.findViewById(R.id.filter_list);
        // Both filter rows are looked up first, after the filter list has opened.
        View articles = filters.findViewHolderForAdapterPosition(1).itemView;
        View pictures = filters.findViewHolderForAdapterPosition(2).itemView;

        articles.performClick();
        // The second tap comes before the first filter's update finishes. Only the news feed may
        // be requested; the gallery feed never is.
        pictures.performClick();
        NewsScreens.awaitLoaded(screen);
        assertEquals(1, server.get().hits("/appfeed/de_overview_news_000.json").size());
        assertEquals(0, server.get().hits("/appfeed/de_overview_gallery_000.json").size());
    }

    @Test
    public void searchPagesOnShowsNoResultsAndSkipsAnEmptyQuery() {
        MainActivity activity = NewsScreens.openNews();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        AppHost.settle();
        View search = NewsScreens.current(activity).getView();
        EditText query = search.findViewById(R.id.query_input);
        // Searching with an empty query must not reach search.php at all.
        search.findViewById(R.id.search_button).performClick();
        AppHost.settle();
        assertEquals(0, server.get().hits("/appws/search.php").size());

        query.setText("Galerie");
        // The keyboard's search action must start a search just as the button does.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        NewsScreens.awaitLoaded(search);
        query.setText("Trainings");
        search.findViewById(R.id.search_button).performClick();
        NewsScreens.awaitLoaded(search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Scrolling to the end pages in the remaining results, for two headlines in total.
        NewsScreens.scrollToEnd(list);
        assertEquals(Arrays.asList("Einblicke ins Trainingslager", "Impressionen aus dem Trainingslager"), NewsScreens.headlines(list));

        // A filter picked with the query cleared while the next page loads keeps the results shown.
        query.setText("e");
        search.findViewById(R.id.search_button).performClick();
        NewsScreens.awaitLoaded(search);
        query.setText("");
        search.findViewById(R.id.filter_btn).performClick();
        AppHost.settle();
        int pages = server.get().hits("/appws/search.php").size();
        // This scroll asks for the next page of results while the query field is empty. Filter 3
        // is then picked; one more request must follow and the list must stay visible.
        list.scrollBy(0, 100000);
        ((RecyclerView) search.findViewById(R.id.filter_list)).findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.settle();
        assertEquals(pages + 1, server.get().hits("/appws/search.php").size());
        assertEquals(View.VISIBLE, list.getVisibility());

        query.setText("Abstieg");
        search.findViewById(R.id.search_button).performClick();
        // A query with no matches replaces the list with the error view showing the no-results
        // text.
        NewsScreens.await(() -> search.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        assertEquals("Keine Resultate gefunden.", ((TextView) search.findViewById(R.id.txt_error)).getText().toString());
    }

    @Test
    public void aMembersOnlyPushIsIgnoredForGuestsWhileAPublicOneOpens() {
        // %s fills members_only, so the same entry is sent once as members-only and once as
        // public.
        String entry = "{\"type\":\"news\",\"url\":\"https://club-app.example/de/news/6101.php\",\"members_only\":%s}";
        Intent push = new Intent().putExtra("ARG_PUSH_CATEGORY", "news").putExtra("ARG_PUSH_DATA", String.format(entry, "true"));
        // No login has happened here, so the members-only push leaves the guest on HomeFragment.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        AppHost.settle();
        assertTrue(NewsScreens.current(guest) instanceof HomeFragment);

        // The same intent is reused with only the data extra replaced, and the public entry must
        // open in HybridWebViewFragment.
        push.putExtra("ARG_PUSH_DATA", String.format(entry, "false"));
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        AppHost.settle();
        assertTrue(NewsScreens.current(reader) instanceof ch.dorvovex.youngboys.web.HybridWebViewFragment);
    }
}
