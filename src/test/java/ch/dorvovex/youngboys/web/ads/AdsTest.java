/*
 * Checks which ad pages the BannerView instances load on the home screen and in two other
 * sections, and when the pull-in banner container is visible. banners walks a view tree
 * depth-first and collects, in child order, the last URL each BannerView loaded, read through
 * shadowOf. Every expected URL is built from the rule server's url, so each ad page must come from
 * that server. Section 3 reuses the pull-in container with the news page, and section 2 hides it.
 */
package ch.dorvovex.youngboys.web.ads;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ch.dorvovex.youngboys.MainActivity;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AdsTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();

    /**
     * The BannerView check comes first, so a banner that is also a ViewGroup is recorded and its
     * own children are not searched. Other ViewGroups are searched child by child, so the URLs
     * follow layout order.
     */
    private static void banners(View view, List<String> urls) {
        if (view instanceof BannerView) {
            urls.add(shadowOf((BannerView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                banners(((ViewGroup) view).getChildAt(i), urls);
            }
        }
    }

    @Test
    public void thePullInBannerAndTheHomeRowsLoadTheirSectionsAdPages() {
        MainActivity activity = AppHost.launch().get();
        View pullIn = activity.findViewById(R.id.pull_in_banner_container);
        List<String> urls = new ArrayList<>();
        // The home list must hold exactly two banners, permanent1 before permanent2.
        banners(activity.findViewById(R.id.recycler_view), urls);
        assertEquals("[" + server.get().url() + "/banner/de/home_permanent1/, " + server.get().url() + "/banner/de/home_permanent2/]", urls.toString());
        urls.clear();
        // The pull-in container is walked on its own, so its banner is checked apart from the
        // list's.
        banners(pullIn, urls);
        assertEquals("[" + server.get().url() + "/banner/de/home/]", urls.toString());
        assertEquals(View.VISIBLE, pullIn.getVisibility());

        // Section 3 must reload the same pull-in banner with the news page and keep it visible.
        activity.openSection(3);
        AppHost.settle();
        urls.clear();
        banners(pullIn, urls);
        assertEquals("[" + server.get().url() + "/banner/de/news/]", urls.toString());
        assertEquals(View.VISIBLE, pullIn.getVisibility());

        activity.openSection(2);
        AppHost.settle();
        // Section 2 hides the pull-in container. Its banner's URL is not checked there.
        assertEquals(View.GONE, pullIn.getVisibility());
    }
}
