/*
 * A WebViewClient for all web views that also records load failures, but only on a
 * LoadTrackingWebView.
 */
package ch.dorvovex.youngboys.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Marks a LoadTrackingWebView as failed when its page cannot be loaded, so that
 * onPageFinished can tell a failed load from a loaded page.
 */
public class BaseWebViewClient extends WebViewClient {

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Other WebView types are left unchanged, since only LoadTrackingWebView has the error
		// flag.
		if (view instanceof LoadTrackingWebView) {
			((LoadTrackingWebView) view).setLoadingError(true);
		}
	}
}
