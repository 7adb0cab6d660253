/*
 * Shows a VelveliaView feed for one sdkId and feed type, with pull-to-refresh. newInstance stores
 * both values in the arguments and onCreate reads them back. onCreateView registers this fragment
 * as listener of the feed and of the swipe layout, then starts the load. The loaded, empty and
 * error callbacks all end the loading state through showLoadedContent, while new posts show the
 * loading layout again.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.xentran.bscyb.R;

import com.velvelia.ui.FeedType;
import com.velvelia.ui.VelveliaView;
import com.velvelia.ui.VelveliaViewListener;

public class NewsRoomViewFragment extends AnalyticsFragment implements VelveliaViewListener, SwipeRefreshLayout.OnRefreshListener {
	private static final String ARG_SDK_ID = "ARG_SDK_ID";
	private static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";

	@BindView(R.id.velveliaView)
	VelveliaView velveliaView;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.loadingLayout)
	View loadingLayout;

	private String sdkId;
	private FeedType viewType;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment NewsRoomViewFragment.
	 */
	public static NewsRoomViewFragment newInstance(final String sdkId, final FeedType viewType) {
		NewsRoomViewFragment fragment = new NewsRoomViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SDK_ID, sdkId);
		args.putSerializable(ARG_VIEW_TYPE, viewType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads back the values newInstance stored; the feed type returns as a Serializable and is
		// cast to FeedType.
		sdkId = getArguments().getString(ARG_SDK_ID);
		viewType = (FeedType) getArguments().getSerializable(ARG_VIEW_TYPE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.fragment_newsroom_view, container, false);
		unbinder = ButterKnife.bind(this, view);

		// The listeners are registered before load, so callbacks the load triggers reach this
		// fragment.
		velveliaView.setVelveliaViewListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		velveliaView.load(sdkId, viewType, 10);

		return view;
	}

	@Override
	public void onPageLoaded() {
		showLoadedContent();
	}

	@Override
	public void onRefresh() {
		// A swipe asks the feed to refresh; the spinner is stopped later, in onRefreshed or
		// showLoadedContent.
		velveliaView.refreshPosts();
	}

	@Override
	public void onNewPosts() {
		// The null check covers callbacks arriving after unbind has cleared the bound fields.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEmptyPage() {
		// Empty and error outcomes are handled like a loaded page, so the loading layout never
		// stays on screen.
		showLoadedContent();
	}

	@Override
	public void onRefreshed() {
		// setRefreshing is posted to the layout's message queue instead of being called directly.
		// The layout is kept in a local, as the bindings may be cleared before the post runs.
		final SwipeRefreshLayout layout = swipeRefreshLayout;
		if (layout != null) {
			layout.post(new Runnable() {
				@Override
				public void run() {
					layout.setRefreshing(false);
				}
			});
		}
	}

	@Override
	public void onError(final int errorCode, final String description) {
		showLoadedContent();
	}

	/**
	 * Every check guards against fields already cleared by unbind. The spinner uses the same
	 * local-copy-and-post pattern as onRefreshed.
	 */
	private void showLoadedContent() {
		if (velveliaView != null) {
			velveliaView.setVisibility(View.VISIBLE);
		}
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
		final SwipeRefreshLayout layout = swipeRefreshLayout;
		if (layout != null) {
			layout.post(new Runnable() {
				@Override
				public void run() {
					layout.setRefreshing(false);
				}
			});
		}
	}

	@Override
	protected String getTrackingName() {
		// LiveBlog gets the blog tracking name; any other feed type gets the social buzz name.
		return viewType == FeedType.LiveBlog ? "matchcenter/newsroom/dr_yb_blog" : "matchcenter/newsroom/social_buzz";
	}

}
