package ch.dorvovex.youngboys.radio;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import ch.dorvovex.youngboys.MainActivity;

import timber.log.Timber;

import java.lang.ref.WeakReference;

/**
 * Started and bound service that owns the media session and the player; after 30 seconds without
 * playback it stops itself.
 */
public class RadioService extends Service implements RadioPlayer.PlaybackCallback {

    private RadioPlayer playback;

    private MediaSessionCompat mediaSession;

    /**
     * Queued messages keep the handler reachable, so it holds the service only weakly and a
     * destroyed service can still be collected.
     */
    private final DelayedStopHandler delayedStopHandler = new DelayedStopHandler(this);

    /**
     * Set once handlePlay has called startService, so later plays don't start it again; cleared on
     * every stop.
     */
    private boolean started;

    private MediaNotificationReceiver notifier;

    private Binder binder = new LocalBinder();

    /**
     * Configure the mediaSession, the playback and the notification handling,
     * including the target activity to launch.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");

        ComponentName receiverName = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());

        // session configuration
        mediaSession = new MediaSessionCompat(this, "MusicService", receiverName, null);
        mediaSession.setCallback(new MediaSessionCallback());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        playback = new MediaPlayerPlayback(this);
        playback.setState(PlaybackStateCompat.STATE_NONE);
        playback.setListener(this);
        playback.start();

        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_UPDATE_CURRENT keeps an existing pending intent with request code 99 and replaces
        // its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(pi);

        // Publish a first state so controllers see one before any playback.
        updatePlaybackState(null);

        notifier = new MediaNotificationReceiver(this);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        // handleStop queues a delayed stop, so clearing the queue has to come after it.
        handleStop(null);
        delayedStopHandler.removeCallbacksAndMessages(null);
        notifier.stop();
        // Always release the MediaSession to clean up resources
        // and notify associated MediaController(s).
        mediaSession.release();
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Media button intents go to the session callback; other intents pass through unchanged.
        MediaButtonReceiver.handleIntent(mediaSession, startIntent);
        if (startIntent != null) {
            String intentAction = startIntent.getAction();
            String command = startIntent.getStringExtra("CMD_NAME");
            if ("com.example.android.uamp.ACTION_CMD".equals(intentAction)) {
                // A matching action needs a CMD_NAME extra, as switching on a null string throws
                // NullPointerException; unknown commands do nothing.
                switch (command) {
                    case "CMD_PAUSE":
                        if (playback != null && playback.isPlaying()) {
                            handlePause();
                        }
                        break;
                    case "CMD_PLAY":
                        handlePlay();
                        break;
                    case "CMD_PLAY_PAUSE":
                        if (playback != null && playback.isPlaying()) {
                            handlePause();
                        } else {
                            handlePlay();
                        }
                        break;
                }
            }
        }
        // Any start command, even one with a null intent, restarts the 30-second idle stop timer.
        delayedStopHandler.removeCallbacksAndMessages(null);
        delayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        // After the process is killed the system recreates the service and may call this with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onError(String error) {
        updatePlaybackState(error);
    }

    @Override
    public void onCompleted() {
        handleStop(null);
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // The passed state is ignored; updatePlaybackState reads it from the player again.
        updatePlaybackState(null);
    }

    /**
     * A simple handler that stops the service if playback is not active (playing)
     */
    private static class DelayedStopHandler extends Handler {

        private final WeakReference<RadioService> serviceRef;

        private DelayedStopHandler(RadioService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            RadioService service = serviceRef.get();
            // On MediaPlayerPlayback isPlaying also counts a pending play request, so a buffering
            // stream is not stopped.
            if (service == null || service.playback == null) {
                return;
            }
            if (service.playback.isPlaying()) {
                Timber.d("Ignoring delayed stop since the media player is in use.");
                return;
            }
            Timber.d("Stopping service with delay handler.");
            service.stopSelf();
            service.started = false;
        }
    }

    /**
     * Handles all interactions with the {@link MediaSessionCompat}.
     * The actual playback is delegated to the {@link RadioPlayer}.
     */
    private final class MediaSessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onCustomAction(String action, Bundle extras) {
            Timber.e("Unsupported action: " + action);
        }

        @Override
        public void onPause() {
            Timber.d("pause. current state=" + playback.getState());
            handlePause();
        }

        @Override
        public void onPlay() {
            Timber.d("play");
            handlePlay();
        }

        @Override
        public void onSeekTo(long position) {
            Timber.d("onSeekTo:" + position);
            // The session seek position goes to seekTo; a long beyond int
            // range is truncated.
            playback.seekTo((int) position);
        }

        @Override
        public void onSkipToNext() {
        }

        @Override
        public void onSkipToPrevious() {
        }

        @Override
        public void onStop() {
            Timber.d("stop. current state=" + playback.getState());
            handleStop(null);
        }
    }

    private long getAvailableActions() {
        if (playback.isPlaying()) {
            return PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
        } else {
            return PlaybackStateCompat.ACTION_PLAY;
        }
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    private void updatePlaybackState(String error) {
        Timber.d("updatePlaybackState, playback state=" + playback.getState());
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        if (playback != null && playback.isConnected()) {
            // The current position in ms is published as the session position.
            position = playback.getCurrentStreamPosition();
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(getAvailableActions());

        int state = playback.getState();

        // If there is an error message, send it to the playback state:
        if (error != null) {
            // Error states are really only supposed to be used for errors that cause playback to stop unexpectedly
            // and persist until the user takes action to fix it.
            stateBuilder.setErrorMessage(error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // Speed 1.0 with the elapsedRealtime stamp lets controllers extrapolate the position.
        stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());

        mediaSession.setPlaybackState(stateBuilder.build());

        if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_PLAYING) {
            // only update notification if playing (or paused)
            notifier.start();
        }
    }

    private void handlePause() {
        Timber.d("handlePauseRequest: mState=" + playback.getState());
        playback.pause();
        // reset the delayed stop handler.
        delayedStopHandler.removeCallbacksAndMessages(null);
        // A paused service stops itself 30 seconds later unless play is requested first.
        delayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
    }

    private void handlePlay() {
        Timber.d("handlePlayRequest: mState=" + playback.getState());
        delayedStopHandler.removeCallbacksAndMessages(null);
        if (!started) {
            Timber.i("Starting service");
            // The service needs to keep running even after the bound clients disconnect.
            startService(new Intent(getApplicationContext(), RadioService.class));
            started = true;
        }
        // Set the session active
        if (!mediaSession.isActive()) {
            mediaSession.setActive(true);
        }
        // start the player
        playback.play();
    }

    private void handleStop(String error) {
        Timber.d("handleStopRequest: mState=" + playback.getState() + " error=" + error);
        // stop(true) reports STOPPED and releases the player, audio focus, noisy receiver and
        // Wi-Fi lock.
        playback.stop(true);
        delayedStopHandler.removeCallbacksAndMessages(null);
        delayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        updatePlaybackState(error);
        // service is no longer necessary. Will be started again if needed.
        stopSelf();
        started = false;
    }

    /**
     * Returns the service object itself, so only clients in the same process can use it.
     */
    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }
}
