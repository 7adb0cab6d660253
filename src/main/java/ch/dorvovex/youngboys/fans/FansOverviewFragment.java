/*
 * Shows the fans section as tabs. On each view creation it fetches hybrid page descriptions from
 * btdService, puts three fixed pages in front, wraps the list in a FansPagerAdapter and links the
 * tab layout to the pager. Its visibility helpers switch between a loading spinner, an error
 * message and the tabbed content; showError depends on showLoading having already hidden the pager
 * and tabs. The subpage argument selects the tab that opens once the list arrives.
 */
package ch.dorvovex.youngboys.fans;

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
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.dorvovex.youngboys.base.LoadingView;
import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.xentran.bscyb.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Fragment showing the fans overview.
 */
public class FansOverviewFragment extends BaseViewpagerWithTabsFragment implements LoadingView {

    @BindView(R.id.loading_container)
    ViewGroup loadingContainer;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.txt_error)
    TextView errorText;

    /**
     * Stays null until the first page list arrives, so getPagerAdapter returns null before then.
     */
    private FansPagerAdapter pagerAdapter;
    /**
     * An adapter position, not an index into pages: position 0 is the My YB tab, so
     * newInstanceWithSubpage(2) lands on the prediction game page inserted at list index 1.
     */
    private int subpage;

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    private void loadTabs() {
        showLoading();
        btdService.getFansTabs()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<HybridPage>>bindToLifecycle())
                .subscribe(new Subscriber<List<HybridPage>>() {
                    // Nothing to do on completion, since onNext has already built the tabs.
                    @Override
                    public void onCompleted() {
                        //Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(List<HybridPage> pages) {
                        // The fetched list must be mutable. Inserting at 0, 1 and 2 puts player
                        // voting, prediction game and contest ahead of the fetched pages, in that
                        // order.
                        pages.add(0, new HybridPage(getResources().getString(R.string.fans_player_voting_tab), "de/fans/best-player-voting/index.php", true, true));
                        pages.add(1, new HybridPage(getResources().getString(R.string.fans_prediction_game_tab), "de/fans/tippspiel/index.php", false, true));
                        pages.add(2, new HybridPage(getResources().getString(R.string.fans_contest_tab), "de/fans/gewinnspiel/index.php", false, true));

                        pagerAdapter = new FansPagerAdapter(getContext(), getChildFragmentManager(), pages);
                        viewPager.setAdapter(pagerAdapter);
                        // Tab titles come from the adapter's getPageTitle, so the adapter must be
                        // set on the pager first.
                        tabLayout.setupWithViewPager(viewPager);
                        // The jump to subpage waits for the tabs, so it lands on the tab it names.
                        viewPager.setCurrentItem(subpage, false);
                        showContent();
                    }
                });
    }

    public static FansOverviewFragment newInstance() {
        return new FansOverviewFragment();
    }

    public static FansOverviewFragment newInstanceWithSubpage(int subpage) {
        FansOverviewFragment fragment = new FansOverviewFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putInt("ARG_SUBPAGE", subpage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, as from newInstance, subpage stays 0 and the My YB tab opens.
        if (args != null) {
            subpage = args.getInt("ARG_SUBPAGE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_and_fans, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).setTitle(R.string.menu_item_fans);
        ((MainActivity) getActivity()).showMenuIcon();

        // Keeps two pages on each side of the current one alive, so neighbouring web views are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);

        // Runs on each view creation, so a recreated view fetches the tabs again.
        loadTabs();

        return view;
    }

    public void showError(Throwable throwable) {
        Timber.e(throwable, "Error on loading");
        // Once the fragment is being removed, the views are left untouched; the error is still
        // logged.
        if (isRemoving())
            return;
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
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

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).pauseAds();
        super.onDestroyView();
    }

    @Override
    protected String getTrackingName() {
        return "fans";
    }
}
