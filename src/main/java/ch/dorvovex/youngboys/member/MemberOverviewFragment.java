/*
 * Shows the membership area as tabs over a view pager, with a loading state while the tabs are
 * built. onCreate reads an optional tab index from the arguments; onCreateView binds the views,
 * sets the title, builds the two web pages and the pager adapter, and selects the requested tab
 * shortly after. onResume sends users who are not logged in to another section of MainActivity.
 */
package ch.dorvovex.youngboys.member;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.dorvovex.youngboys.base.LoadingView;
import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.xentran.bscyb.R;

import java.util.ArrayList;
import java.util.List;

public class MemberOverviewFragment extends BaseViewpagerWithTabsFragment implements LoadingView {
  @BindView(R.id.loading_container) ViewGroup loadingContainer;
  @BindView(R.id.pb_progress) ProgressBar progressBar;
  @BindView(R.id.txt_error) TextView errorText;

  /**
   * Tab index to open, read from ARG_SUBPAGE; it stays 0, the first tab, when no arguments are
   * given.
   */
  private int subpage;
  private MemberPagerAdapter pagerAdapter;

  private void setupTabs() {
    showLoading();

    List<HybridPage> pages = new ArrayList<>();
    // Order matters: MemberPagerAdapter shows index 0 as tab 0 and index 1 as tab 2, with the news
    // list between them.
    pages.add(0, new HybridPage(getResources().getString(R.string.membership_my), "de/mitgliederbereich/meine-mitgliedschaft/index.php", false, true));
    pages.add(1, new HybridPage(getResources().getString(R.string.membership_bringfriend), "de/mitgliederbereich/bring-a-friend/index.php", false, true));

    // getPagerAdapter returns this field, so it is null until setupTabs has run.
    pagerAdapter = new MemberPagerAdapter(getContext(), getChildFragmentManager(), pages);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

    showContent();
  }

  public static MemberOverviewFragment newInstance() {
    return new MemberOverviewFragment();
  }

  @Override
  protected String getTrackingName() {
    return "member";
  }

  public void showLoading() {
    viewPager.setVisibility(View.GONE);
    tabLayout.setVisibility(View.GONE);
    loadingContainer.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    errorText.setVisibility(View.GONE);
  }

  public void showContent() {
    viewPager.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    loadingContainer.setVisibility(View.GONE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) subpage = bundle.getInt("ARG_SUBPAGE", 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_stadium_and_fans, container, false);
    unbinder = ButterKnife.bind(this, view);

    ((MainActivity)getActivity()).setTitle(R.string.menu_item_membership);
    ((MainActivity)getActivity()).showMenuIcon();

    // VIEWPAGER with fragments
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);
    setupTabs();

    // The tab is selected after a 100 ms delay rather than at once; the null check covers
    // viewPager having been cleared before the runnable runs.
    viewPager.postDelayed(new Runnable() {
      @Override public void run() {
        if (viewPager != null) {
          viewPager.setCurrentItem(subpage, false);
        }
      }
    }, 100);

    return view;
  }

  @Override public void onDestroyView() {
    ((MainActivity)getActivity()).pauseAds();
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();

    // Checked on every resume, not only when the fragment is created.
    if (!UserSession.getInstance().isLoggedIn()) {
      ((MainActivity)getActivity()).openSection(1L);
    }
  }

  @Override protected PagerAdapter getPagerAdapter() {
    return pagerAdapter;
  }

  public static MemberOverviewFragment newInstanceForSubpage(int subpage) {
    MemberOverviewFragment fragment = new MemberOverviewFragment();
    Bundle args = new Bundle();
    // Same key that onCreate reads; for example subpage 2 opens the tab showing the second web
    // page.
    args.putInt("ARG_SUBPAGE", subpage);
    fragment.setArguments(args);
    return fragment;
  }
}
