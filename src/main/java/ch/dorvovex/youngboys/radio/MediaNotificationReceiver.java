/*
 * Posts and maintains a foreground media notification for the radio service, and turns presses of
 * its Play/Pause button back into playback commands. The constructor creates the channel and two
 * broadcast PendingIntents, then clears old notifications. start() reads the session's current
 * state, registers itself as both a controller callback and a broadcast receiver, and puts the
 * service in the foreground. Controller callbacks rebuild and repost the notification on each
 * change, and stop() undoes the registrations and leaves the foreground. A destroyed session makes
 * it reconnect to the service's current session token.
 */
package ch.dorvovex.youngboys.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import ch.dorvovex.youngboys.MainActivity;
import ch.xentran.bscyb.R;

import timber.log.Timber;

public class MediaNotificationReceiver extends BroadcastReceiver {
    /**
     * startForeground, each notify and each cancel use this id, so every update replaces the one
     * notification.
     */
    private static final int NOTIFICATION_ID = 412;
    /**
     * The pause and play PendingIntents share this code, but they stay distinct because their
     * intents carry different actions, which PendingIntent matching compares.
     */
    private static final int REQUEST_CODE = 100;
    private static final String ACTION_PAUSE = "com.example.android.uamp.pause";
    private static final String ACTION_PLAY = "com.example.android.uamp.play";
    private static final String CHANNEL_ID = "radio";

    private final PendingIntent pauseIntent;
    private final PendingIntent playIntent;
    private final int accentColor;
    private final RadioService service;
    private final NotificationManager notificationManager;
    /**
     * updateSessionToken replaces the token, controller and transport controls together when the
     * service's session changes.
     */
    private MediaSessionCompat.Token sessionToken;
    private MediaControllerCompat controller;
    private MediaControllerCompat.TransportControls transportControls;

    /**
     * True between a successful start() and the next stop(). It makes repeated calls no-ops and
     * decides whether a newly created controller gets the callback.
     */
    private boolean isForeground = false;
    private MediaMetadataCompat metadata;
    /**
     * Holds the last state from the controller. buildNotification returns null while it is null,
     * and its STATE_* value picks the Play or Pause action.
     */
    private PlaybackStateCompat playbackState;

    public MediaNotificationReceiver(RadioService service) {
        this.service = service;

        // Runs first so that controller and transportControls exist for onReceive and start().
        // controllerCallback is a field initializer, so it is already set here, and isForeground
        // is false, so no callback is registered yet.
        updateSessionToken();
        this.accentColor = service.getResources().getColor(R.color.colorPrimary);
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW));
        }

        // setPackage limits both broadcasts to this app's own receivers.
        String pkg = service.getPackageName();
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action and request
        // code, so this instance's intents replace older ones.
        pauseIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent(ACTION_PAUSE).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent(ACTION_PLAY).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears any notification this app still has posted before start() posts a new one.
        notificationManager.cancelAll();
    }

    /**
     * Swaps the controller only when the service's token differs from the cached one. The old
     * controller loses the callback first so it stops sending updates. The new one gets the
     * callback only while in foreground, because otherwise start() registers it.
     */
    private void updateSessionToken() {
        MediaSessionCompat.Token freshToken = service.getMediaSession().getSessionToken();
        if (sessionToken == null || !sessionToken.equals(freshToken)) {
            if (controller != null) {
                controller.unregisterCallback(controllerCallback);
            }
            sessionToken = freshToken;
            try {
                controller = new MediaControllerCompat(service, sessionToken);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            transportControls = controller.getTransportControls();
            if (isForeground) {
                controller.registerCallback(controllerCallback);
            }
        }
    }

    /**
     * Keeps the cached metadata and state current and reposts the notification under
     * NOTIFICATION_ID. It is registered only between start() and stop().
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            MediaNotificationReceiver.this.metadata = metadata;
            Timber.d("Received new metadata " + metadata.toString());
            Notification notification = buildNotification();
            if (notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            playbackState = state;
            Timber.d("Received new playback state" + state.toString());
            // STOPPED or NONE tears the notification down through stop(). Any other state, such as
            // PAUSED, reposts it so the button switches between Play and Pause.
            if(state.getState() == PlaybackStateCompat.STATE_STOPPED ||
                    state.getState() == PlaybackStateCompat.STATE_NONE) {
                stop();
            } else {
                Notification notification = buildNotification();
                if (notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            Timber.d("Session was destroyed, resetting to the new session token");
            // Rebinds to whatever session the service now holds. The callback moves to the new
            // controller only if still in foreground.
            updateSessionToken();
        }
    };

    /**
     * Handles taps on the notification's action button by mapping the broadcast action set in each
     * PendingIntent to the matching transport command on the media session.
     */
    @Override public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Timber.d("Received intent with action "+action);
        switch (action) {
            case ACTION_PAUSE:
                transportControls.pause();
                break;
            case ACTION_PLAY:
                transportControls.play();
                break;
            default:
                Timber.w("Unknown intent ignored. Action=" + action);
        }
    }

    private Notification buildNotification() {
        Timber.d("updateNotificationMetadata. mMetadata=" + metadata);

        // Without a playback state there is nothing to show, and updatePlayPauseAction needs one.
        // Callers treat null as "post nothing".
        if (playbackState == null) {
            return null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        updatePlayPauseAction(builder);

        Bitmap art = BitmapFactory.decodeResource(service.getResources(), R.drawable.rgs_album_art);

        Intent intent = new Intent(service, MainActivity.class);
        // CLEAR_TOP closes activities above an existing MainActivity in its task instead of
        // stacking another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The compact view shows action index 0, the single Play/Pause action added above, and the
        // session token links the notification to the media session.
        builder.setStyle(new MediaStyle()
                .setShowActionsInCompactView(0)
                .setMediaSession(sessionToken))
                .setColor(accentColor)
                .setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setContentTitle("RGS")
                .setContentText("Radio Gelb-Schwarz : LIVE!")
                .setLargeIcon(art)
                .setContentIntent(PendingIntent.getActivity(service, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        // Runs after the fixed fields, so its when, show-when and ongoing values are the last ones
        // written.
        updatePlaybackState(builder);
        return builder.build();
    }

    /**
     * Acts only when started, so calling it twice or before start() does nothing.
     */
    public void stop() {
        if(isForeground) {
            isForeground = false;
            controller.unregisterCallback(controllerCallback);
            try {
                notificationManager.cancel(NOTIFICATION_ID);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            // Passing true also removes the foreground notification.
            service.stopForeground(true);
        }
    }

    /**
     * Builds the first notification from the controller's current metadata and state. If there is
     * no state yet, nothing is registered and isForeground stays false, so a later call tries
     * again.
     */
    public void start() {
        if(!isForeground) {
            this.metadata = controller.getMetadata();
            this.playbackState = controller.getPlaybackState();

            Notification notification = buildNotification();

            if (notification != null) {
                // This is the only place these registrations happen, and stop() undoes them.
                controller.registerCallback(controllerCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_PAUSE);
                filter.addAction(ACTION_PLAY);
                service.registerReceiver(this, filter);

                service.startForeground(NOTIFICATION_ID, notification);
                isForeground = true;
            }
        }
    }

    /**
     * Applies the current {@link PlaybackStateCompat} to the builder, or stops the foreground state
     * when there is no playback state or the notification is not started.
     */
    private void updatePlaybackState(NotificationCompat.Builder builder) {
        Timber.d("updateNotificationPlaybackState. mPlaybackState=" + playbackState);
        // Inside start(), isForeground is still false while the first notification is built. That
        // build therefore takes the else branch and calls stopForeground just before start() calls
        // startForeground.
        if (playbackState != null && isForeground) {
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                    && playbackState.getPosition() >= 0) {
                Timber.d("updateNotificationPlaybackState. updating playback position to " + (System.currentTimeMillis() - playbackState.getPosition()) / 1000 + " seconds");
                // The when value is the wall-clock time playback began: with position 30000 ms it
                // is now minus 30 s. Because setShowWhen(false) is set and no chronometer is used,
                // it is not displayed.
                builder.setWhen(System.currentTimeMillis() - playbackState.getPosition()).setShowWhen(false).setUsesChronometer(false);
            } else {
                Timber.d("updateNotificationPlaybackState. hiding playback position");
                builder.setWhen(0).setShowWhen(false).setUsesChronometer(false);
            }

            // Marked ongoing only while STATE_PLAYING.
            builder.setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
        } else {
            Timber.d("updateNotificationPlaybackState. cancelling notification!");
            service.stopForeground(true);
        }
    }



    /**
     * Adds exactly one action, so it sits at index 0 for the compact view. It requires a non-null
     * playbackState, which buildNotification checks first.
     */
    private void updatePlayPauseAction(NotificationCompat.Builder builder) {
        Timber.d("updatePlayPauseAction");

        String label;
        int icon;
        PendingIntent intent;
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            label = "Pause";
            icon = R.drawable.ic_pause_24dp;
            intent = pauseIntent;
        } else {
            label = "Play";
            icon = R.drawable.ic_play_24dp;
            intent = playIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent));
    }
}
