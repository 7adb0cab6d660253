/*
 * Shows the highlights tab of one match's ticker, following the same flow as the comments tab. It
 * calls the same getMatchTicker request with the match id from the arguments and hands the full
 * list, unchanged, to LivetickerHighlightsAdapter. There is no click handling, and the list is not
 * kept in a field. Loads are triggered by the match-center data bus and by swipe-to-refresh. A
 * null or empty result swaps the list for the footer ad and a no-data message.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.BaseLoadingListFragment;
import ch.dorvovex.youngboys.bus.MatchCenterDataBus;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchTicker;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import app.client.FootballApiClient;

public class LivetickerHighlightsFragment extends BaseLoadingListFragment implements SwipeRefreshLayout.OnRefreshListener {
    private LivetickerHighlightsAdapter highlightsAdapter;
    private String sdkId;
    private Subscription subscription;
    private RelativeLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; a fragment created otherwise fails here on a null
        // Bundle.
        sdkId = getArguments().getString("ARG_SDK_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveticker_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        // Looked up once per view; its visibility is switched on every result, shown only when
        // there are no tickers.
        adLayout = view.findViewById(R.id.liveticker_relativelayout_ad);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LastItemDecoration());

        // The loading state stays until the first bus emission leads to a result, because no
        // request is started here.
        showLoading();

        // Every bus emission reloads the highlights regardless of its content. The subscription is
        // stored so onDestroyView can end it before the views go away.
        subscription = MatchCenterDataBus.getInstance().observe().subscribe(new Action1<MatchCenterData>() {
            @Override
            public void call(MatchCenterData matchCenterData) {
                loadHighlights();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends bus delivery before super, so loadHighlights cannot be triggered while the base
        // class tears down the view.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadHighlights();
    }

    private void loadHighlights() {
        // Results are handled on the main thread and bound to the fragment lifecycle, as the
        // callbacks update views.
        FootballApiClient.getInstance().getService().getMatchTicker(sdkId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MatchTicker>>bindToLifecycle())
                .subscribe(new Subscriber<List<MatchTicker>>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The match id becomes the message of the wrapping Throwable passed to
                        // showError.
                        showError(new Throwable(sdkId, e));
                    }

                    @Override
                    public void onNext(List<MatchTicker> tickers) {
                        // A null or empty list both take the else branch, so the adapter is never
                        // created from an empty result.
                        if (tickers != null && !tickers.isEmpty()) {
                            adLayout.setVisibility(View.GONE);

                            // Created once, then fed new lists through setTickers, so a refresh
                            // updates the same adapter.
                            if (highlightsAdapter == null) {
                                highlightsAdapter = new LivetickerHighlightsAdapter(getActivity(), tickers);
                            } else {
                                highlightsAdapter.setTickers(tickers);
                            }
                            // After the view is recreated, the RecyclerView has no adapter while
                            // highlightsAdapter still exists; this attaches it again.
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(highlightsAdapter);
                            }
                            showContent();
                        } else {
                            // Shows the ad container and loads the banner with this path before
                            // replacing the list with the no-data message.
                            adLayout.setVisibility(View.VISIBLE);
                            BannerView footerAd = adLayout.findViewById(R.id.footer_ad);
                            footerAd.loadAd("de/matchcenter/liveticker/highlights");
                            showNoData();
                        }
                    }
                });
    }

    public static LivetickerHighlightsFragment newInstance(String sdkId) {
        LivetickerHighlightsFragment livetickerHighlightsFragment = new LivetickerHighlightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SDK_ID", sdkId);
        livetickerHighlightsFragment.setArguments(bundle);
        return livetickerHighlightsFragment;
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/liveticker/highlights";
    }

    public void showNoData() {
        showErrorWithCode(R.string.matchcenter_liveticker_no_data, null);
    }
}
