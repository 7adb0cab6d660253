// Stand-in for the ad service: it shows the section's ad page from the ad host.
package ch.dorvovex.youngboys.web.ads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ch.dorvovex.youngboys.ui.GenericViewHolder;

/**
 * Builds list rows that show an ad; each row loads its ad when it is created.
 */
public class AdViewFactory {

    public static RecyclerView.ViewHolder createAdViewHolder(Context context, String adPath) {
        BannerView bannerView = new BannerView(context);
        // RecyclerView.LayoutParams are used because the view becomes a list item directly.
        bannerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The ad is loaded when the holder is created, not on bind, so a recycled holder keeps its
        // first ad.
        bannerView.loadAd(adPath);
        return new GenericViewHolder<BannerView>(bannerView);
    }
}
