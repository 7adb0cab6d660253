/*
 * Shows the ticker entries of one match as a list and lets the user share a tapped entry. Each
 * emission of the match-center data bus, and each swipe-to-refresh, runs loadTicker. loadTicker
 * fetches the tickers for the match id from the arguments and handles the result on the main
 * thread, tied to the fragment lifecycle. A non-empty result fills the list; a null or empty one
 * shows the footer ad and a no-data message. The last result is kept in tickers so onItemClick can
 * find the tapped entry by position. The adapter is built once and afterwards only handed new
 * lists.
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
import ch.dorvovex.youngboys.ui.SpacingDecoration;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.util.ShareHelper;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchTicker;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import app.client.FootballApiClient;

public class LivetickerDetailsFragment extends BaseLoadingListFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    /**
     * Built on the first non-empty result and reused after that, so later results and a recreated
     * view keep the same adapter instance.
     */
    private LivetickerCommentsAdapter commentsAdapter;
    private String sdkId;
    private Subscription subscription;
    /**
     * Latest list delivered to onNext, which may be null or empty. onItemClick indexes into it by
     * adapter position, so it must be the same list the adapter displays.
     */
    private List<MatchTicker> tickers;
    private RelativeLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so instances must be created through
        // newInstance, which always sets this key.
        sdkId = getArguments().getString("ARG_SDK_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveticker_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacingDecoration(getActivity(),
                R.dimen.liveticker_items_top_bottom_margin, 1));
        recyclerView.addItemDecoration(new LastItemDecoration());
        recyclerView.setHasFixedSize(true);

        adLayout = view.findViewById(R.id.liveticker_relativelayout_ad);

        // No request is started here: the loading state stays until the bus emits and loadTicker
        // returns a result or an error.
        showLoading();

        // The emitted data itself is ignored; every emission simply reloads the ticker. The
        // subscription is kept so onDestroyView can end it, because the callback touches views
        // bound in this method.
        subscription = MatchCenterDataBus.getInstance().observe().subscribe(new Action1<MatchCenterData>() {
            @Override
            public void call(MatchCenterData matchCenterData) {
                loadTicker();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super means no further bus callback can reach loadTicker while the
        // base class tears down the bound views.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Turns on the refresh indicator, then follows the same fetch path as a bus emission.
        swipeRefreshLayout.setRefreshing(true);
        loadTicker();
    }

    public static LivetickerDetailsFragment newInstance(String sdkId) {
        LivetickerDetailsFragment livetickerDetailsFragment = new LivetickerDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SDK_ID", sdkId);
        livetickerDetailsFragment.setArguments(bundle);
        return livetickerDetailsFragment;
    }

    private void loadTicker() {
        // observeOn moves onNext and onError to the main thread so they can touch views.
        // bindToLifecycle ties the request to the fragment lifecycle.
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
                        // Wraps the cause in a Throwable whose message is the match id, so
                        // showError receives which match failed.
                        showError(new Throwable(sdkId, e));
                    }

                    @Override
                    public void onNext(List<MatchTicker> matchTickers) {
                        // Stored before the emptiness check, so after an empty result onItemClick
                        // sees the empty list and shares nothing.
                        tickers = matchTickers;

                        // When isNotEmptyList is false, the footer ad and the no-data message replace
                        // the list.
                        if (!AppUtils.isNotEmptyList(matchTickers)) {
                            adLayout.setVisibility(View.VISIBLE);
                            BannerView footerAd = adLayout.findViewById(R.id.footer_ad);
                            footerAd.loadAd("de/matchcenter/liveticker/highlights");
                            showNoData();
                        } else {
                            adLayout.setVisibility(View.GONE);

                            // The first result creates the adapter with this fragment as click
                            // listener; later results only swap the list through setTickers.
                            if (commentsAdapter == null) {
                                commentsAdapter = new LivetickerCommentsAdapter(getActivity(), matchTickers, LivetickerDetailsFragment.this);
                            } else {
                                commentsAdapter.setTickers(matchTickers);
                            }

                            // commentsAdapter outlives the view, but a recreated RecyclerView
                            // starts without an adapter. This check reattaches the existing
                            // adapter to the new view without replacing it on an unchanged one.
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(commentsAdapter);
                            }

                            showContent();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null or empty list makes a tap do nothing. Otherwise position is used directly as the
        // index, which relies on rows mapping one-to-one onto tickers.
        if (AppUtils.isNotEmptyList(tickers)) {
            MatchTicker ticker = tickers.get(position);
            // Stays empty when the type is null or not listed below. Such a ticker shares its
            // minute and title with an empty event label.
            String tickerType = "";
            if (ticker.getType() != null) {
                switch (ticker.getType()) {
                    case GOAL:
                        tickerType = getString(R.string.matchcenter_liveticker_event_goal);
                        break;
                    case OWNGOAL:
                        tickerType = getString(R.string.matchcenter_liveticker_event_owngoal);
                        break;
                    case YELLOW_CARD:
                        tickerType = getString(R.string.matchcenter_liveticker_event_yellowcard);
                        break;
                    case RED_CARD:
                        tickerType = getString(R.string.matchcenter_liveticker_event_redcard);
                        break;
                    case YELLOW_REDCARD:
                        tickerType = getString(R.string.matchcenter_liveticker_event_yellowredcard);
                        break;
                    case SUBSTITUTION:
                        tickerType = getString(R.string.matchcenter_liveticker_event_change);
                        break;
                    case PENALTY:
                        tickerType = getString(R.string.matchcenter_liveticker_event_penalty);
                        break;
                    case STARTED:
                        tickerType = getString(R.string.matchcenter_liveticker_event_start);
                        break;
                    case FINISHED:
                        tickerType = getString(R.string.matchcenter_liveticker_event_finish);
                        break;
                }
            }

            // The share text is the format resource filled with minute, event label and title, in
            // that order.
            ShareHelper.share(getActivity(),
                    getString(R.string.share_tell_friends_liveticker_text, ticker.getOnMinute(), tickerType, ticker.getTitle()),
                    getString(R.string.share_tell_friends_title));
        }
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/liveticker/details";
    }

    /**
     * Reuses the base error display, passing the no-data string and a null second argument.
     */
    public void showNoData() {
        showErrorWithCode(R.string.matchcenter_liveticker_no_data, null);
    }
}
