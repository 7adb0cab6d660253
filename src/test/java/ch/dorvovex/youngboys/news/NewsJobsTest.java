/*
 * Walks the news section that NewsScreens.openNews opens, against the stub server: tabs and
 * banner, filtering and paging of the official list, opening each entry type, search, and the
 * media player. NewsScreens helpers find fragments, read headlines, tap rows and wait for loads.
 * server.get() gives the base URL and per-path hit counts used in the checks.
 */
package ch.dorvovex.youngboys.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.gallery.GalleryOverviewFragment;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();

    @Test
    public void newsTabsShowOfficialNewsAndTheSocialWall() {
        MainActivity activity = NewsScreens.openNews();

        assertEquals("News", NewsScreens.title(activity));
        // The banner is searched in the whole window's decor view, not only in the news fragment,
        // and must load the news banner path.
        assertTrue(shadowOf(AppHost.find(activity.getWindow().getDecorView(), BannerView.class)).getLastLoadedUrl().endsWith("/banner/de/news/"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        AppHost.settle();
        WebView social = AppHost.find(pager.getChildAt(pager.getChildCount() - 1), WebView.class);
        // The URL is compared exactly, so the social wall must load from the stub server's base
        // URL.
        assertEquals(server.get().url() + "/jquery-social-stream/feed.aspx", shadowOf(social).getLastLoadedUrl());
    }

    @Test
    public void officialNewsFiltersAndLoadsTheNextPage() {
        MainActivity activity = NewsScreens.openNews();
        OfficialNewsFragment official = NewsScreens.officialNews(activity);
        RecyclerView list = official.getView().findViewById(R.id.recycler_view);
        // Before any filter, the first headline comes from the unfiltered first page.
        assertEquals("Derby-Sieg gegen Lindental", NewsScreens.headlines(list).get(0));

        // Filter index 1 narrows the list. Scrolling to the end then requests the next page of
        // that filtered feed, and the check below expects exactly one such request.
        NewsScreens.pickFilter(official.getView(), 1);
        NewsScreens.scrollToEnd(list);

        assertEquals(1, server.get().hits("/appfeed/de_overview_news_001.json").size());
        // The expected four headlines are the filtered first page followed by the appended second
        // page.
        assertEquals(Arrays.asList("Derby-Sieg gegen Lindental", "Vertragsverlängerung im Sturm",
                "Nachwuchs gewinnt Hallenturnier", "Stadionumbau schreitet voran"), NewsScreens.headlines(list));
    }

    @Test
    public void eachEntryTypeOpensItsScreen() {
        MainActivity activity = NewsScreens.openNews();
        RecyclerView list = NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view);

        // Rows 0 to 3 are an article, a video, an audio entry and a gallery. They open a WebView
        // page, AudioVideoActivity with ARG_TYPE 1, the same activity with ARG_TYPE 0, and
        // GalleryOverviewFragment.
        NewsScreens.tapRow(list, 0);
        WebView page = AppHost.find(NewsScreens.current(activity).getView(), WebView.class);
        assertEquals(server.get().url() + "/de/news/5201.php", shadowOf(page).getLastLoadedUrl());
        activity.onBackPressed();
        AppHost.settle();
        // Going back rebuilds the list view, so the old reference is looked up again before more
        // rows are tapped.
        list = NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view);
        NewsScreens.tapRow(list, 1);
        // Video and audio rows start an activity instead of swapping fragments.
        // getNextStartedActivity takes each started intent off the shadow's queue, so each call
        // sees the latest tap.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("ARG_TYPE", -1));
        NewsScreens.tapRow(list, 2);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("ARG_TYPE", -1));
        NewsScreens.tapRow(list, 3);
        assertTrue(NewsScreens.current(activity) instanceof GalleryOverviewFragment);
    }

    @Test
    public void searchListsTheMatchingEntriesAndTheTypeNarrowsThem() {
        MainActivity activity = NewsScreens.openNews();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        AppHost.settle();
        View search = NewsScreens.current(activity).getView();
        // The search screen replaces the current fragment and sets its own title.
        assertEquals("News-Suche", NewsScreens.title(activity));

        ((EditText) search.findViewById(R.id.query_input)).setText("Derby");
        search.findViewById(R.id.search_button).performClick();
        AppHost.settle();
        NewsScreens.awaitLoaded(search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Derby-Sieg gegen Lindental", "Die Tore vom Derby"), NewsScreens.headlines(list));

        // Filter index 3 narrows the two matches to the one entry of that type.
        NewsScreens.pickFilter(search, 3);
        assertEquals(Arrays.asList("Die Tore vom Derby"), NewsScreens.headlines((RecyclerView) search.findViewById(R.id.recycler_view)));
    }

    @Test
    public void playerPlaysTheVideoAndShowsItsLastScreen() {
        MainActivity activity = NewsScreens.openNews();
        NewsScreens.tapRow((RecyclerView) NewsScreens.officialNews(activity).getView().findViewById(R.id.recycler_view), 1);
        // Robolectric only records started activities, so the captured intent is replayed into a
        // new AudioVideoActivity.
        AudioVideoActivity player = Robolectric.buildActivity(AudioVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        ShadowVideoView playback = shadowOf(video);
        assertEquals(server.get().url() + "/media/news/video_5202.mp4", playback.getVideoURIString());
        // The progress bar stays visible until onPrepared runs, which here happens only when the
        // test calls the listener.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_progressbar).getVisibility());

        playback.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.video_progressbar).getVisibility());
        assertEquals(ShadowVideoView.START, playback.getCurrentVideoState());
        // Completion must show the last-screen overlay with the video form of the replay text.
        // Tapping restart must make the VideoView visible again.
        playback.getOnCompletionListener().onCompletion(null);

        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_video_last_screen_container).getVisibility());
        assertEquals("Nochmals ansehen", ((TextView) player.findViewById(R.id.replay_textview)).getText().toString());
        player.findViewById(R.id.rl_video_last_screen_restart_video).performClick();
        AppHost.settle(); // runs ButterKnife's posted re-enable of clicks
        assertEquals(View.VISIBLE, video.getVisibility());
    }
}
