/*
 * Runs the match centre screen: a tab pager under a header, loaded with match data and refreshed
 * on a 30-second cycle. loadMatchData fetches MatchCenterData from btdService, either for the
 * latest game or for the sdkId argument. It then requests the detailed MatchData using that
 * result's sdkId and stores it on the MatchCenterData. On the main thread it then creates or
 * updates the pager adapter, posts the data to MatchCenterDataBus and fills the header. Success
 * and error both reschedule refreshRunnable on the handler, which exists from onCreateView or
 * onStart until onStop removes the pending refresh and drops it.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.client.FootballApiClient;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.dorvovex.youngboys.base.LoadingView;
import ch.dorvovex.youngboys.bus.MatchCenterDataBus;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchData;

import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MatchCenterOverviewFragment extends BaseViewpagerWithTabsFragment implements LoadingView {

	@BindView(R.id.loading_container)
	ViewGroup loadingContainer;
	@BindView(R.id.pb_progress)
	ProgressBar progressBar;
	@BindView(R.id.txt_error)
	TextView errorText;

	@BindView(R.id.match_center_header_view)
	MatchCenterHeaderView matchCenterHeaderView;

	/**
	 * Argument keys, written by the static factories and read back in onCreate.
	 */
	private static final String ARG_SUBPAGE = "ARG_SUBPAGE";
	private static final String ARG_SUBSUBPAGE = "ARG_SUBSUBPAGE";
	private static final String ARG_SDK_ID = "ARG_SDK_ID";
	/**
	 * The tab to open first. onDestroyView overwrites it with the tab on screen, so a recreated
	 * view reopens that tab.
	 */
	private int subPage;
	private int subSubPage;
	/**
	 * Null loads the latest game and shows the menu icon; a value loads that match and shows the
	 * back icon.
	 */
	private String sdkId = null;

	/**
	 * Set to null in onStop; onStart uses the null to tell a restart from the first start.
	 */
	private Handler handler;
	/**
	 * Assigned inside flatMap before the second request; onNext then attaches the MatchData to it.
	 */
	private MatchCenterData matchCenterData = null;
	/**
	 * Null until the first successful load. Together with the pager's adapter, it is how the
	 * subscriber tells a first load from a refresh.
	 */
	private MatchCenterPagerAdapter pagerAdapter;

	/**
	 * Returns a new instance of this fragment.
	 */
	public static MatchCenterOverviewFragment newInstance() {
		return new MatchCenterOverviewFragment();
	}

	/**
	 * Called only from onCreateView, so later refreshes update the screen without showing the
	 * spinner again.
	 */
	public void showLoading() {
		matchCenterHeaderView.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
	}

	public void showContent() {
		matchCenterHeaderView.setVisibility(View.VISIBLE);
		// Hiding the container hides the progress bar and error text inside it as well.
		loadingContainer.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		// Fragments from newInstance have no arguments, so sdkId stays null and both page indices
		// stay 0.
		if (args != null) {
			sdkId = args.getString(ARG_SDK_ID);
			subPage = args.getInt(ARG_SUBPAGE, 0);
			subSubPage = args.getInt(ARG_SUBSUBPAGE, 0);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_matchcenter, container, false);
		unbinder = ButterKnife.bind(this, rootView);

		// Because the handler exists here, onStart on the first start skips loading and leaves the
		// first load to onResume. After a stop, onStart creates a new handler and loads, and
		// onResume loads again. The removeCallbacks before each postDelayed keeps only one refresh
		// pending.
		handler = new Handler();

		getActivity().setTitle(R.string.menu_item_matchcenter);
		if (sdkId == null)
			((MainActivity) getActivity()).showMenuIcon();
		else
			((MainActivity) getActivity()).showBackIcon();
		tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);
		// Keeps two pages on each side of the current tab alive.
		viewPager.setOffscreenPageLimit(2);

		showLoading();

		((MainActivity) getActivity()).loadAd("de/matchcenter");

		return rootView;
	}

	@Override
	public void onDestroyView() {
		((MainActivity) getActivity()).pauseAds();
		// Records the tab on screen before the view hierarchy is torn down.
		this.subPage = viewPager.getCurrentItem();
		super.onDestroyView();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMatchData();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (handler == null) {
			handler = new Handler();
			loadMatchData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		handler.removeCallbacks(refreshRunnable);
		handler = null;
	}

	public static MatchCenterOverviewFragment newInstanceForSubPage(final int subPage) {
		MatchCenterOverviewFragment fragment = new MatchCenterOverviewFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SUBPAGE, subPage);
		fragment.setArguments(args);
		return fragment;
	}

	public static MatchCenterOverviewFragment newInstanceForSubPages(final int subPage, final int subSubPage) {
		MatchCenterOverviewFragment fragment = new MatchCenterOverviewFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SUBPAGE, subPage);
		args.putInt(ARG_SUBSUBPAGE, subSubPage);
		fragment.setArguments(args);
		return fragment;
	}

	public static MatchCenterOverviewFragment newInstanceForSdkId(final String sdkId) {
		MatchCenterOverviewFragment fragment = new MatchCenterOverviewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SDK_ID, sdkId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected PagerAdapter getPagerAdapter() {
		// Returns null until the first MatchData arrives and the adapter is built.
		return pagerAdapter;
	}

	private void loadMatchData() {
		(sdkId == null ? btdService.getMatchCenterDataForLatestGame() : btdService.getMatchCenterDataForMatchId(sdkId))
				.compose(this.<MatchCenterData>bindToLifecycle())
				.flatMap(new Func1<MatchCenterData, Observable<MatchData>>() {
					@Override
					public Observable<MatchData> call(final MatchCenterData matchCenterData) {
						MatchCenterOverviewFragment.this.matchCenterData = matchCenterData;
						// The second request uses the sdkId carried by the fetched
						// MatchCenterData, not the fragment's own sdkId argument.
						return FootballApiClient.getInstance().getService().getMatchData(matchCenterData.sdkId);
					}
				})
				.compose(this.<MatchData>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MatchData>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(final Throwable e) {
						// The error state shows only while no content has been built. Once content
						// exists, a failed refresh leaves it in place. Either way a retry runs
						// after 30 * 1000 = 30000 ms.
						if (viewPager.getAdapter() == null || pagerAdapter == null) {
							showError(new Throwable(e));
						}
						handler.removeCallbacks(refreshRunnable);
						handler.postDelayed(refreshRunnable, 30 * 1000);
					}

					@Override
					public void onNext(final MatchData matchData) {
						matchCenterData.setMatchData(matchData);

						// The first result builds the adapter with the initial tab and sub-tab,
						// selects subPage without animation and links the tab layout. Later
						// results only pass the new data into the existing adapter.
						if (viewPager.getAdapter() == null || pagerAdapter == null) {
							pagerAdapter = new MatchCenterPagerAdapter(getContext(), getChildFragmentManager(), matchCenterData, subPage, subSubPage);
							viewPager.setAdapter(pagerAdapter);
							viewPager.setCurrentItem(subPage, false);
							tabLayout.setupWithViewPager(viewPager);
						} else {
							pagerAdapter.setData(matchCenterData);
						}

						// Bus subscribers get the same MatchCenterData object that the adapter and
						// header show.
						MatchCenterDataBus.getInstance().post(matchCenterData);
						matchCenterHeaderView.showMatchData(matchCenterData);

						showContent();

						// One pending reload at a time, however many loads ran (resume, start, refresh).
						handler.removeCallbacks(refreshRunnable);
						handler.postDelayed(refreshRunnable, 30 * 1000);
					}
				});
	}

	/**
	 * Calls loadMatchData again, which schedules the next run on success or error. This makes the
	 * 30-second cycle.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			loadMatchData();
		}
	};

	@Override
	protected String getTrackingName() {
		return "matchcenter";
	}

	public void showError(final Throwable throwable) {
		Timber.e(throwable, "Error on loading");

		// The error is always logged, but the views are left alone while the fragment is being
		// removed.
		if (isRemoving()) return;

		// Within the loading container the spinner gives way to the error text. On a first load
		// the header is still hidden from showLoading.
		loadingContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
	}
}
