/*
 * Supplies the stadium section's pager tabs. Position 0 is always the block-number input fragment.
 * Each later position maps to pages.get(position - 1) and is shown as a hybrid web view whose
 * address is built from that page's url and passed through NetworkSetup.rewrite. getCount, getItem
 * and getPageTitle all rely on this one-slot offset.
 */
package ch.dorvovex.youngboys.stadium;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

import java.util.List;

public class StadiumPagerAdapter extends FragmentStatePagerAdapter {
    private Resources resources;
    private List<HybridPage> pages;

    public StadiumPagerAdapter(final Context context, final FragmentManager fragmentManager, final List<HybridPage> pages) {
        super(fragmentManager);
        this.resources = context.getResources();
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null or empty list still yields the single input tab; with three pages the count is 4.
        if (pages == null || pages.isEmpty()) {
            return 1;
        }

        return pages.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StadiumPlanBlockInputFragment();
        }

        // The page title is sent as an analytics state whenever the adapter creates this tab's
        // fragment.
        Analytics.trackState(pages.get(position -1).title,
                GlobalStore.getValues());
        return HybridWebViewFragment.newInstance(NetworkSetup.rewrite(
                "https://app.example/" +
                        pages.get(position -1).url));
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        if (position == 0) {
            return resources.getString(R.string.stadium_stadium_plan_tab);
        }
        return pages.get(position -1).title;
    }
}
