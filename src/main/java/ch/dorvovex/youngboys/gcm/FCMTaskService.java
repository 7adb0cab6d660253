/*
 * Registers the push token with the backend in a one-off background job. scheduleTokenRegistration
 * clears the "sentTokenToServer" flag and queues the job with the token in its extras. onRunJob
 * posts the token with device parameters and sets the flag only when the server gives a
 * successful, non-empty answer. registerTokenIfNeeded reschedules while the flag is still false.
 * The parameters come from shared preferences: a device id generated once, the stadium flag kept
 * by the geofence code, and the list of enabled feed categories.
 */
package ch.dorvovex.youngboys.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import ch.dorvovex.youngboys.PrefsHelper;
import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.model.gcm.FCMTokenResponse;
import ch.dorvovex.youngboys.geofence.GeofenceManager;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

public class FCMTaskService extends SimpleJobService {

    private final static String TAG = FCMTaskService.class.getSimpleName();

    public static void scheduleTokenRegistration(Context context, String token) {
        // A null token schedules nothing and leaves the flag untouched.
        if (token == null) {
            Timber.d("FCMJob task NOT scheduled, because token was null.");
            return;
        }

        // Cleared before scheduling, so if the job never succeeds, registerTokenIfNeeded will
        // queue it again later.
        PrefsHelper.getDefaultPreferences(context).edit().putBoolean("sentTokenToServer", false).apply();

        try {
            FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

            Bundle myExtrasBundle = new Bundle();
            myExtrasBundle.putString("ARG_FCM_TOKEN", token);

            Job.Builder builder = jobDispatcher.newJobBuilder();

            builder.setService(FCMTaskService.class);
            // Because of the fixed tag and setReplaceCurrent, a newer token replaces a
            // still-pending job for an older one. onRunJob accepts only this tag.
            builder.setTag("FCM_REG_TAG");
            builder.setRecurring(false);
            // A job still pending at reboot is dropped, but the flag stays false, so
            // registerTokenIfNeeded can requeue it.
            builder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
            // An execution window of 0 to 1 seconds asks for the job to run as soon as possible.
            builder.setTrigger(Trigger.executionWindow(0, 1));
            builder.setReplaceCurrent(true); //update current
            // Applies whenever onRunJob returns RESULT_FAIL_RETRY.
            builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
            builder.setExtras(myExtrasBundle);

            jobDispatcher.schedule(builder.build());

            Timber.d("FCMJob task scheduled");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void registerTokenIfNeeded(Context context) {
        boolean sentTokenToServer = PrefsHelper.getDefaultPreferences(context).getBoolean("sentTokenToServer", false);
        if (!sentTokenToServer) {
            // The current token may be null, in which case scheduleTokenRegistration returns
            // without scheduling.
            scheduleTokenRegistration(context, FirebaseInstanceId.getInstance().getToken());
        }
    }

    @Override
    public int onRunJob(JobParameters jobParameters) {
        if (jobParameters.getTag().equals("FCM_REG_TAG")) {
            try {

                String token = jobParameters.getExtras().getString("ARG_FCM_TOKEN");

                if (token == null) {
                    // A job without a token would fail the same way on every retry, so it is ended
                    // without retrying.
                    return JobService.RESULT_FAIL_NORETRY;
                }

                Map<String, String> registrationParams = buildRegistrationParams(getApplicationContext());
                registrationParams.put("token", token);

                Call<FCMTokenResponse> registration = DorvovexApplication.services.getBtdService().sendGMCToken(registrationParams);
                // A synchronous call that blocks the job until the server answers or an
                // IOException is thrown.
                Response<FCMTokenResponse> response = registration.execute();

                if (response.isSuccessful() && response.body() != null) {
                    // Everything went as expected!
                    // Save the sent token state to the preferences.
                    PrefsHelper.getDefaultPreferences(this).edit().putBoolean("sentTokenToServer", true).apply();
                    return JobService.RESULT_SUCCESS;
                }

            } catch (IOException exception) {
                Log.e(TAG, "GCM registration failed", exception);
            }
        }
        // Reached for a foreign tag, an unsuccessful or empty response, or an IOException. The job
        // is then retried with exponential backoff.
        return JobService.RESULT_FAIL_RETRY;
    }

    private static Map<String, String> buildRegistrationParams(Context context) {
        String uuid = PrefsHelper.getString(context, "AppPreferences", "uuid");

        // An empty stored id means none exists yet. A new random UUID is saved so that every later
        // registration sends the same device id.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsHelper.putString(context, "AppPreferences", "uuid", uuid);
        }

        Map<String, String> params = new HashMap<>();
        params.put("language", "de");
        params.put("device_uuid", uuid);
        params.put("system", "android");
        params.put("app_id", context.getPackageName());
        params.put("app_version", "INVALID");
        params.put("sound", "1");

        if (UserSession.getInstance().isLoggedIn()) {
            params.put("user_id", UserSession.getInstance().getUserId());
        }

        // Reads the "inside_stadium" preference that GeofenceTransitionsService writes on each
        // enter or exit.
        if (GeofenceManager.isInsideStadium(context)) {
            params.put("stadium", "Y");
        } else {
            params.put("stadium", "N");
        }

        // Only enabled categories take the next index, so the keys stay consecutive. With pushNews
        // off and the rest on, the result is feeds[0]=liveticker_home, feeds[1]=liveticker_away,
        // feeds[2]=games.
        int i = 0;

        if (PrefsHelper.getBooleanOrDefault(context, "AppPreferences", "pushNews", true)) {
            params.put("feeds[" + i + "]", "news");
            i++;
        }

        if (PrefsHelper.getBooleanOrDefault(context, "AppPreferences", "pushLivetickerHome", true)) {
            params.put("feeds[" + i + "]", "liveticker_home");
            i++;
        }

        if (PrefsHelper.getBooleanOrDefault(context, "AppPreferences", "pushLivetickerAway", true)) {
            params.put("feeds[" + i + "]", "liveticker_away");
            i++;
        }

        if (PrefsHelper.getBooleanOrDefault(context, "AppPreferences", "pushContest", true)) {
            params.put("feeds[" + i + "]", "games");
        }

        return params;
    }
}
