/*
 * Shows a match lineup as two tabs, home and away. Each tab is a HybridWebViewFragment loading the
 * lineup page for the match id given to newInstance. The pager adapter is built in onCreate but
 * attached to the view pager only once the fragment is visible: either in onCreateView, or later
 * from setUserVisibleHint. Until then getItem is never called, so no page fragment is created.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.ui.CustomTabLayout;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

public class LineupOverviewFragment extends AnalyticsFragment {

    private LineupPagerAdapter pagerAdapter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.sliding_tabs)
    CustomTabLayout tabLayout;

    /**
     * Match id read from ARG_SDK_ID and placed into both lineup URLs.
     */
    private String sdkId;

    /**
     * Needs bound views; the adapter is set before the tab layout is linked, so the tabs can take
     * their two titles from getPageTitle.
     */
    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setCustomViewRes(R.layout.two_navigation_tab_layout_text);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle that newInstance sets.
        sdkId = getArguments().getString("ARG_SDK_ID");
        // Uses the child fragment manager because the page fragments live inside this fragment.
        pagerAdapter = new LineupPagerAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_matchcenter_liveticker, container, false);
        unbinder = ButterKnife.bind(this, v);
        // If the fragment is already visible when its view is created, the pager is set up right
        // away.
        if (getUserVisibleHint())
            setupViewPager();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also needs an existing view and no adapter yet, so setup never runs before onCreateView
        // and runs at most once per created view.
        if (isVisibleToUser && getView() != null && viewPager.getAdapter() == null)
            setupViewPager();
    }

    private class LineupPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private String[] titles;

        public LineupPagerAdapter(Context c, FragmentManager fm) {
            super(fm);
            context = c;
            // Two titles, and their count is returned by getCount, so the pager always has exactly
            // two pages.
            titles = new String[]{c.getString(R.string.matchcenter_lineup_home), c.getString(R.string.matchcenter_lineup_away)};
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 differ only in the team value and the tracking key; each URL
            // passes through NetworkSetup.rewrite, and preloading is turned off.
            switch (position) {
                case 0:
                    HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(context);
                    builder.withUrl(NetworkSetup.rewrite(String.format("https://app.football-club.example/view/lineup.php?match=%s&team=%s&lng=de", sdkId, "home")));
                    builder.withPreload(false);
                    builder.withTrackingKey("matchcenter/lineup/home");
                    return builder.build();
                case 1:
                    HybridWebViewFragment.Builder awayBuilder = new HybridWebViewFragment.Builder(context);
                    awayBuilder.withUrl(NetworkSetup.rewrite(String.format("https://app.football-club.example/view/lineup.php?match=%s&team=%s&lng=de", sdkId, "away")));
                    awayBuilder.withPreload(false);
                    awayBuilder.withTrackingKey("matchcenter/lineup/away");
                    return awayBuilder.build();
                // Not reached while getCount returns 2.
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the array directly, which holds because the pager asks only for positions
            // below getCount, that is 0 or 1.
            return titles[position];
        }
    }

    public static LineupOverviewFragment newInstance(String sdkId) {
        LineupOverviewFragment f = new LineupOverviewFragment();
        Bundle b = new Bundle();
        b.putString("ARG_SDK_ID", sdkId);
        f.setArguments(b);
        return f;
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/lineup";
    }
}
