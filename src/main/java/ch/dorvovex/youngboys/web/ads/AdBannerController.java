// Stand-in for the ad service: it shows the section's ad page from the ad host.
package ch.dorvovex.youngboys.web.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the activity's banner in its container: load puts the section's ad page in and shows
 * the container, pause hides it again.
 */
public class AdBannerController {

    /**
     * Kept so load and pause can show and hide the container around the banner.
     */
    private final View container;
    private final BannerView bannerView;

    public AdBannerController(Activity activity, View container) {
        this.container = container;
        this.bannerView = new BannerView(activity);
        ((ViewGroup) container).addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until the first load.
        container.setVisibility(View.GONE);
    }

    public void load(String adPath) {
        // Resuming first undoes an earlier pause, so load and pause can alternate.
        bannerView.onResume();
        bannerView.loadAd(adPath);
        container.setVisibility(View.VISIBLE);
    }

    public void pause() {
        // Stopping the current load before onPause keeps a half-loaded page from continuing while
        // the banner is hidden.
        bannerView.stopLoading();
        bannerView.onPause();
        container.setVisibility(View.GONE);
    }
}
