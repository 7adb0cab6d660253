/*
 * Robolectric tests that open a gallery from the official news list and check its overview grid,
 * its paged detail activity and sharing. NewsScreens supplies the steps: opening news, tapping row
 * 3 of the official list, reading the current fragment, and waiting until the grid has an adapter.
 * The detail pages run in a separate activity, so the test rebuilds it with Robolectric from the
 * intent the grid tap started.
 */
package ch.dorvovex.youngboys.gallery;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.news.NewsScreens;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();

    @Test
    public void galleryShowsItsGridAndTheDetailPagesStepThrough() {
        MainActivity activity = NewsScreens.openNews();
        NewsScreens.tapRow((RecyclerView) NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view), 3);
        View overview = NewsScreens.current(activity).getView();
        RecyclerView grid = overview.findViewById(R.id.recycler_view);
        NewsScreens.await(() -> grid.getAdapter() != null);
        assertTrue(AppHost.texts(overview).containsAll(Arrays.asList("Bilder vom Stadionfest", "Galerie", "21.03.2025")));
        assertEquals(3, grid.getAdapter().getItemCount());

        NewsScreens.tapRow(grid, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Tapping grid row 1 must open the detail pager at index 1, which the counter shows as 2/4
        // because it counts from one.
        GalleryDetailActivity pages = Robolectric.buildActivity(GalleryDetailActivity.class, detail).setup().get();
        ViewPager pager = pages.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        List<String> shown = AppHost.texts(pager);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Autogrammstunde", "2/4")));
        // Index 3 is the last of the four pages, and only there is a share button expected.
        pager.setCurrentItem(3);
        AppHost.settle();
        assertNotNull(pager.findViewById(R.id.share_gallery));
    }

    @Test
    public void shareWorksWhenTheGalleryFailedToLoad() {
        // A truncated JSON body makes the gallery feed unreadable. The share button must still
        // start a chooser whose text carries the gallery's title.
        server.get().put("/appfeed/de_gallery_5204.json", "{");
        MainActivity activity = NewsScreens.openNews();
        NewsScreens.tapRow((RecyclerView) NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view), 3);
        NewsScreens.current(activity).getView().findViewById(R.id.share).performClick();
        AppHost.settle(); // runs ButterKnife's posted re-enable of clicks

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Schau dir diese Bildergalerie an: Bilder vom Stadionfest", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
