/*
 * Shows the fixtures of one competition, chosen in a filter list, and rebuilds the list adapter
 * each time btdService delivers a result. Picking a filter stores its index and file, shows the
 * loading state and starts a load that scrolls to the last finished match. Pull-to-refresh reloads
 * the same file and keeps the scroll position. loadFixtures cancels the earlier subscription, so
 * only the newest load updates the list. Tapping a match opens the match center only when it has
 * live data. The filter list saves its state to the bundle, and selectedIndex carries the choice
 * across view recreation.
 */
package ch.dorvovex.youngboys.season;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.base.BaseLoadingListFragment;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchStatus;
import ch.dorvovex.youngboys.data.model.matchcenter.fixtures.FixtureData;
import ch.dorvovex.youngboys.data.model.matchcenter.fixtures.FixtureMatchData;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.ui.filterlist.FilterButton;
import ch.dorvovex.youngboys.ui.filterlist.FilterListAdapter;
import ch.dorvovex.youngboys.ui.filterlist.FilterListView;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SeasonFixturesFragment extends BaseLoadingListFragment implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.filter_btn)
    FilterButton filterBtn;

    @BindView(R.id.filter_list)
    FilterListView filterList;

    private SeasonFixturesAdapter adapter;

    private FilterListAdapter filterAdapter;

    /**
     * A value of -1 means nothing has been picked yet. It lives on the fragment instance, so it
     * outlasts a destroyed view.
     */
    private int selectedIndex = -1;

    /**
     * The file name passed to listFixturesForLeague; it stays null until the first filter pick.
     */
    private String selectedFile = null;

    /**
     * True for loads started by a filter pick and false for pull-to-refresh, so a refresh leaves
     * the list where the user scrolled.
     */
    private boolean scrollToPlayed;

    /**
     * The load in flight; a newer load cancels it, so a late answer cannot replace the fixtures.
     */
    private Subscription subscription;

    @Override
    protected String getTrackingName() {
        return "season/fixtures";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each pair holds the label shown in the filter and the file name to load. It is built
        // once per fragment instance in onCreate, not on each view creation.
        filterAdapter = new FilterListAdapter(Arrays.asList(
                new Pair<>(getString(R.string.fixtures_filter_rsl), "de_matches_rsl.json"),
                new Pair<>(getString(R.string.fixtures_filter_cl), "de_matches_cl.json"),
                new Pair<>(getString(R.string.fixtures_filter_sc), "de_matches_sc.json"),
                new Pair<>(getString(R.string.fixtures_filter_tg), "de_matches_tg.json")
        ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_fixtures, container, false);

        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration());
        recyclerView.setHasFixedSize(true);

        filterList.setDescription(getString(R.string.fixtures_filter_title));
        filterList.setAdapter(filterAdapter);
        filterList.setFilterButton(filterBtn);
        filterList.setOnItemSelectedListener(new FilterListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, Pair<String, String> item) {
                // Storing the index lets a recreated view reselect the same competition: with
                // position 2 chosen, a later onCreateView calls selectPosition(2, true).
                selectedIndex = position;
                selectedFile = item.second;
                scrollToPlayed = true;
                // The loading state is shown before the load starts; onNext switches back with
                // showContent and onError with showError.
                showLoading();
                loadFixtures();
            }
        });

        // savedInstanceState is null on first creation, so restoreState has nothing to restore and
        // the stored index, or 0, is selected instead.
        if (!filterList.restoreState(savedInstanceState)) {
            //Select previously selected or first filter
            filterList.selectPosition(selectedIndex == -1 ? 0 : selectedIndex, true);
        }

        return view;
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here and switched off at once when there is no filter to
        // reload, so it does not stay visible.
        swipeRefreshLayout.setRefreshing(true);

        //Reload schedules only if a filter was already selected. If not, we are not initialized.
        if (filterList.getSelectedFilterItem() != null) {
            scrollToPlayed = false;
            loadFixtures();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // filterList is null once the views are unbound, and state can be saved while the fragment
        // has no view.
        if (filterList != null) {
            filterList.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true when the back press was used to close the open filter list, and false to let
     * the caller handle it.
     */
    @Override
    public boolean handleBackPressed() {
        //Special handling for filter list view
        if (filterList.isFilterOpened()) {
            filterList.close();
            return true;
        } else {
            return false;
        }
    }

    private void loadFixtures() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Results are delivered on the main thread because onNext replaces the adapter and scrolls
        // the list. bindToLifecycle ends the stream with the fragment's lifecycle.
        subscription = btdService.listFixturesForLeague(selectedFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FixtureData>bindToLifecycle())
                .subscribe(new Subscriber<FixtureData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // The file name becomes the message of the wrapping throwable, so the
                        // error shows which competition failed to load.
                        showError(new Throwable(selectedFile, e));
                    }

                    @Override
                    public void onNext(FixtureData fixtureData) {
                        // A null result gives the adapter a null list instead of failing here.
                        List<FixtureMatchData> matches = fixtureData != null ? fixtureData.matches : null;
                        adapter = new SeasonFixturesAdapter(getActivity(), matches, SeasonFixturesFragment.this, true, null);
                        recyclerView.setAdapter(adapter);

                        //Scroll down to last played match
                        if (scrollToPlayed) {
                            // Keeps the index of the last DONE match. For example, statuses DONE,
                            // DONE, LIVE, PRELIVE give 1. With no finished match, or no matches at
                            // all, the list scrolls to 0.
                            int lastPlayedMatch = 0;
                            for (int i = 0; i < (matches != null ? matches.size() : 0); i++) {
                                if (matches.get(i).status == MatchStatus.DONE) {
                                    lastPlayedMatch = i;
                                }
                            }
                            recyclerView.scrollToPosition(lastPlayedMatch);
                        }

                        showContent();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        FixtureMatchData item = adapter.getItem(position);
        // Only pre-live or live matches, or finished matches with a non-empty live ticker, open
        // the match center; taps on other matches do nothing.
        if (item.status == MatchStatus.PRELIVE || item.status == MatchStatus.LIVE
                || (item.status == MatchStatus.DONE && AppUtils.isNotEmptyList(item.liveticker))) {
            FragmentNavigator.showFragment(
                    getActivity(),
                    "Matchcenter " + item.id,
                    MatchCenterOverviewFragment.newInstanceForSdkId(item.id),
                    false,
                    true,
                    true);
        }
    }
}
