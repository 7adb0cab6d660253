/*
 * Receives push messages and shows some of them as system notifications. The data payload must
 * carry a "type" and a "message". The type is checked against a per-category boolean in
 * "AppPreferences" that defaults to on, and it decides whether a notification appears. When shown,
 * the notification opens MainActivity with the category and an extra value attached. Token
 * refreshes skip all of this and go straight to FCMTaskService, which schedules the server
 * registration.
 */
package ch.dorvovex.youngboys.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.PrefsHelper;
import ch.xentran.bscyb.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

import java.util.Map;
import java.util.Random;

public class FCMListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> payload = remoteMessage.getData();

        String category = payload.get("type");
        String message = payload.get("message");
        // For "games" this value is replaced below by the payload's "subtype" entry, so the
        // activity gets the subtype instead of "object".
        String data = payload.get("object");

        Timber.d("Payload: " + message);

        // Both fields are required. A payload missing either is logged in full as an error and
        // nothing is shown.
        if (message != null && category != null) {
            // Starts false, so an empty type or a type matching no case is dropped silently. For
            // example, type "promo" with a message shows nothing.
            boolean showNotification = false;
            // check subscription
            if (!category.isEmpty()) {
                switch (category) {
                    case "games":
                        data = payload.get("subtype");
                        // Each case reads the same preference key that FCMTaskService uses to
                        // build its feeds list. The default of true means a category the user
                        // never touched is shown.
                        showNotification = PrefsHelper.getBooleanOrDefault(getApplicationContext(), "AppPreferences", "pushContest", true);
                        break;
                    case "news":
                        showNotification = PrefsHelper.getBooleanOrDefault(getApplicationContext(), "AppPreferences", "pushNews", true);
                        break;
                    case "liveticker_home":
                        showNotification = PrefsHelper.getBooleanOrDefault(getApplicationContext(), "AppPreferences", "pushLivetickerHome", true);
                        break;
                    case "liveticker_away":
                        showNotification = PrefsHelper.getBooleanOrDefault(getApplicationContext(), "AppPreferences", "pushLivetickerAway", true);
                        break;
                }
            }
            if (showNotification) {
                showNotification(message, category, data);
            }
        } else {
            Timber.e("onMessageReceived WRONG DATA: " + payload.toString());
        }
    }

    @Override
    public void onNewToken(String token) {
        FCMTaskService.scheduleTokenRegistration(getApplicationContext(), token);
    }

    private void showNotification(String message, String category, String data) {

        int notificationId, priority;

        // Both liveticker categories share the fixed id 100, so a new ticker message replaces the
        // previous one in the tray. Other categories get a random id from 101 to 200, so they
        // usually stack, but two equal draws replace each other.
        if (category.equals("liveticker_home") || category.equals("liveticker_away")) {
            notificationId = 100;
            priority = NotificationCompat.PRIORITY_HIGH;
        } else {
            notificationId = randomBetween(101, 200);
            priority = NotificationCompat.PRIORITY_DEFAULT;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ARG_PUSH_CATEGORY", category);
        intent.putExtra("ARG_PUSH_DATA", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The notification id doubles as the request code, giving each id its own PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing intent with the same code.
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id here must equal the one created below, or the notification is not shown
        // from Android 8 on.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "PN_YB_SPORT")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.general_notification_title))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                .setSound(defaultSoundUri)
                .setPriority(priority)
                .setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), 1000, 3000)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8 on, a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset it, so calling this on every
            // notification keeps any user changes.
            notificationManager.createNotificationChannel(new NotificationChannel("PN_YB_SPORT", getString(R.string.general_notification_title), NotificationManager.IMPORTANCE_DEFAULT));
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private int randomBetween(int min, int max) {
        // nextInt(bound) yields 0 to bound-1, so with 101 and 200 the bound is 100 and the result
        // is 101 to 200 inclusive.
        return new Random().nextInt((max - min) + 1) + min;
    }
}
