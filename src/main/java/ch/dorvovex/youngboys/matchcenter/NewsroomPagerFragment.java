/*
 * Hosts two newsroom feed tabs for one match: the live blog at position 0 and the social feed at
 * position 1. Both are built from the same id. onCreate reads the id and the initial tab from the
 * arguments. onCreateView puts an adapter on the child fragment manager, opens the pager on the
 * requested tab without animation, and binds the tab strip. getPagerAdapter hands the adapter to
 * the base class.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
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

import com.velvelia.ui.FeedType;

public class NewsroomPagerFragment extends BaseViewpagerWithTabsFragment {
    private NewsroomPagerAdapter pagerAdapter;
    private String sdkId;
    private int subpage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkId = getArguments().getString("ARG_SDK_ID");
        // Defaults to 0, the live blog tab, when the caller passed no subpage.
        subpage = getArguments().getInt("ARG_SUBPAGE", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchcenter_newsroom, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Nested in the child fragment manager, so the feed fragments follow this fragment's
        // lifecycle.
        pagerAdapter = new NewsroomPagerAdapter(getActivity(), getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Jumps straight to the requested tab; false disables the smooth scroll.
        viewPager.setCurrentItem(subpage, false);

        tabLayout.setCustomViewRes(R.layout.two_navigation_tab_layout_text);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public static NewsroomPagerFragment newInstance(String sdkId, int subpage) {
        NewsroomPagerFragment newsroomPagerFragment = new NewsroomPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SDK_ID", sdkId);
        bundle.putInt("ARG_SUBPAGE", subpage);
        newsroomPagerFragment.setArguments(bundle);
        return newsroomPagerFragment;
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/newsroom";
    }

    private class NewsroomPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed titles, not resources. Their order must match getItem, and getCount follows their
         * length of 2.
         */
        private String[] titles = { "Dr Club-Blog", "Social Buzz" };

        public NewsroomPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Both positions create NewsRoomViewFragment for the same id and differ only in the
            // FeedType passed.
            switch (position) {
                case 0:
                    return NewsRoomViewFragment.newInstance(sdkId, FeedType.LiveBlog);
                case 1:
                    return NewsRoomViewFragment.newInstance(sdkId, FeedType.Social);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
