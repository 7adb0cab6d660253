package com.velvelia.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.client.ActivityLifecycleHelper;
import app.client.FootballApiClient;
import app.client.R;

import ch.dorvovex.youngboys.NetworkSetup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.velvelia.core.model.AlertMessage;

/**
 * Loads the match social feed or live blog based on the API URL templates.
 */
public class VelveliaView
        extends RelativeLayout
        implements VelveliaChromeClient.FullScreenListener,
		VelveliaChromeClient.AlertListener,
		VelveliaWebViewClient.WebViewListener,
		View.OnLongClickListener {

	private VelveliaWebView webView;
	private ViewGroup videoContainer;
	private VelveliaViewListener listener;
	private String lastLoadedUrl;

	private VelveliaChromeClient mainWebViewChromeClient;


    /**
     * load() replaces {match_id} and {feed_frequency}, so both placeholders must keep exactly this
     * spelling.
     */
    private String socialUrlTemplate =
            "https://football.feeds.example/api/webview/{match_id}/" +
                    "social?count={feed_frequency}";

    private String liveBlogUrlTemplate =
            "https://football.feeds.example/api/webview/{match_id}/" +
                    "liveblog?count={feed_frequency}";

	protected View rootView;

	/**
	 * All three constructors inflate the same layout and then call initViews().
	 */
	public VelveliaView (Context context) {
		super(context);
		rootView = LayoutInflater.from(context).inflate(R.layout.velvelia_view, this);
		initViews();
	}

	/**
	 * Refresh the current view with new posts.
	 */
	public void refreshPosts(){
		if (webView != null){
			// Until the page reports PAGE_LOADED, the script is queued and runs once the page is
			// ready.
			webView.evaluateWhenReady("javascript:loadNewPosts()");
		}
	}

	/**
	 * Keeps the chrome client's video container in step with this view's container.
	 */
	public void setFullScreenVideoView(RelativeLayout videoContainer){
	    this.videoContainer = videoContainer;
		mainWebViewChromeClient.setVideoContainer(videoContainer);
    }

    public void setVelveliaViewListener(VelveliaViewListener listener) {
        this.listener = listener;
    }

	protected void initViews(){
		webView = rootView.findViewById(R.id.webView_velveLia);

		//video related part
		View nonVideoLayout = rootView.findViewById(R.id.nonVideoLayout);
		videoContainer = rootView.findViewById(R.id.videoLayout);
		mainWebViewChromeClient = new VelveliaChromeClient(nonVideoLayout, videoContainer) {
			@Override
			public void onProgressChanged(WebView webView, int progress){
			}
		};

		mainWebViewChromeClient.setFullScreenListener(this);
		mainWebViewChromeClient.setAlertListener(this);
        webView.setWebChromeClient(mainWebViewChromeClient);
        webView.setWebViewClient(new VelveliaWebViewClient(webView, this));
		webView.setOnLongClickListener(this);

		// Pause the web view while the activity is paused and resume it with the activity, until the
		// activity is destroyed.
		FootballApiClient.getInstance()
				.getLifecycleHelper()
				.register(new ActivityLifecycleHelper.ActivityLifecycleListener() {
					@Override
					public void onActivityPaused(Activity activity) {
						if (webView != null) webView.onPause();
						super.onActivityPaused(activity);
					}

					@Override
					public void onActivityResumed(Activity activity) {
						if (webView != null) webView.onResume();
						super.onActivityResumed(activity);
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						// The view ends with its activity, and so does this listener.
						if (activity == getContext()) {
							FootballApiClient.getInstance().getLifecycleHelper().unregister(this);
						}
					}
				});
	}

	public VelveliaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = LayoutInflater.from(context).inflate(R.layout.velvelia_view, this);
		initViews();
	}

	public VelveliaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rootView = LayoutInflater.from(context).inflate(R.layout.velvelia_view, this);
		initViews();
	}

	/**
	 * Loads the match feed using the API URL, inserts the unique match ID
	 * in the API URL.
	 * Unloads the current page and clears the cache first.
	 * @param matchID Value of the match to load.
	 * @param feedFrequency The frequency of the feed
	 * @param feedType desired type of feed (social or live blog)
	 */
	public void load(String matchID, FeedType feedType, int feedFrequency){
		// Stopping, blanking and clearing the cache first keeps the previous feed from showing or
		// being served from cache for the new one.
		webView.stopLoading();
		webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.clearCache(true);

		switch (feedType){
			case Social:
				// For example, match "123" with frequency 20 gives
				// .../webview/123/social?count=20. A null matchID makes replace throw.
				String socialUrl = NetworkSetup.rewrite(socialUrlTemplate
						.replace("{match_id}", matchID)
						.replace("{feed_frequency}", feedFrequency + ""));
				// onPageStarted compares against this, so about:blank and the error page are not
				// reported as new posts.
				lastLoadedUrl = socialUrl;
				webView.loadUrl(socialUrl);
				break;
			case LiveBlog:
				String liveBlogUrl = NetworkSetup.rewrite(liveBlogUrlTemplate
						.replace("{match_id}", matchID)
						.replace("{feed_frequency}", feedFrequency + ""));
				lastLoadedUrl = liveBlogUrl;
				webView.loadUrl(liveBlogUrl);
				break;
			default:break;
		}
	}

    @Override
    public void onFullScreenChanged(boolean fullScreen) {

    }

    @Override
	public void onPageStarted(String url){
		// Only the requested feed URL counts. Blank and error pages also start loading here.
		if (listener != null && url.equals(lastLoadedUrl)){
            listener.onNewPosts();
        }
	}

	@Override
	public void onReceivedError(int errorCode, String description){
		if (listener != null){
			listener.onError(errorCode, description);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning false leaves the long click unconsumed, so default handling still runs.
		return false;
	}

	@Override
	public void onAlertMessage(String message) {
		// The page reports its state through JavaScript alerts whose text is JSON with an
		// alertMessage field. Alerts of other scripts on the page are not JSON and are ignored.
		AlertMessage alertMessage;
		try {
			alertMessage = new Gson().fromJson(message, AlertMessage.class);
		} catch (JsonSyntaxException e) {
			return;
		}

		if (alertMessage == null || alertMessage.alertMessage == null){
			return;
		}

		switch(alertMessage.alertMessage){
			case "PAGE_LOADED":
				// Marks the page ready so queued and later scripts can run.
				webView.setReadyState(true);
				if (alertMessage.isAlertExtra("EMPTY_PAGE")){
					if (listener != null) listener.onEmptyPage();
				} else {
					if (listener != null) listener.onPageLoaded();
				}
				break;

			case "NEWSROOM_REFRESHED":
				if (listener != null) listener.onRefreshed();
				break;

			case "NEWSROOM_REFRESH_FAIL":
				// A failed refresh is reported the same way as a successful one.
				if (listener != null) listener.onRefreshed();
				break;

			default:
				break;
		}
	}
}
