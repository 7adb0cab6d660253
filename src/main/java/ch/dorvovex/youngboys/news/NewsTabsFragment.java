/*
 * Hosts the news pager in a fixed-mode tab layout and can open it on a chosen page.
 * newInstanceForSubpage stores the start page in the arguments, and onCreate copies it into
 * subpage. onCreateView then inflates the shared layout, binds views, sets the activity title and
 * menu icon, builds the pager adapter, selects the start page, links the tabs and loads an ad.
 * onDestroyView pauses ads before the view goes away. getPagerAdapter hands the adapter to the
 * base class, so it is null until onCreateView has run.
 */
package ch.dorvovex.youngboys.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.xentran.bscyb.R;

public class NewsTabsFragment extends BaseViewpagerWithTabsFragment {

    /**
     * Argument key under which newInstanceForSubpage stores the page index that onCreate reads
     * back.
     */
    private static final String ARG_SUBPAGE = "ARG_SUBPAGE";
    NewsPagerAdapter pagerAdapter;
    /**
     * Index of the page shown first; it stays 0 when the fragment was made with newInstance and
     * has no arguments.
     */
    private int subpage;

    public static NewsTabsFragment newInstance() {
        return new NewsTabsFragment();
    }

    public static NewsTabsFragment newInstanceForSubpage(int subpage) {
        NewsTabsFragment fragment = new NewsTabsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SUBPAGE, subpage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also yields 0, the official news page.
            subpage = arguments.getInt(ARG_SUBPAGE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpager_with_tabs, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).setTitle(R.string.menu_item_news);
        ((MainActivity) getActivity()).showMenuIcon();
        // The child fragment manager keeps the pager's page fragments nested in this fragment's
        // own lifecycle.
        pagerAdapter = new NewsPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Selects the start page without animation before the tabs are linked, so the tab layout
        // picks up the already current page. For example, newInstanceForSubpage(1) opens on the
        // social page.
        viewPager.setCurrentItem(subpage, false);
        tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);
        // Creates one tab per adapter page, labelled with getPageTitle, and keeps tab selection
        // and pager position in step.
        tabLayout.setupWithViewPager(viewPager);
        ((MainActivity) getActivity()).loadAd("de/news");
        return view;
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).pauseAds();
        super.onDestroyView();
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    protected String getTrackingName() {
        return "news";
    }
}
