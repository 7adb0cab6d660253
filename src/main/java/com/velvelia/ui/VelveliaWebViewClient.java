/*
 * Forwards page starts and three kinds of network error to a WebViewListener. A page that fails
 * with one of those errors is replaced by a bundled error page. The client holds the web view so
 * it can stop the failed load and start that replacement itself. Navigations the page starts are
 * blocked.
 */
package com.velvelia.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles web view events.
 */
 class VelveliaWebViewClient extends WebViewClient {

    WebViewListener listener;
    VelveliaWebView webView;

    /**
     * Pairs each WebViewClient error constant this class handles with the text sent to the
     * listener. Other codes are not reported.
     */
    public enum ErrorCode {
        HOST_LOOK_UP_FAILED(WebViewClient.ERROR_HOST_LOOKUP, "Server or proxy hostname lookup failed "),
        FAILED_TO_CONNECT_TO_THE_SERVER(WebViewClient.ERROR_CONNECT, "Failed to connect to the server"),
        CONNECTION_TIME_OUT(WebViewClient.ERROR_TIMEOUT, "Connection timed out");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Interface definition for callbacks invoked when a page starts loading
     * or fails to load.
     */
    public interface WebViewListener {
        /**
         * A callback invoked when a page starts loading.
         */
        public void onPageStarted(String url);

        // called for host lookup, connection and timeout errors.
        void onReceivedError(int errorCode, String description);
    }


    /**
     * The listener must be non-null, since page starts and handled errors call it without a check.
     */
    protected VelveliaWebViewClient(VelveliaWebView view, WebViewListener listener) {
        this.webView = view;
        this.listener = listener;
    }

    private void loadErrorPage(){
        webView.loadUrl("file:///android_asset/error.html");
    }

    /**
     * Returning true keeps the view from following any navigation the page starts, and nothing
     * here opens the URL elsewhere.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each handled code notifies the listener first, then stops the failed load before
            // switching to the error page.
            if (errorCode == ErrorCode.HOST_LOOK_UP_FAILED.code) {
                listener.onReceivedError(errorCode, ErrorCode.HOST_LOOK_UP_FAILED.message);
                try{webView.stopLoading();} catch (Exception e) {}
                // This load fires onPageStarted too, which VelveliaView ignores because the URL
                // differs.
                loadErrorPage();
            } else if (errorCode == ErrorCode.FAILED_TO_CONNECT_TO_THE_SERVER.code) {
                listener.onReceivedError(errorCode, ErrorCode.FAILED_TO_CONNECT_TO_THE_SERVER.message);
                try{webView.stopLoading();} catch (Exception e) {}
                loadErrorPage();
            } else if (errorCode == ErrorCode.CONNECTION_TIME_OUT.code) {
                listener.onReceivedError(errorCode, ErrorCode.CONNECTION_TIME_OUT.message);
                try{webView.stopLoading();} catch (Exception e) {}
                loadErrorPage();
            }
        // Reached for every error code, including those matched by no branch above.
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * Host lookup and timeout get their own texts. Any other code, even one not in ErrorCode, gets
     * the connection failure text.
     */
    public String getErrorMessage(int errorCode) {
        if (errorCode == ErrorCode.HOST_LOOK_UP_FAILED.code) {
            return ErrorCode.HOST_LOOK_UP_FAILED.message;
        } else if (errorCode == ErrorCode.CONNECTION_TIME_OUT.code) {
            return ErrorCode.CONNECTION_TIME_OUT.message;
        } else {
            return ErrorCode.FAILED_TO_CONNECT_TO_THE_SERVER.message;
        }
    }
}
