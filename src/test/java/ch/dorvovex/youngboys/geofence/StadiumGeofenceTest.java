/*
 * Robolectric tests of the stadium geofence. Launching asks for location approval. Granting fine
 * location lets the Fans section start GPS requests. A geofence enter sent to
 * GeofenceTransitionsService unlocks a stadium-only web tab and makes the next subscription job
 * send stadium "Y". A boot broadcast sets the geofence up again. The PlayServicesPresent shadow
 * makes Play services count as present for every test. GPS requests are read per provider from the
 * shadow of the system LocationManager, and the @After step clears them between tests by advancing
 * the main looper.
 */
package ch.dorvovex.youngboys.geofence;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.gcm.PushMessagesTest;
import ch.xentran.bscyb.R;
import host.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StadiumGeofenceTest.PlayServicesPresent.class)
public class StadiumGeofenceTest {

    /** The host's part: the device has Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Returning 0, the success code of the availability check, lets every app path that checks
         * for Play services carry on as if they were installed.
         */
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its Robolectric shadow records every location request made through it, which the tests read
     * per provider.
     */
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @After
    public void endGpsBurst() {
        // Ends any GPS burst, whose state is static.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    @Test
    public void permissionGrantedStartsTheGeofenceAndAGpsBurst() {
        MainActivity activity = AppHost.launch().get();
        // Launching alone shows the approval dialog, before any system permission request is made.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.general_location_permission_setting_approval),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button leads on to the system request. Idling the looper lets that
        // request be issued before it is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION));

        // The user allows location; opening Fans then starts a GPS burst.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric shows no system prompt, so the result callback is called by hand. Both
        // permissions are reported granted to match the grant just made.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.settle();
        // Granting alone starts no GPS request. The burst waits until the Fans section is opened
        // on the next line.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        activity.openSection(2);

        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void geofenceEnterShowsTheStadiumPageAndReregistersWithStadiumY() {
        // The served tab list holds one tab with isStadiumRequired true. The test reaches it as
        // page 4 of the Fans pager.
        server.get().put("/de/fans/tabs.json", "[{\"title\":\"Stadion-Quiz\",\"url\":\"de/fans/fanclubs/index.php\",\"isStadiumRequired\":true,\"isLoginRequired\":false}]");
        // The token is set before launch so the subscription hit at the end can be matched to it.
        FirebaseInstanceId.getInstance().setToken("tok-2");
        MainActivity activity = AppHost.launch().get();
        activity.openSection(2);
        AppHost.settle();
        ViewPager pager = (ViewPager) FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(4, false);
        AppHost.settle();
        // instantiateItem is used to reach the fragment at position 4 through the adapter.
        ViewGroup quiz = (ViewGroup) ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        WebView webView = (WebView) quiz.getChildAt(0);
        // Outside the stadium the web view loads nothing, and the error text tells that the page
        // works only in the stadium.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(((TextView) quiz.findViewById(R.id.txt_error)).getText().toString().contains("nur im Stadion"));

        // Transition value 1 is the geofence enter transition. startCommand(0, 1) delivers it the
        // way a system start would.
        Intent enter = new Intent(app, GeofenceTransitionsService.class).putExtra("com.google.android.location.intent.extra.transition", 1);
        Robolectric.buildService(GeofenceTransitionsService.class, enter).create().startCommand(0, 1);
        AppHost.settle();

        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/de/fans/fanclubs/index.php"));
        // Only the last subscription hit is read, because earlier launches may also have
        // subscribed. The one sent after the enter must carry the same token and stadium "Y".
        PushMessagesTest.runScheduledJob(app);
        List<StandInServer.Hit> sent = server.get().hits("/appws/pnsubscription.php");
        assertEquals("tok-2", sent.get(sent.size() - 1).params.get("token"));
        assertEquals("Y", sent.get(sent.size() - 1).params.get("stadium"));
    }

    @Test
    public void bootSetsTheGeofenceUpAgainButCoarseOnlyStartsNoGpsBurst() {
        // With only coarse location the boot receiver still runs, but no GPS request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // grantPermissions adds to what was granted before, so the second boot runs with both
        // permissions and does start a GPS request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
