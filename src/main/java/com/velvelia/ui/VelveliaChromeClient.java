package com.velvelia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * ChromeClient to handle javascript alerts, prompts, console messages and
 * full screen video.
 */
public class VelveliaChromeClient extends WebChromeClient {
    private View contentView;
    private VelveliaChromeClient.AlertListener alertListener;
    private VelveliaChromeClient.FullScreenListener fullScreenListener;
    private FrameLayout customViewContainer;
    private CustomViewCallback customViewCallback;
    private boolean customViewShowing;

    private ViewGroup videoContainer;


    /**
     * While a full-screen video shows, contentView is hidden and videoContainer holds the video.
     */
    protected VelveliaChromeClient(View contentView, ViewGroup videoContainer) {
        this.contentView = contentView;
        this.videoContainer = videoContainer;
        customViewShowing = false;
    }

    public void setVideoContainer(RelativeLayout videoContainer){
        this.videoContainer = videoContainer;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    /**
     * Interface definition for a callback to be invoked to indicate the current window
     * host is entered or exited fullscreen.
     */
    public interface FullScreenListener {
    	/**
         * Notifies that full screen video mode was entered or exited.
         *
         * @param fullscreen The fullscreen window mode state as requested.
         */
        public void onFullScreenChanged(boolean fullscreen);
    }

    /**
     * Interface definition for a callback to be invoked to indicate a JavaScript alert.
     */
    public interface AlertListener {
        /**
         * A callback invoked when the page shows a JavaScript alert.
         *
         * @param message The message of the JavaScript alert.
         */
        public void onAlertMessage(String message);
    }

    @Override
    public void onHideCustomView() {
        // The guard makes a hide without a matching show do nothing.
        if (customViewShowing) {
            //hide the video view, remove it, and show the non-video view
            videoContainer.setVisibility(View.INVISIBLE);
            videoContainer.removeView(customViewContainer);
            contentView.setVisibility(View.VISIBLE);
            
            //call back to the webview that we're done with the video
            if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
                customViewCallback.onCustomViewHidden();
            }

            // Clearing the state lets the next show start fresh and drops the references to the
            // video view.
            customViewShowing = false;
            customViewContainer = null;
            customViewCallback = null;

            if (fullScreenListener != null) {
                fullScreenListener.onFullScreenChanged(false);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Confirming closes the alert with no dialog, and returning true marks it handled.
        // setAlertListener must be called before the page alerts.
        result.confirm();
        alertListener.onAlertMessage(message);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts are answered at once and no dialog is shown.
        result.confirm();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // Returning true marks console messages as handled.
        return true;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored, and both variants share one path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only FrameLayout views are shown. Any other view is ignored, and its callback is not
        // kept.
        if (view instanceof FrameLayout){
            FrameLayout frameLayout = (FrameLayout) view;
            customViewShowing = true;
            customViewContainer = frameLayout;
            customViewCallback = callback;

            //hide the non-video view and add the video view
            contentView.setVisibility(View.INVISIBLE);
            // MATCH_PARENT makes the video fill the whole container.
            videoContainer.addView(customViewContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.VISIBLE);

            if (fullScreenListener != null) {
                fullScreenListener.onFullScreenChanged(true);
            }
        }
    }

    protected void setAlertListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }
    
    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }
}
