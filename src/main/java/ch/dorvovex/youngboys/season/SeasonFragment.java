/*
 * Hosts the season section as tabs over a view pager filled by SeasonPagerAdapter, and can open on
 * a chosen tab. newInstanceForSubpage stores the tab index in the arguments, onCreate reads it
 * into subpage, and onCreateView sets the pager to it before linking the tab layout. View creation
 * also sets the activity title and menu icon and loads an ad, and onDestroyView pauses ads. All of
 * this casts the host activity to MainActivity.
 */
package ch.dorvovex.youngboys.season;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.xentran.bscyb.R;

public class SeasonFragment extends BaseViewpagerWithTabsFragment {

    private static final String ARG_SUBPAGE = "ARG_SUBPAGE";

    private SeasonPagerAdapter pagerAdapter;

    /**
     * Stays 0, the first tab, unless the arguments carry another index.
     */
    private int subpage;

    public static SeasonFragment newInstance() {
        return new SeasonFragment();
    }

    public static SeasonFragment newInstanceForSubpage(int subpage) {
        SeasonFragment fragment = new SeasonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SUBPAGE, subpage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTrackingName() {
        return "season";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            subpage = bundle.getInt(ARG_SUBPAGE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpager_with_tabs, container, false);

        unbinder = ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).setTitle(R.string.menu_item_saison);
        ((MainActivity) getActivity()).showMenuIcon();

        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new SeasonPagerAdapter(getContext(), getChildFragmentManager());
        // With a limit of 2 and four tabs, all four tab fragments stay created while tab 1 or tab
        // 2 is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        //Select proper tab if necessary
        viewPager.setCurrentItem(subpage, false);

        tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);
        tabLayout.setupWithViewPager(viewPager);

        ((MainActivity) getActivity()).loadAd("de/season");

        return view;
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).pauseAds();
        super.onDestroyView();
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // Returns null until onCreateView has built the adapter.
        return pagerAdapter;
    }
}
