/*
 * Shows statistics for the current match in a list with a banner layout. Unlike the ticker tabs,
 * it takes its inputs from each match-center bus emission: the statistics id, and whether team one
 * matches a fixed name. A non-empty id triggers loadStatistics; an empty one shows the no-data
 * message without any request. Swipe-to-refresh reuses the last id. The adapter is built once with
 * the home flag, and afterwards only receives new data.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.BaseLoadingListFragmentWithBanner;
import ch.dorvovex.youngboys.bus.MatchCenterDataBus;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.data.model.matchcenter.StatisticsData;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import rx.Subscription;
import rx.functions.Action1;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StatisticsFragment extends BaseLoadingListFragmentWithBanner
        implements SwipeRefreshLayout.OnRefreshListener {
    private StatisticsAdapter statisticsAdapter;
    private Subscription subscription;
    /**
     * Null until the first bus emission; until then onRefresh only switches the indicator off.
     */
    private String statisticsId;
    /**
     * Set from each emission, but passed to StatisticsAdapter only when the adapter is first
     * constructed. setData does not receive it.
     */
    private boolean isBscHome;

    /**
     * Takes no arguments; all input arrives through the data bus.
     */
    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_loading_swipe_refresh_recyclerview_with_banner, container, false);
        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration());
        recyclerView.setHasFixedSize(true);

        // Each emission overwrites the stored id and home flag, then loads or shows no data. The
        // subscription is kept so onDestroyView can end it.
        subscription = MatchCenterDataBus.getInstance().observe().subscribe(new Action1<MatchCenterData>() {
            @Override
            public void call(MatchCenterData matchCenterData) {
                // True only when team one's name equals this exact string. The getter chain is not
                // null-checked.
                isBscHome = "BSC YB".equals(matchCenterData.getMatchData().getTeamOne().getName());
                statisticsId = matchCenterData.statistics;
                // Checks that the id is not empty before deciding; an empty id goes straight to
                // the no-data message and no request is sent.
                if (AppUtils.isNotEmpty(statisticsId)) {
                    loadStatistics();
                } else {
                    showNoData();
                }
            }
        });

        showLoading();
        return view;
    }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Without an id there is nothing to fetch, so the indicator is reset at once instead of
        // staying on.
        if (AppUtils.isNotEmpty(statisticsId)) {
            swipeRefreshLayout.setRefreshing(true);
            loadStatistics();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadStatistics() {
        // btdService is not declared here. Results are moved to the main thread and bound to the
        // lifecycle before reaching the view code.
        btdService.getStatisticsData(statisticsId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StatisticsData>bindToLifecycle())
                .subscribe(new Subscriber<StatisticsData>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The statistics id becomes the error message, wrapping the original
                        // cause.
                        showError(new Throwable(statisticsId, e));
                    }

                    @Override
                    public void onNext(StatisticsData statisticsData) {
                        // The first result creates the adapter with the home flag read at that
                        // moment; later results go through setData.
                        if (statisticsAdapter == null) {
                            statisticsAdapter = new StatisticsAdapter(getActivity(), statisticsData, isBscHome);
                        } else {
                            statisticsAdapter.setData(statisticsData);
                        }
                        // Reattaches the surviving adapter when a new view was created after
                        // onDestroyView.
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(statisticsAdapter);
                        }
                        showContent();
                    }
                });
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/statistics";
    }

    public void showNoData() {
        showErrorWithCode(R.string.matchcenter_statistics_no_data, null);
    }
}
