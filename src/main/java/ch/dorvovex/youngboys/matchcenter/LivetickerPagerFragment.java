/*
 * Hosts two tabs for one match's live ticker: highlights at position 0 and comments at position 1,
 * both built from the same match id. onCreate reads the id and the initial tab from the arguments.
 * onCreateView builds the pager adapter on the child fragment manager, opens the pager on the
 * requested tab, and links the tab strip to the pager. getPagerAdapter exposes the adapter to the
 * base class.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.xentran.bscyb.R;

public class LivetickerPagerFragment extends BaseViewpagerWithTabsFragment {
    private LivetickerPagerAdapter pagerAdapter;
    private String sdkId;
    private int subpage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkId = getArguments().getString("ARG_SDK_ID");
        // Defaults to 0, the highlights tab, when the argument is missing. The value is passed to
        // the pager without a range check.
        subpage = getArguments().getInt("ARG_SUBPAGE", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchcenter_liveticker, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Uses the child fragment manager so the tab fragments are nested in this fragment rather
        // than in the activity.
        pagerAdapter = new LivetickerPagerAdapter(getActivity(), getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // false skips the scroll animation, so the pager opens directly on the requested tab.
        viewPager.setCurrentItem(subpage, false);

        tabLayout.setCustomViewRes(R.layout.two_navigation_tab_layout_text);
        // Tabs take their titles from getPageTitle and render with the custom layout set on the
        // line before.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public static LivetickerPagerFragment newInstance(String sdkId, int subpage) {
        LivetickerPagerFragment livetickerPagerFragment = new LivetickerPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SDK_ID", sdkId);
        bundle.putInt("ARG_SUBPAGE", subpage);
        livetickerPagerFragment.setArguments(bundle);
        return livetickerPagerFragment;
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/liveticker";
    }

    /**
     * An inner, non-static class so that getItem can read the outer fragment's sdkId.
     */
    private class LivetickerPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        public LivetickerPagerAdapter(Context context, FragmentManager fm) {
            super(fm);

            final Resources r = context.getResources();
            // The array order must match getItem: index 0 is highlights and index 1 is comments.
            // getCount derives from its length of 2.
            titles = new String[] {
                    r.getString(R.string.matchcenter_liveticker_highlights),
                    r.getString(R.string.matchcenter_liveticker_comments)
            };
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return LivetickerHighlightsFragment.newInstance(sdkId);
                case 1:
                    return LivetickerDetailsFragment.newInstance(sdkId);
                default:
                    // Not reached while getCount returns 2, since positions requested stay within
                    // the count.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
