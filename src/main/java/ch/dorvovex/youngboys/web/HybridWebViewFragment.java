/*
 * Shows one web page inside the app, configured through an argument Bundle that Builder or
 * newInstance fills. onCreate reads the login and stadium requirements. onCreateView builds a
 * LoadTrackingWebView, subscribes to the login and stadium state buses, and decides whether
 * loadContent runs now or waits, showing a login prompt or stadium message meanwhile.
 * HybridWebClient switches between the progress, error and web views as pages load, and falls back
 * to an offline asset on failure. Once the first page has finished, it turns btd links into app
 * actions; setUserVisibleHint and the bus callbacks retry loading until pageLoaded is set.
 */
package ch.dorvovex.youngboys.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.bus.BooleanFlagBus;
import ch.dorvovex.youngboys.bus.BooleanFlagEvent;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;
import ch.dorvovex.youngboys.bus.DecodedValue;
import ch.dorvovex.youngboys.bus.DecodedValueBus;
import ch.dorvovex.youngboys.gallery.GalleryOverviewFragment;
import ch.dorvovex.youngboys.geofence.GeofenceManager;
import ch.dorvovex.youngboys.login.LoginFragment;
import ch.dorvovex.youngboys.login.SessionRefreshService;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.team.details.PlayerDetailsFragment;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.util.ShareHelper;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class HybridWebViewFragment extends AnalyticsFragment {

	/**
	 * Keys into the fragment's argument Bundle; onCreate and loadUrl also write to it, so the
	 * arguments carry current state as well as the initial configuration.
	 */
	private static final String ARG_HYBRIDWEBVIEW_URL = "ARG_HYBRIDWEBVIEW_URL";
	private static final String ARG_HYBRIDWEBVIEW_POST_DATA = "ARG_HYBRIDWEBVIEW_POST_DATA";
	private static final String ARG_HYBRIDWEBVIEW_TITLE = "ARG_HYBRIDWEBVIEW_TITLE";
	private static final String ARG_HYBRIDWEBVIEW_PRELOAD = "ARG_HYBRIDWEBVIEW_PRELOAD";
	private static final String ARG_HYBRIDWEBVIEW_SHOW_CLOSE = "ARG_HYBRIDWEBVIEW_SHOW_CLOSE";
	private static final String ARG_HYBRIDWEBVIEW_SHOW_BACK = "ARG_HYBRIDWEBVIEW_SHOW_BACK";
	private static final String ARG_HYBRIDWEBVIEW_NO_CACHE = "ARG_HYBRIDWEBVIEW_NO_CACHE";
	private static final String ARG_HYBRIDWEBVIEW_TRACKING_KEY = "ARG_HYBRIDWEBVIEW_TRACKING_KEY";
	private static final String ARG_HYBRIDWEBVIEW_NO_DATA_MESSAGE = "ARG_HYBRIDWEBVIEW_NO_DATA_MESSAGE";
	private static final String ARG_HYBRIDWEBVIEW_STADIUM_REQUIRED = "ARG_HYBRIDWEBVIEW_STADIUM_REQUIRED";
	private static final String ARG_HYBRIDWEBVIEW_LOGIN_REQUIRED = "ARG_HYBRIDWEBVIEW_LOGIN_REQUIRED";
	private static final String ARG_HYBRIDWEBVIEW_ASSET_LOCATION = "ARG_HYBRIDWEBVIEW_ASSET_LOCATION";
	/**
	 * Only read here: when true, shouldOverrideUrlLoading lets the WebView handle every link
	 * itself.
	 */
	private static final String ARG_HYBRIDWEBVIEW_EXTERNAL_PAGE = "ARG_HYBRIDWEBVIEW_EXTERNAL_PAGE";
	/**
	 * Holds the first URL the fragment was created with; see onCreate.
	 */
	private static final String ARG_HYBRIDWEBVIEW_SESSION_ORIGIN = "ARG_HYBRIDWEBVIEW_SESSION_ORIGIN";

	public static class Builder {

		private Bundle arguments;
		private Context context;

		public Builder(Context context) {
			this.context = context;
			this.arguments = new Bundle();
		}

		/**
		 * Create the fragment with the collected arguments
		 */
		public HybridWebViewFragment build() {
			HybridWebViewFragment fragment = new HybridWebViewFragment();
			fragment.setArguments(this.arguments);
			return fragment;
		}

		/**
		 * Set the offline asset page loaded when the URL fails to load
		 */
		public Builder withAssetLocation(String url) {
			this.arguments.putString(ARG_HYBRIDWEBVIEW_ASSET_LOCATION, url);
			return this;
		}

		/**
		 * Set the message shown when there is no data to display
		 */
		public Builder withNoDataMessageRes(int noDataMessageRes) {
			// The message is resolved into a String here, so the fragment needs no resource lookup
			// for it later.
			this.arguments.putString(ARG_HYBRIDWEBVIEW_NO_DATA_MESSAGE, this.context.getString(noDataMessageRes));
			return this;
		}

		/**
		 * Set the URL for this HybridWebView
		 */
		public Builder withUrl(String endpointUrl) {
			this.arguments.putString(ARG_HYBRIDWEBVIEW_URL, endpointUrl);
			return this;
		}

		/**
		 * Set the URL parts (base and endpoint) for this HybridWebView
		 */
		public Builder withUrlParts(String baseUrl, String endpoint) {
			// An empty endpoint stores a null URL, which loadContent answers with the error
			// message instead of loading.
			String url = null;
			if (AppUtils.isNotEmpty(endpoint)) {
				url = baseUrl + endpoint;
			}

			this.arguments.putString(ARG_HYBRIDWEBVIEW_URL, url);
			return this;
		}

		@Deprecated
		/**
		 * Stores POST data in the arguments
		 */
		public Builder withPostData(String postData) {
			this.arguments.putString(ARG_HYBRIDWEBVIEW_POST_DATA, postData);
			return this;
		}

		/**
		 * Set whether the content may be loaded before the fragment is visible
		 */
		public Builder withPreload(boolean preload) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_PRELOAD, preload);
			return this;
		}

		/**
		 * Set the user login is required for this WebView (login is re-prompted
		 * as necessary)
		 */
		public Builder withLoginRequired(boolean loginRequired) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_LOGIN_REQUIRED, loginRequired);
			return this;
		}

		/**
		 * Disable the WebView cache
		 */
		public Builder withNoCache(boolean noCache) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_NO_CACHE, noCache);
			return this;
		}

		/**
		 * Show a 'back' icon instead of the hamburger icon in the toolbar
		 */
		public Builder withShowBack(boolean showBack) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_SHOW_BACK, showBack);
			return this;
		}

		/**
		 * Show a 'Close' X icon in the toolbar
		 */
		public Builder withShowClose(boolean showClose) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_SHOW_CLOSE, showClose);
			return this;
		}

		/**
		 * Set the user stadium geofence is required for this WebView
		 */
		public Builder withStadiumRequired(boolean stadiumRequired) {
			this.arguments.putBoolean(ARG_HYBRIDWEBVIEW_STADIUM_REQUIRED, stadiumRequired);
			return this;
		}

		/**
		 * Set the title for this WebView
		 */
		public Builder withTitle(String title) {
			this.arguments.putString(ARG_HYBRIDWEBVIEW_TITLE, title);
			return this;
		}

		/**
		 * Set the title for this WebView from a string resource
		 */
		public Builder withTitleRes(int titleStringRes) {
			withTitle(this.context.getString(titleStringRes));
			return this;
		}

		/**
		 * Set the tracking key for this WebView
		 */
		public Builder withTrackingKey(String trackingKey) {
			this.arguments.putString(ARG_HYBRIDWEBVIEW_TRACKING_KEY, trackingKey);
			return this;
		}

	}

	/**
	 * Keeps the overlay views in step with each load: onPageStarted shows the progress bar, and
	 * onPageFinished reveals either the page or the error.
	 */
	private class HybridWebClient extends BaseWebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Every loadUrl clears the flag, so this sees only errors flagged during the current
			// load; pageLoaded is set only on this success path.
			if (!HybridWebViewFragment.this.webView.hasLoadingError()) {
				HybridWebViewFragment.this.webView.setVisibility(View.VISIBLE);
				HybridWebViewFragment.this.loadingIndicator.setVisibility(View.GONE);
				HybridWebViewFragment.this.pageLoaded = true;
			}
			else {
				showNoDataError();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showLoading();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			if (!failingUrl.startsWith("file:///") && getArguments().getString(ARG_HYBRIDWEBVIEW_ASSET_LOCATION) != null) {
				webView.loadUrl("file:///android_asset/offline/" + getArguments().getString(ARG_HYBRIDWEBVIEW_ASSET_LOCATION));
			}
			else {
				showNoDataError();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// External pages, and pages whose first document has not finished, navigate normally;
			// btd links are handled only after pageLoaded.
			if (getArguments().getBoolean(ARG_HYBRIDWEBVIEW_EXTERNAL_PAGE)) {
				return false;
			}

			if (!HybridWebViewFragment.this.pageLoaded) {
				return false;
			}

			try {
				// Decoding first means the text after each prefix arrives unescaped; if decoding
				// fails, the raw URL is matched instead.
				url = URLDecoder.decode(url, "UTF-8");
			}
			catch (UnsupportedEncodingException e) {
				Timber.e(e, "UnsupportedEncodingException");
			}

			if (url.startsWith("btd://share?")) {
				String shareText = url.substring("btd://share?".length());
				Analytics.trackState("share-news", GlobalStore.getValues());
				ShareHelper.share(HybridWebViewFragment.this.getActivity(), shareText, HybridWebViewFragment.this.getString(R.string.share_tell_friends_title));
				return true;
			}
			else if (url.startsWith("btd://loadUrl?url=")) {
				String newUrl = url.substring("btd://loadUrl?url=".length());
				// Loads in this same fragment and replaces its URL argument.
				loadUrl(newUrl);
				return true;
			}
			else if (url.startsWith("btd://loadFullScreen?url=")) {
				String newUrl = url.substring("btd://loadFullScreen?url=".length());
				Builder builder = new HybridWebViewFragment.Builder(getContext());
				builder.withUrl(newUrl);
				builder.withTitleRes(R.string.hybrid_title);
				builder.withShowClose(true);

				HybridWebViewFragment fragment = builder.build();
				FragmentNavigator.showFragment(HybridWebViewFragment.this.getActivity(), "Full screen HybridWebView", fragment, false, true, false);
				return true;
			}
			else if (url.startsWith("btd://profile?playerUrl=")) {
				String playerUrl = url.substring("btd://profile?playerUrl=".length());
				FragmentNavigator.showFragment(HybridWebViewFragment.this.getActivity(), "Player Details", PlayerDetailsFragment.newStandaloneInstance(playerUrl), false, true, false);
				return true;
			}
			else if (url.startsWith("btd://gallery?")) {
				String galleryQuery = url.substring("btd://gallery?".length());
				FragmentNavigator.showFragment(HybridWebViewFragment.this.getActivity(), "Gallery", GalleryOverviewFragment.fromUrl(galleryQuery), false, true, true);
				return true;
			}
			else if (url.startsWith("btd://")) {
				// Other app links (e.g. btd://fan/meinyb) go to whoever listens on the bus.
				DecodedValueBus.getInstance().post(new DecodedValue(url));
				return true;
			}

			// Any URL without the btd scheme is left to the WebView.
			return false;
		}

	}

	/**
	 * Static, so the engine is warmed at most once per process.
	 */
	private static boolean webViewWarmedUp;

	public static void preloadWebView(Context context) {
		if (!webViewWarmedUp) {
			// Creating a WebView once initializes the WebView engine ahead of first use
			new WebView(context);
			webViewWarmedUp = true;
		}
	}

	public static HybridWebViewFragment newInstance(String url) {
		HybridWebViewFragment fragment = new HybridWebViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_HYBRIDWEBVIEW_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Filled by the view binder in onCreateView and set to null again on unbind.
	 */
	@BindView(R.id.pb_progress)
	ProgressBar loadingIndicator;
	@BindView(R.id.login_required_container)
	View loginRequiredContainer;
	@BindView(R.id.txt_error)
	TextView errorText;

	/**
	 * Created in code in setupWebView rather than inflated, and null until onCreateView runs.
	 */
	private LoadTrackingWebView webView;
	private String sessionOriginUrl;
	private String noDataMessage;
	private boolean loginRequired;
	private boolean stadiumRequired;
	/**
	 * Becomes true only after a page finishes without error; until then, user-visible hints and
	 * bus events may start further loads.
	 */
	private boolean pageLoaded;
	private View rootView;
	/**
	 * Read once in onCreateView and updated afterwards by the bus subscriptions.
	 */
	private boolean loggedIn;
	private boolean atStadium;
	private Subscription loginSubscription;
	private Subscription stadiumSubscription;

	private void showNoDataError() {
		loadingIndicator.setVisibility(View.GONE);
		errorText.setText(R.string.general_error_no_data);
		errorText.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	private void showLoading() {
		loadingIndicator.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
	}

	private void showLoginRequired() {
		loadingIndicator.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
		loginRequiredContainer.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	private void showErrorMessage() {
		if (getView() == null) {
			return;
		}
		loadingIndicator.setVisibility(View.GONE);
		if (this.webView != null) {
			this.webView.setVisibility(View.GONE);
		}
		if (noDataMessage != null) {
			errorText.setText(noDataMessage);
		}
		else {
			errorText.setText(R.string.general_error_no_data);
		}
		errorText.setVisibility(View.VISIBLE);
	}

	private void showStadiumRequired() {
		loadingIndicator.setVisibility(View.GONE);
		// The fixed message includes the current user's name from UserSession.
		errorText.setText("Hallo " + UserSession.getInstance().getUserName() + ", das Best Player Voting ist nur im Stadion verfügbar. \nFalls Du im Stadion bist, schalte die Funktion 'Standort' in den Einstellungen ein.");
		errorText.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);

	}

	/**
	 * When content is blocked, this also shows the matching message. Login is checked before
	 * stadium, so a logged-out user on a page needing both sees the login prompt.
	 */
	private boolean canShowContent() {
		if (loginRequired && !loggedIn) {
			showLoginRequired();
			return false;
		}
		else if (stadiumRequired && !atStadium) {
			showStadiumRequired();
			return false;
		}

		return true;
	}

	private void setupWebView() {
		webView = new LoadTrackingWebView(this.getContext());
		((ViewGroup) rootView).addView(webView, 0);

		// KitKat and newer render the WebView with a hardware layer, older versions with a
		// software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		webView.setBackgroundColor(getResources().getColor(R.color.colorDefaultContentBackground));
		webView.setWebViewClient(new HybridWebClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);

		if (getArguments().getBoolean(ARG_HYBRIDWEBVIEW_NO_CACHE)) {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Consume long clicks so no context menu or text selection appears
				return true;
			}
		});
	}

	private void loadContent() {
		String url = getArguments().getString(ARG_HYBRIDWEBVIEW_URL);

		if (AppUtils.isNotEmpty(url)) {
			if (this.webView != null) {
				String postData = null;

				// The session id is posted only to pages sharing scheme, host and port with
				// sessionOriginUrl, so a loadUrl to another host sends a plain GET without it.
				if (loginRequired && isSameOrigin(url, this.sessionOriginUrl)) {
					postData = "sid=" + UserSession.getInstance().getSessionId();
				}

				if (postData == null) {
					// NetworkSetup.rewrite is applied to every URL before it is loaded.
					this.webView.loadUrl(NetworkSetup.rewrite(url));
				}
				else {
					this.webView.postUrl(NetworkSetup.rewrite(url), postData.getBytes());
				}
			}
		}
		else {
			showErrorMessage();
		}
	}

	/**
	 * Compares scheme and host case-insensitively and ports exactly. Uri.getPort returns -1 when
	 * no port is given, so an explicit port never matches an omitted one. Paths and queries are
	 * ignored, so two URLs differing only in path match.
	 */
	private static boolean isSameOrigin(String url, String reference) {
		if (url == null || reference == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri origin = Uri.parse(reference);
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(origin.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost())
				&& target.getPort() == origin.getPort();
	}

	@OnClick(R.id.login_button)
	public void loginClicked(View v) {
		FragmentNavigator.showFragment(getActivity(), "Login", LoginFragment.newInstance(), false, true, false);
	}

	/* Lifecycle */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.loginRequired = getArguments().getBoolean(ARG_HYBRIDWEBVIEW_LOGIN_REQUIRED, false);
		this.stadiumRequired = getArguments().getBoolean(ARG_HYBRIDWEBVIEW_STADIUM_REQUIRED, false);
		this.noDataMessage = getArguments().getString(ARG_HYBRIDWEBVIEW_NO_DATA_MESSAGE);
		// loadUrl replaces the URL argument, so a recreated fragment keeps the first URL's origin.
		this.sessionOriginUrl = getArguments().getString(ARG_HYBRIDWEBVIEW_SESSION_ORIGIN, getArguments().getString(ARG_HYBRIDWEBVIEW_URL));
		// Runs on every onCreate; once stored, the value stays the same for this fragment's
		// arguments.
		getArguments().putString(ARG_HYBRIDWEBVIEW_SESSION_ORIGIN, this.sessionOriginUrl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_hybrid_webview, container, false);

		this.unbinder = ButterKnife.bind(this, this.rootView);
		// Login and stadium state are read once here; later changes arrive through the bus
		// subscriptions below.
		this.loggedIn = UserSession.getInstance().isLoggedIn();
		this.atStadium = GeofenceManager.isInsideStadium(this.getContext());

		setupWebView();

		// When both flags are set, the back icon wins; the cast requires the host activity to be
		// MainActivity.
		if (getArguments().getBoolean(ARG_HYBRIDWEBVIEW_SHOW_BACK, false)) {
			((MainActivity) getActivity()).showBackIcon();
		}
		else if (getArguments().getBoolean(ARG_HYBRIDWEBVIEW_SHOW_CLOSE, false)) {
			((MainActivity) getActivity()).showCloseIcon();
		}

		if (getArguments().getString(ARG_HYBRIDWEBVIEW_TITLE) != null) {
			getActivity().setTitle(getArguments().getString(ARG_HYBRIDWEBVIEW_TITLE));
		}

		// Login events change state only for login-required pages, and the new state is checked
		// through canShowContent before loading.
		this.loginSubscription = BooleanStateBus.getInstance().observe().subscribe(new Action1<BooleanStateEvent>() {
			@Override
			public void call(BooleanStateEvent event) {
				if (HybridWebViewFragment.this.loginRequired) {
					HybridWebViewFragment.this.loggedIn = event.enabled;
					// canShowContent shows the login button again if the user is still logged out.
					loginRequiredContainer.setVisibility(View.GONE);
					if (canShowContent()) {
						loadContent();
					}
				}
			}
		});

		this.stadiumSubscription = BooleanFlagBus.getInstance().observe().subscribe(new Action1<BooleanFlagEvent>() {
			@Override
			public void call(BooleanFlagEvent event) {
				if (HybridWebViewFragment.this.stadiumRequired) {
					HybridWebViewFragment.this.atStadium = event.enabled;
					if (canShowContent()) {
						loadContent();
					}
				}
			}
		});

		// An unrestricted page loads now if it is visible or preloading is allowed, which is the
		// default. Otherwise a non-stadium page loads when the user is logged in and needs no
		// session refresh, and failing that a logged-out user of a login page sees the prompt. A
		// pending refresh leaves loading to setUserVisibleHint and the login bus.
		if ((getUserVisibleHint() || getArguments().getBoolean(ARG_HYBRIDWEBVIEW_PRELOAD, true)) && !loginRequired && !stadiumRequired) {
			loadContent();
		}
		else if (!stadiumRequired && loggedIn && !UserSession.getInstance().needsSessionRefresh()) {
			loadContent();
		}
		else {
			if (this.loginRequired && !this.loggedIn) {
				showLoginRequired();
			}
		}

		// Stadium pages are handled here: canShowContent runs only when stadiumRequired and may
		// show the login or stadium message, and loading waits while a login page's session needs
		// refreshing.
		if (stadiumRequired && canShowContent() && !(loginRequired && UserSession.getInstance().needsSessionRefresh())) {
			loadContent();
		}
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		// Unsubscribing first keeps bus events from touching views that are about to be unbound,
		// or the WebView that is about to be destroyed.
		this.loginSubscription.unsubscribe();
		this.stadiumSubscription.unsubscribe();
		if (this.webView != null) {
			this.webView.setWebViewClient(null);
			this.webView.destroy();
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.webView != null) {
			this.webView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.webView != null) {
			this.webView.onResume();
		}
		// Re-runs the visibility check on resume, so a page that has not loaded yet gets another
		// attempt.
		setUserVisibleHint(getUserVisibleHint());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Login pages never load here: they only start SessionRefreshService when a logged-in
		// session needs refreshing, leaving loading to onCreateView and the login bus
		// subscription.
		if (isVisibleToUser && !this.pageLoaded) {
			if (this.loginRequired) {
				if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().needsSessionRefresh()) {
					Intent intent = new Intent(getActivity(), SessionRefreshService.class);
					getActivity().startService(intent);
				}
			}
			else if (!this.stadiumRequired || this.atStadium) {
				// A stadium page loads only inside the stadium; until then it keeps its message.
				loadContent();
			}
		}
	}

	@Override
	protected String getTrackingName() {
		return getArguments().getString(ARG_HYBRIDWEBVIEW_TRACKING_KEY);
	}

	@Override
	public boolean handleBackPressed() {
		if (this.webView != null && this.webView.canGoBack() && (this.webView.getUrl() != null && !this.webView.getUrl().startsWith("file://"))) {
			this.webView.goBack();
			return true;
		}
		else {
			return super.handleBackPressed();
		}
	}

	public void loadUrl(String url) {
		// Replacing the argument makes later reloads, e.g. from bus events or setUserVisibleHint,
		// use this URL; sessionOriginUrl stays unchanged.
		getArguments().putString(ARG_HYBRIDWEBVIEW_URL, url);
		loadContent();
	}

}
