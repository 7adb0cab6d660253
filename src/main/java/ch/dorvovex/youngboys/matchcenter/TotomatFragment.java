/*
 * Shows a fixtures list read from a JSON file whose name is built from the fragment's argument.
 * Unlike the other match-center tabs, it loads directly when its view is created and again on each
 * swipe-to-refresh; it does not listen to the data bus. Every result builds a new
 * SeasonFixturesAdapter and sets it on the list, so nothing is carried over between loads.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.BaseLoadingListFragment;
import ch.dorvovex.youngboys.data.model.matchcenter.fixtures.FixtureData;
import ch.dorvovex.youngboys.season.SeasonFixturesAdapter;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.xentran.bscyb.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TotomatFragment extends BaseLoadingListFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SeasonFixturesAdapter fixturesAdapter;
    private String fixturesFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: the argument "123" gives "de_totomat_123.json". A missing argument is
        // concatenated as "null", since Java string concatenation writes null that way.
        fixturesFileName = "de_totomat_" + getArguments().getString("ARG_SDK_ID") + ".json";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_loading_swipe_refresh_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration());
        recyclerView.setHasFixedSize(true);

        // The request starts as soon as the view exists, with no wait for match data.
        loadFixtures();
        return view;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadFixtures();
    }

    private void loadFixtures() {
        // Runs on every load, including refreshes, so a refresh sets both the loading state and
        // the refresh indicator.
        showLoading();
        btdService.listFixturesForLeague(fixturesFileName).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FixtureData>bindToLifecycle())
                .subscribe(new Subscriber<FixtureData>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The file name becomes the error message, so the failing file can be seen
                        // alongside the cause.
                        showError(new Throwable(fixturesFileName, e));
                    }

                    @Override
                    public void onNext(FixtureData fixtureData) {
                        // A raw List. A null FixtureData leaves it null, and that null is passed
                        // to the adapter instead of showing a no-data message.
                        List fixturesData = null;
                        if (fixtureData != null) {
                            fixturesData = fixtureData.matches;
                        }
                        // A new adapter every time, replacing the previous one. The last argument
                        // is the tracking path used by the fixtures adapter.
                        fixturesAdapter = new SeasonFixturesAdapter(getActivity(),
                                fixturesData,
                                null,
                                false,
                                "de/matchcenter/totomat");
                        recyclerView.setAdapter(fixturesAdapter);
                        showContent();
                    }
                });
    }

    public static TotomatFragment newInstance(String sdkId) {
        // The key is ARG_SDK_ID, whatever value the caller passes; onCreate reads it back only to
        // build the file name.
        final Bundle bundle = new Bundle();
        bundle.putString("ARG_SDK_ID", sdkId);

        final TotomatFragment totomatFragment = new TotomatFragment();
        totomatFragment.setArguments(bundle);
        return totomatFragment;
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/totomat";
    }
}
