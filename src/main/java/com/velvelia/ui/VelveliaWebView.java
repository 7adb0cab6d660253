package com.velvelia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Web view that runs JavaScript when it is ready.
 */
public class VelveliaWebView extends WebView {

	/**
	 * Static and single-threaded, so the pending scripts of all instances wait one at a time, in
	 * the order they were queued.
	 */
	private static ExecutorService scriptExecutor = Executors.newSingleThreadExecutor();
	private volatile boolean ready = false;

	public VelveliaWebView(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebChromeClient(WebChromeClient client) {
		// The page talks back through JavaScript alerts, so scripts are enabled whenever a chrome
		// client is set.
		getSettings().setJavaScriptEnabled(true);
		super.setWebChromeClient(client);
	}

	@Override
    public void loadData(
            String data,
            String mimeType,
            String encodingType) {

        super.loadData(data, mimeType, encodingType);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl,
            String data,
            String mimeType,
            String encoding,
            String historyUrl) {

        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(url, additionalHttpHeaders);
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	public VelveliaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VelveliaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs the script now if ready. Otherwise a background task polls every 100 ms and runs it
	 * once the page is ready, or drops it when the view leaves its window first.
	 */
	public void evaluateWhenReady(String script){
		if (ready){
			evaluateScript(script);
		} else {
			new PendingScriptTask(script).executeOnExecutor(scriptExecutor);
		}
	}

	public void setReadyState(boolean state){
		ready = state;
	}

	/**
	 * Execute JavaScript on the page using the Javascript engine available
	 * @param script Script to execute on the page
	 */
	private void evaluateScript(String script){
		// evaluateJavascript exists from API 19. Older versions run the script as a javascript:
		// URL, which is why callers include that prefix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			evaluateJavascript(script, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String s) {

				}
			});
		} else {
			this.loadUrl(script);
		}
	}

	// wait until WebView is ready and then execute script.
	private class PendingScriptTask extends AsyncTask<Void, Void, Void> {

		private String script;

		public PendingScriptTask(String script){
			this.script = script;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Blocks only the executor thread. The loop ends once setReadyState(true) is called or
			// the view is detached from its window.
			while(!ready && getWindowToken() != null)
				pause(100);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, where WebView calls must be made.
			if (ready) evaluateScript(script);
		}

		private synchronized void pause(long millis){
			try {
				// A timed wait on the task acts as a sleep. An interrupt just ends this pause, and
				// the loop checks again.
				wait(millis);
			} catch (InterruptedException ex){
				//do nothing
			}
		}
	}
}
