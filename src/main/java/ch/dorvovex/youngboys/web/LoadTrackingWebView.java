/*
 * WebView that keeps a load-error flag: setLoadingError sets it, and each loadUrl overload clears
 * it after starting the load. hasLoadingError therefore reflects only failures reported since the
 * latest loadUrl call. postUrl is not overridden, so a POST load leaves the flag as it was.
 */
package ch.dorvovex.youngboys.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class LoadTrackingWebView extends WebView {
	public LoadTrackingWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadTrackingWebView(Context context) {
		super(context);
	}

	/**
	 * Constructors leave it at false; only setLoadingError sets it and only the loadUrl overloads
	 * clear it.
	 */
	private boolean loadingError;

	public LoadTrackingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public boolean hasLoadingError() {
		return this.loadingError;
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		this.loadingError = false;
	}

	public void setLoadingError(boolean loadingError) {
		this.loadingError = loadingError;
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(url, additionalHttpHeaders);
		this.loadingError = false;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LoadTrackingWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public LoadTrackingWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
	}

}
