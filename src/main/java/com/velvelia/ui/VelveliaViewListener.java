package com.velvelia.ui;

/**
 * VelveliaView checks for a null listener before each call, so setting one is optional.
 */
public interface VelveliaViewListener {

    /**
     * The webview has loaded a valid page.
     */
    void onPageLoaded();

    /**
     * The webview has loaded a valid page but the page is empty.
     */
    void onEmptyPage();

    // the webview started loading the last requested feed URL.
    void onNewPosts();

    // webview error.
    void onError(int errorCode, String description);

    // the feed was refreshed or the refresh failed.
    void onRefreshed();
}
