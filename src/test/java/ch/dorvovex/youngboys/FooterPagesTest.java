/*
 * Robolectric tests for the drawer footer. The terms, impressum and contact links load web pages
 * in a HybridWebViewFragment, and the website link opens a custom tab. Before launch, start
 * registers a fake browser with a custom tabs service in the shadow package manager.
 * openFooterPage clicks a footer view, settles, and returns the current fragment's first child as
 * the LoadTrackingWebView, whose last loaded URL and visibility the tests check. Load failures are
 * simulated by calling the web view client's callbacks directly.
 */
package ch.dorvovex.youngboys;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.dorvovex.youngboys.web.LoadTrackingWebView;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FooterPagesTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Registration has to come before launch, because the website test expects one bound
        // service connection right after launch with no further step.
        installBrowserWithCustomTabs();
        controller = AppHost.launch();
        activity = controller.get();
    }

    private static void installBrowserWithCustomTabs() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // A view intent for a bare http address resolves to the fake browser's activity.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "org.example.browser";
        service.serviceInfo.name = "org.example.browser.Tabs";
        // The custom tabs service action, restricted to the browser's package, resolves to its
        // service.
        pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"), service);
        // Binding to that component hands back a plain Binder, so the activity's bindService call
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("org.example.browser", "org.example.browser.Tabs"), new Binder());
    }

    private LoadTrackingWebView openFooterPage(int id) {
        activity.drawer.getFooter().findViewById(id).performClick();
        AppHost.settle();
        HybridWebViewFragment page = (HybridWebViewFragment) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        // The web view is taken to be the first child of the page's root view group.
        return (LoadTrackingWebView) ((android.view.ViewGroup) page.getView()).getChildAt(0);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void termsImpressumAndContactShowTheirPages() {
        assertEquals(server.get().url() + "/de/rechtliches.php", shadowOf(openFooterPage(R.id.terms)).getLastLoadedUrl());
        assertEquals("Rechtliches", title());
        assertEquals(server.get().url() + "/de/impressum.php", shadowOf(openFooterPage(R.id.impressum)).getLastLoadedUrl());
        assertEquals("Impressum", title());
        // Once a session exists, the contact address carries the session id as a query parameter.
        UserSession.getInstance().updateSession("s-42", "1001", "mitglied@example.org", "Mia", "female", null);
        assertTrue(shadowOf(openFooterPage(R.id.contact)).getLastLoadedUrl().endsWith("/de/kontakt.php?&sid=s-42"));
        assertEquals("Kontakt", title());
    }

    @Test
    public void anUnreachablePageShowsItsOfflineCopy() {
        LoadTrackingWebView webView = openFooterPage(R.id.terms);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = shadowOf(webView).getLastLoadedUrl();
        // Replays a failed load: start, a host lookup error, then finish. The client must then
        // load the bundled offline copy of the same page from the app's assets.
        client.onPageStarted(webView, url, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", url);
        client.onPageFinished(webView, url);
        assertEquals("file:///android_asset/offline/de/rechtliches.html", shadowOf(webView).getLastLoadedUrl());
        // When the offline copy finishes loading, the web view must be visible again.
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aFailingOfflineCopyLeavesTheNoDataMessage() {
        LoadTrackingWebView webView = openFooterPage(R.id.impressum);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String asset = "file:///android_asset/offline/de/impressum.html";
        // Here the offline copy itself fails, so nothing further is loaded. The view keeps its
        // loading error and is hidden, and the no-data message is shown instead.
        client.onReceivedError(webView, WebViewClient.ERROR_FILE_NOT_FOUND, "missing", asset);
        client.onPageFinished(webView, asset);
        assertTrue(webView.hasLoadingError());
        assertEquals(View.GONE, webView.getVisibility());
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.general_error_no_data)));
    }

    @Test
    public void websiteOpensACustomTabOfTheBrowserBoundWhileStarted() {
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        activity.drawer.getFooter().findViewById(R.id.website).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://www.bscyb.ch/", tab.getDataString());
        // Stopping the activity must unbind the custom tabs service bound at start.
        controller.stop();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
