/*
 * Feeds the fans pager. Position 0 yields a new MyYBFragment; every later position builds a
 * HybridWebViewFragment from the matching HybridPage's url and its login and stadium flags. The
 * base class calls getItem only when a fragment must be created, so the analytics state call fires
 * on creation. That can happen for pages preloaded off screen, before they are shown.
 */
package ch.dorvovex.youngboys.fans;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

import java.util.List;

/**
 * Pager adapter showing hybrid web views as tabs.
 */
public class FansPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page 0 is always My YB (MyYBFragment). The list is shifted by one, so position n shows pages.get(n - 1).
     */
    private Resources resources;
    private Context context;
    private List<HybridPage> pages;

    /**
     * The list is stored by reference, so later changes to it show up in getCount and getItem.
     */
    public FansPagerAdapter(Context context, FragmentManager fm, List<HybridPage> pages) {
        super(fm);
        this.context = context;
        this.resources = this.context.getResources();
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // My YB page: the fan photo screen
            return new MyYBFragment();
        } else {
            // Hybrid fragment
            Analytics.trackState(pages.get(position - 1).title, GlobalStore.getValues());
            HybridWebViewFragment.Builder hybridFragBuilder = new HybridWebViewFragment.Builder(context);
            // Passes the fixed base address and the page's relative url to the builder as separate
            // parts.
            hybridFragBuilder.withUrlParts("https://club-app.example/", pages.get(position - 1).url);
            hybridFragBuilder.withNoCache(true);
            hybridFragBuilder.withShowBack(false);
            hybridFragBuilder.withLoginRequired(pages.get(position - 1).isLoginRequired);
            hybridFragBuilder.withStadiumRequired(pages.get(position - 1).isStadiumRequired);

            return hybridFragBuilder.build();
        }
    }

    @Override
    public int getCount() {
        // A null or empty list still leaves the My YB page. Otherwise one extra slot is added, so
        // three fixed plus two fetched pages give a count of 6.
        if (pages == null || pages.isEmpty()) {
            return 1;
        }
        return pages.size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return resources.getString(R.string.fans_my_yb_tab);
        }
        return pages.get(position - 1).title;
    }
}
