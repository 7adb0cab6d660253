// Stand-in for the ad service: it shows the section's ad page from the ad host.
package ch.dorvovex.youngboys.web.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import ch.dorvovex.youngboys.NetworkSetup;

/**
 * Shows the ad page of one app section, e.g. "de/matchcenter/radio".
 */
public class BannerView extends WebView {

    static final String AD_SERVER_URL = "https://ads.club-app.example/banner/";

    /**
     * One constructor is for code and one for inflation from XML.
     */
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String adPath) {
        // The path is placed between the ad base URL and a closing slash: "de/matchcenter/radio"
        // ends as ".../de/matchcenter/radio/". NetworkSetup.rewrite then gets the final say on the
        // host.
        loadUrl(NetworkSetup.rewrite(AD_SERVER_URL + adPath + "/"));
    }
}
