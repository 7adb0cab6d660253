/*
 * Shows stadium pages as tabs in a ViewPager, with an overlay that shows a spinner while loading
 * and an error text on failure. onCreate reads an optional start tab from the arguments, and
 * onCreateView binds the views, sets up the pager and calls loadTabs. loadTabs shows the spinner,
 * fetches the page list from btdService, puts three fixed tabs in front of it, builds a
 * StadiumPagerAdapter, selects the start tab and reveals the content. On failure it logs the error
 * and shows the error text.
 */
package ch.dorvovex.youngboys.stadium;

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

public class StadiumOverviewFragment extends BaseViewpagerWithTabsFragment implements LoadingView {
	/**
	 * An index into the combined tab list, counting the three fixed tabs first: 0 is arrival, 1
	 * hospitality, 2 events, 3 the first server page.
	 */
	private int subpage;
	/**
	 * Stays null until the tabs have loaded, so getPagerAdapter returns null before then.
	 */
	private StadiumPagerAdapter pagerAdapter;

	@BindView(R.id.loading_container)
	ViewGroup loadingContainer;
	@BindView(R.id.pb_progress)
	ProgressBar progressBar;
	@BindView(R.id.txt_error)
	TextView errorText;

	public static StadiumOverviewFragment newInstance() {
		return new StadiumOverviewFragment();
	}

	/**
	 * The index uses the same numbering as subpage, fixed tabs included.
	 */
	public static StadiumOverviewFragment newInstanceForSubpage(int index) {
		StadiumOverviewFragment fragment = new StadiumOverviewFragment();
		Bundle args = new Bundle();
		args.putInt("ARG_SUBPAGE", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Hides the pager and tabs so that only the spinner shows.
	 */
	public void showLoading() {
		viewPager.setVisibility(View.GONE);
		tabLayout.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
	}

	public void showError(Throwable throwable) {
		Timber.e(throwable, "Error on loading");

		// A fragment that is being removed keeps its views as they are.
		if (isRemoving()) {
			return;
		}

		// The pager and tabs stay hidden from showLoading; only the spinner is swapped for the
		// error text.
		loadingContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
	}

	public void showContent() {
		viewPager.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Without arguments subpage stays at its default of 0, the arrival tab.
		if (bundle != null) {
			subpage = bundle.getInt("ARG_SUBPAGE", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stadium_and_fans, container, false);
		unbinder = ButterKnife.bind(this, view);

		((MainActivity) getActivity()).setTitle(R.string.menu_item_stadion);
		((MainActivity) getActivity()).showMenuIcon();

		// Keeps up to two pages on each side of the current one alive while swiping.
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);

		// Called after binding because showLoading and the response handler use the bound views.
		loadTabs();

		((MainActivity) getActivity()).loadAd("de/stadium");

		return view;
	}

	/**
	 * Pauses the ads that onCreateView loaded before the base class tears down the view.
	 */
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
		return "stadium_visit";
	}

	private void loadTabs() {
		showLoading();

		// bindToLifecycle ties the request to the fragment's lifecycle, and results are handled on
		// the main thread because they change views.
		btdService.getStadiumTabs()
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<List<HybridPage>>bindToLifecycle())
				.subscribe(new Subscriber<List<HybridPage>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						showError(e);
					}

					@Override
					public void onNext(List<HybridPage> hybridPages) {
						// Fixed tabs are shown before the tabs loaded from the server
						hybridPages.add(0, new HybridPage(getResources().getString(R.string.stadium_arrival_tab), "de/stadionbesuch/an-abreise/index.php"));
						hybridPages.add(1, new HybridPage(getResources().getString(R.string.stadium_hospitality_tab), "de/stadionbesuch/hospitality/index.php"));
						hybridPages.add(2, new HybridPage(getResources().getString(R.string.stadium_events_tab), "de/stadionbesuch/events-kongresse/index.php"));


						// A server list of n pages yields n + 3 tabs here, with the fixed ones at
						// positions 0 to 2.
						pagerAdapter = new StadiumPagerAdapter(getContext(), getChildFragmentManager(), hybridPages);
						viewPager.setAdapter(pagerAdapter);
						// Must follow setAdapter; without an adapter the pager ignores the selection.
						viewPager.setCurrentItem(subpage, false);
						// Runs after setAdapter so the tab row is built for the adapter's pages.
						tabLayout.setupWithViewPager(viewPager);
						// Hides the overlay and shows the pager and tabs only once the adapter is
						// set.
						showContent();
					}
				});
	}
}
