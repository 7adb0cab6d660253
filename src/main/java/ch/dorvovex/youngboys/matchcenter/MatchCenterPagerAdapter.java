/*
 * Supplies the eight top-level match-center tabs. Titles come from resources, and each position
 * yields a new fragment built from the current MatchCenterData. setData swaps that data and
 * notifies the pager, so fragments built afterwards read the new fields. A one-time subpage
 * request routes an incoming tab selection into the chosen tab's own inner pager. It is consumed
 * the first time that tab's fragment is built; later rebuilds open on subpage 0.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

public class MatchCenterPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private MatchCenterData matchCenterData;
    private Context context;
    /**
     * Stays true until getItem builds the selected tab once; after that, every tab gets subpage 0.
     */
    private boolean subpagePending = true;
    private int selectedTab = 0;
    private int subpage = 0;

    public MatchCenterPagerAdapter(Context context, FragmentManager fm, MatchCenterData matchCenterData, int selectedTab, int subpage) {
        super(fm);
        this.context = context;

        final Resources r = context.getResources();
        // Position order is defined here and must match the switch in getItem. getCount is this
        // array's length, 8.
        titles = new String[] {
                r.getString(R.string.matchcenter_liveticker_tab),
                r.getString(R.string.matchcenter_lineup_tab),
                r.getString(R.string.matchcenter_statistics_tab),
                r.getString(R.string.matchcenter_radio_tab),
                r.getString(R.string.matchcenter_totomat_tab),
                r.getString(R.string.matchcenter_newsroom_tab),
                r.getString(R.string.matchcenter_infos_tab),
                r.getString(R.string.matchcenter_matchreport_tab)
        };

        this.matchCenterData = matchCenterData;
        this.selectedTab = selectedTab;
        this.subpage = subpage;
    }

    /**
     * No null check: getItem dereferences matchCenterData for positions 0, 1, 4, 5, 6 and 7.
     */
    public void setData(MatchCenterData matchCenterData) {
        this.matchCenterData = matchCenterData;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // the requested subpage is applied only the first time the selected tab is created
        int localSubpage = 0;
        // Example: with selectedTab 5 and subpage 1, the first getItem(5) builds the newsroom on
        // its second feed, and a later rebuild of position 5 gets 0. Only positions 0 and 5 use
        // localSubpage. If selectedTab names another tab, the flag is cleared and the subpage
        // value has no effect.
        if (subpagePending && selectedTab == position) {
            localSubpage = subpage;
            subpagePending = false;
        }

        switch (position) {
            case 0:
                // The liveticker and newsroom tabs get sdkId, while the lineup and totomat tabs
                // get id. TotomatFragment stores that value under its ARG_SDK_ID key and builds
                // its file name from it.
                return LivetickerPagerFragment.newInstance(matchCenterData.sdkId, localSubpage);
            case 1:
                return LineupOverviewFragment.newInstance(matchCenterData.id);
            case 2:
                return StatisticsFragment.newInstance();
            case 3:
                return RadioFragment.newInstance();
            case 4:
                return TotomatFragment.newInstance(matchCenterData.id);
            case 5:
                return NewsroomPagerFragment.newInstance(matchCenterData.sdkId, localSubpage);
            case 6:
                // Tracking fires when the page fragment is built. The pager can build neighbouring
                // pages before they are shown, so this can happen before the tab is visible.
                Analytics.trackState("matchcenter/info", GlobalStore.getValues());
                final HybridWebViewFragment.Builder infoFragmentBuilder = new HybridWebViewFragment.Builder(context);
                // The base URL is passed through NetworkSetup.rewrite and combined with the info
                // path from the data. The builder is also given the message to show when there is
                // no content.
                infoFragmentBuilder.withUrlParts(NetworkSetup.rewrite("https://club-app.example/"), matchCenterData.info);
                infoFragmentBuilder.withNoDataMessageRes(R.string.matchcenter_infos_no_data);
                return infoFragmentBuilder.build();
            case 7:
                Analytics.trackState("matchcenter/match_review", GlobalStore.getValues());
                final HybridWebViewFragment.Builder matchReviewFragmentBuilder = new HybridWebViewFragment.Builder(context);
                // Same construction as the info tab, but with the match-review path and its own
                // no-data message.
                matchReviewFragmentBuilder.withUrlParts(NetworkSetup.rewrite("https://club-app.example/"), matchCenterData.matchReview);
                matchReviewFragmentBuilder.withNoDataMessageRes(R.string.matchcenter_matchreport_no_data);
                return matchReviewFragmentBuilder.build();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
