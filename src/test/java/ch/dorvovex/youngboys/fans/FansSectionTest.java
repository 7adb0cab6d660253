/*
 * Robolectric tests for the fans section: its tabbed ViewPager, the login gate on the voting tab,
 * btd links from hybrid web pages, the photo flow from camera to UploadService, and how a refused
 * upload is reported. The static helpers fans, pager and page reach the FansOverviewFragment shown
 * by FragmentNavigator and its pages. page asks the pager adapter for the fragment at a position.
 * Each test launches its own MainActivity through AppHost, while the server rule answers requests
 * and records hits and uploads. Upload work finishes on other threads, so those tests poll with
 * sleeps for up to five seconds.
 */
package ch.dorvovex.youngboys.fans;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.PrefsHelper;
import ch.dorvovex.youngboys.fans.upload.UploadService;
import ch.dorvovex.youngboys.gallery.GalleryOverviewFragment;
import ch.dorvovex.youngboys.team.details.PlayerDetailsFragment;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static ch.dorvovex.youngboys.login.LoginJobsTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansSectionTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();

    static FansOverviewFragment fans(MainActivity activity) {
        return (FansOverviewFragment) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
    }

    static ViewPager pager(MainActivity activity) {
        return (ViewPager) fans(activity).getView().findViewById(R.id.viewpager);
    }

    /** The page fragment of the fans pager whose tab is at position. */
    static Fragment page(MainActivity activity, int position) {
        return (Fragment) pager(activity).getAdapter().instantiateItem(pager(activity), position);
    }

    @Test
    public void votingButtonOpensVotingTabWhereAGuestLogsInToSeeThePage() {
        // The flag is stored before launch so the started app already reads it. The test then
        // relies on the bpv button being present on the shown screen.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "AppPreferences", "inside_stadium", true);
        MainActivity activity = AppHost.launch().get();
        activity.findViewById(R.id.bpv_button).performClick();
        AppHost.settle();

        // The button must open the fans section on its second tab, index 1, titled for the voting.
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Best Player Voting", pager(activity).getAdapter().getPageTitle(1));
        View voting = page(activity, 1).getView();
        assertEquals(View.VISIBLE, voting.findViewById(R.id.login_required_container).getVisibility());

        voting.findViewById(R.id.login_button).performClick();
        AppHost.settle();
        // Logs in through LoginJobsTest's helper. Afterwards the same voting view must hide its
        // login prompt, a login request must have been sent, and the fans pager must still show
        // tab 1.
        login(activity, "fan@example.org", "fan12345");

        assertEquals(View.GONE, voting.findViewById(R.id.login_required_container).getVisibility());
        assertTrue(server.get().hits("/appws/login.php").size() > 0);
        assertTrue(fans(activity) != null && pager(activity).getCurrentItem() == 1);
    }

    @Test
    public void eachBtdLinkDoesItsOneThing() {
        MainActivity activity = AppHost.launch().get();
        // Section 2 opens the fans pager. Its tab 4 is the fan clubs web page used for the link
        // checks.
        activity.openSection(2);
        AppHost.settle();
        pager(activity).setCurrentItem(4, false);
        AppHost.settle();
        HybridWebViewFragment fanclubs = (HybridWebViewFragment) page(activity, 4);
        WebView webView = (WebView) ((android.view.ViewGroup) fanclubs.getView()).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/de/fans/fanclubs/index.php"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());

        // Every btd address must be consumed by the client, which returns true, and each host does
        // one thing. share starts a chooser, loadUrl loads the decoded address in the same web
        // view, profile opens player details, gallery opens a gallery overview, loadFullScreen
        // pushes a fragment with the full screen tag, and fan/meinyb returns the pager to tab 0.
        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://share?Ich%20bin%20dabei"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // The url parameter is percent-encoded. After decoding, the same web view must have loaded
        // its path.
        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://loadUrl?url=https%3A%2F%2Fclub-app.example%2Fde%2Ffans%2Ftippspiel%2Frangliste.php"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/de/fans/tippspiel/rangliste.php"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://profile?playerUrl=appfeed/de_player_10.json"));
        AppHost.settle();
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof PlayerDetailsFragment);

        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://gallery?appfeed/de_gallery_5102.json"));
        AppHost.settle();
        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof GalleryOverviewFragment);

        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://loadFullScreen?url=https%3A%2F%2Fclub-app.example%2Fde%2Ffans%2F-meinyb%2Finfo.php"));
        AppHost.settle();
        assertEquals("Full screen HybridWebView", FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()).getTag());

        assertTrue(client.shouldOverrideUrlLoading(webView, "btd://fan/meinyb"));
        AppHost.settle();
        assertEquals(0, pager(activity).getCurrentItem());
        assertTrue(page(activity, 0) instanceof MyYBFragment);
    }

    @Test
    public void tappingTheTermsTextOpensTheTerms() {
        MainActivity activity = AppHost.launch().get();
        activity.openSection(2);
        AppHost.settle();
        // The terms text must carry exactly one clickable span. Clicking it opens the
        // participation terms page in a web view.
        TextView terms = page(activity, 0).getView().findViewById(R.id.terms_text);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(1, links.length);

        links[0].onClick(terms);
        AppHost.settle();
        WebView webView = AppHost.find(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()).getView(), WebView.class);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/de/fans/-meinyb/teilnahmebedingungen.php"));
    }

    @Test
    public void photoTakenAfterAcceptingTheTermsArrivesOnTheServer() throws Exception {
        MainActivity activity = AppHost.launch().get();
        activity.openSection(2);
        AppHost.settle();
        View myYb = page(activity, 0).getView();

        // Each click is followed by an idle main looper: ButterKnife takes one click per frame.
        myYb.findViewById(R.id.take_picture_button).performClick();
        shadowOf(getMainLooper()).idle();
        // While the terms checkbox is unticked, tapping the button starts no camera.
        assertNull(shadowOf(activity).getNextStartedActivity());

        myYb.findViewById(R.id.terms_checkbox).performClick();
        shadowOf(getMainLooper()).idle();
        myYb.findViewById(R.id.take_picture_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The camera is started for a result, and this same intent is used below to deliver that
        // result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The host's camera app writes the picture into the file the shared uri names.
        byte[] picture = {1, 2, 3, 4, 5};
        // The output must be a content uri. The test treats its last path segment as the name of a
        // file in the cache directory.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        Files.write(new File(activity.getCacheDir(), output.getLastPathSegment()).toPath(), picture);
        // Delivering RESULT_OK must start UploadService with the image's path in ARG_IMAGE_NAME.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        Intent upload = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        File image = new File(upload.getStringExtra("ARG_IMAGE_NAME"));
        // The service is run by hand and uploads off the main thread. The loop waits up to 50
        // times 100 ms for the local file to be deleted, which marks the upload as finished.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        for (int i = 0; i < 50 && image.exists(); i++) {
            Thread.sleep(100);
        }

        assertFalse(image.exists());
        // The server must have stored exactly the captured bytes under the name image.jpg.
        assertArrayEquals(picture, Files.readAllBytes(new File(server.get().uploads, "image.jpg").toPath()));
    }

    @Test
    public void aRefusedUploadIsNotReportedAsASuccess() throws Exception {
        // The server answers the upload with result false, so the service must treat it as a
        // failure even though the request itself went through.
        server.get().put("/appws/upload.php", "{\"result\":false}");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent upload = new Intent().putExtra("ARG_IMAGE_NAME", image.getAbsolutePath());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        String shown = null;
        // Polls notification 300 until its text is no longer the in-progress message, at most 50
        // times 100 ms. shown stays null while no notification exists.
        for (int i = 0; i < 50 && (shown == null || shown.equals("Foto wird hochgeladen...")); i++) {
            Thread.sleep(100);
            Notification last = shadowOf(notifications).getNotification(300);
            shown = last == null ? null : last.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        }

        // A refused upload keeps the local image, whereas a successful one deletes it.
        assertTrue(image.exists());
        assertEquals("Foto konnte nicht hochgeladen werden.", shown);
    }
}
