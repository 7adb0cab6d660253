package ch.dorvovex.youngboys.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;

import ch.dorvovex.youngboys.NetworkSetup;

import timber.log.Timber;

import java.io.IOException;

/**
 * A class that implements local media playback using {@link android.media.MediaPlayer}
 */
public class MediaPlayerPlayback
        implements RadioPlayer, AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener {

    private final RadioService service;
    private RadioPlayer.PlaybackCallback callback;
    private MediaPlayer mediaPlayer;
    private final WifiManager.WifiLock wifiLock;

    /**
     * Holds a PlaybackStateCompat STATE_* value; getState returns it and setState overwrites it.
     */
    private int playbackState;
    // 0: no focus and can't duck, 1: no focus but can duck, 2: focused
    private int audioFocus = 0;

    /**
     * Last known position in ms, used to resume after a pause and returned by
     * getCurrentStreamPosition when no player exists.
     */
    private volatile int seekPosition;

    private final AudioManager audioManager;
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private volatile boolean receiverRegistered;

    private Handler handler;

    /**
     * Flag set each time "play" is requested.
     * It's unset once the media player state has been configured, and by a pause or a stop.
     */
    private boolean playRequested;

    /**
     * Polls from play start until the position moves; relaxResources cancels it through handler.
     */
    private Runnable positionPoller;

    @Override
    public void start() {
    }

    /**
     * Gives up the audio focus if it is held.
     */
    private void giveUpAudioFocus() {
        Timber.d("giveUpAudioFocus");
        // Abandons only full focus (2); the ducking state (1) is left unchanged, and a refused
        // abandon keeps 2.
        if (audioFocus == 2
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this))
            audioFocus = 0;
    }

    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses through a service command rather than pause() so RadioService also rearms its
            // idle stop timer.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                Timber.d("Headphones disconnected.");
                if (isPlaying()) {
                    Intent radioIntent = new Intent(context, RadioService.class);
                    radioIntent.setAction("com.example.android.uamp.ACTION_CMD");
                    radioIntent.putExtra("CMD_NAME", "CMD_PAUSE");
                    service.startService(radioIntent);
                }
            }
        }
    };

    /**
     * Constructor that receives the current radio service as parameter
     */
    public MediaPlayerPlayback(RadioService context) {
        service = context;
        audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Keeps Wi-Fi on while streaming. The lock is reference counted and relaxResources
        // releases it once, so play() relaxes before each acquire.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
    }

    private void registerNoisyReceiver() {
        // The flag prevents a double register and an unregister of a receiver that is not
        // registered, which throws IllegalArgumentException.
        if (!receiverRegistered) {
            service.registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Request audio focus with the audio manager.
     */
    private void tryToGetAudioFocus() {
        Timber.d("tryToGetAudioFocus");
        // Skips the request when full focus is already held.
        if (audioFocus != 2 &&
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            audioFocus = 2;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            service.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    // Audiomanager.OnAudioFocusChangeListener
    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange. focusChange=" + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocus = 2;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // CAN_DUCK keeps playing at low volume (1); any other loss sets 0, which pauses in
            // configMediaPlayerState.
            audioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ? 1 : 0;
            if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                // resume playback in case the app gets the focus back
                if (audioFocus == 0) {
                    // While set, isPlaying stays true after the pause, so the delayed stop leaves
                    // the service running until focus returns.
                    playRequested = true;
                }
            }
        } else {
            Timber.e("onAudioFocusChange: Ignoring unsupported focusChange: " + focusChange);
        }
        configMediaPlayerState();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Timber.d("onCompletion from MediaPlayer");
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Timber.e("Media player error: what=" + what + ", extra=" + extra);
        if (callback != null) {
            callback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // The player is checking resources while it is in a playing state.
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            playbackState = PlaybackStateCompat.STATE_PLAYING;
            if (callback != null) {
                callback.onPlaybackStatusChanged(playbackState);
            }
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Timber.d("onPrepared from MediaPlayer");
        // The media player is done preparing. That means we can start
        // playing if we have audio focus.
        configMediaPlayerState();
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        Timber.d("onSeekComplete from MediaPlayer:" + player.getCurrentPosition());
        seekPosition = player.getCurrentPosition();
        if (playbackState == PlaybackStateCompat.STATE_BUFFERING) {
            // The BUFFERING state set when seeking means playback was interrupted; start it again
            // once the seek lands, and report it as playing.
            mediaPlayer.start();
            playbackState = PlaybackStateCompat.STATE_PLAYING;
        }
        if (callback != null) {
            callback.onPlaybackStatusChanged(playbackState);
        }
    }

    @Override
    public void pause() {
        playRequested = false;
        if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
            // pause media player and relax playing resources
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                seekPosition = mediaPlayer.getCurrentPosition();
            }

            // while paused, retain the MediaPlayer but give up audio focus
            relaxResources(false);
            giveUpAudioFocus();
        }
        // Set even when not playing before, so the next play() resumes through
        // configMediaPlayerState if a player exists.
        playbackState = PlaybackStateCompat.STATE_PAUSED;

        if (callback != null) {
            callback.onPlaybackStatusChanged(playbackState);
        }
        unregisterNoisyReceiver();
    }

    @Override
    public void play() {
        // Must be set before configMediaPlayerState runs, which only starts playback while it is
        // true.
        playRequested = true;

        tryToGetAudioFocus();
        registerNoisyReceiver();

        if (playbackState == PlaybackStateCompat.STATE_PAUSED && mediaPlayer != null) {
            configMediaPlayerState();
        } else { // start streaming from scratch
            // relaxResources(false) keeps the player object; createMediaPlayerIfNeeded resets it
            // so a new data source can be set.
            playbackState = PlaybackStateCompat.STATE_STOPPED;
            relaxResources(false); // give up any prior audio resources.
            try {
                createMediaPlayerIfNeeded();
                playbackState = PlaybackStateCompat.STATE_BUFFERING;
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // setDataSource is only valid in the Idle state, which a new or reset player is
                // in.
                mediaPlayer.setDataSource(NetworkSetup.rewrite("https://audio-stream.example:80/live.aac"));
                // Returns at once; onPrepared calls configMediaPlayerState to start playback.
                mediaPlayer.prepareAsync();
                // Reached only if preparing started without an exception; failures go to onError
                // without the lock.
                wifiLock.acquire();
                if (callback != null) {
                    callback.onPlaybackStatusChanged(playbackState);
                }
            } catch (IOException | IllegalStateException ex) {
                Timber.e(ex, "Exception playing song");
                if (callback != null) {
                    callback.onError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Reconfigures MediaPlayer according to audio focus settings and starts/ resumes playback.
     */
    private void configMediaPlayerState() {
        Timber.d("configMediaPlayerState. mAudioFocus=" + audioFocus);
        if (audioFocus == 0) {
            // We don't have audio focus and can't duck, so we have to pause
            if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                // A pause for lost focus keeps a pending play request, so playback resumes with the focus.
                boolean resume = playRequested;
                pause();
                playRequested = resume;
            }
        } else {  // we have audio focus or can duck:
            if (audioFocus == 1) {
                // Ducking plays at 20% volume on both channels.
                if (mediaPlayer != null)
                    mediaPlayer.setVolume(0.2f, 0.2f);
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
            }
            if (playRequested) {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        Timber.d("configMediaPlayerState startMediaPlayer. seeking to " + seekPosition);
                        // Starts right away when the player is at the saved position, e.g. both 0
                        // after a fresh prepare.
                        if (seekPosition == mediaPlayer.getCurrentPosition()) {
                            mediaPlayer.start();
                            // new Handler() binds to the current thread's Looper and throws on a
                            // thread without one.
                            handler = new Handler();
                            // poll until playback has really started, then report the playing state
                            positionPoller = new Runnable() {
                                @Override
                                public void run() {
                                    // Position 0 means audio has not started yet; check again
                                    // every 500 ms until it moves, then report PLAYING.
                                    if (mediaPlayer.getCurrentPosition() != 0) {
                                        playbackState = PlaybackStateCompat.STATE_PLAYING;
                                        callback.onPlaybackStatusChanged(playbackState);
                                        handler.removeCallbacks(this);
                                    } else {
                                        handler.postDelayed(this, 500);
                                    }
                                }
                            };
                            handler.postDelayed(positionPoller, 500);
                        } else {
                            // A player elsewhere than the saved position, e.g. a new one at 0
                            // after a stop, seeks there first; onSeekComplete then starts it.
                            mediaPlayer.seekTo(seekPosition);
                            playbackState = PlaybackStateCompat.STATE_BUFFERING;
                        }
                    } else {
                        // Already playing: seek to the saved position; onSeekComplete restarts
                        // playback because the state is BUFFERING.
                        mediaPlayer.seekTo(seekPosition);
                        playbackState = PlaybackStateCompat.STATE_BUFFERING;
                    }
                } else {
                    playbackState = PlaybackStateCompat.STATE_STOPPED;
                }
                // Cleared whether or not playback started, so one request acts once.
                playRequested = false;
            }
        }
        if (callback != null) {
            callback.onPlaybackStatusChanged(playbackState);
        }
    }

    private void createMediaPlayerIfNeeded() {
        Timber.d("createMediaPlayerIfNeeded. needed?" + (mediaPlayer == null));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mediaPlayer.setWakeMode(service.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnInfoListener(this);
        } else {
            // reset returns the player to Idle so setDataSource can be called again.
            mediaPlayer.reset();
        }
    }

    @Override
    public int getState() {
        return playbackState;
    }

    @Override
    public int getCurrentStreamPosition() {
        // Returns the current position, not the stream length; RadioService publishes it as the
        // position.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : seekPosition;
    }

    @Override
    public void setState(int state) {
        playbackState = state;
    }

    @Override
    public void seekTo(int position) {
        Timber.d("seekTo called with " + position);
        if (mediaPlayer == null) {
            // remember the position for the next start
            seekPosition = position;
        } else {
            if (mediaPlayer.isPlaying()) {
                // BUFFERING makes onSeekComplete call start() once the seek lands.
                playbackState = PlaybackStateCompat.STATE_BUFFERING;
            }
            mediaPlayer.seekTo(position);
            if (callback != null) {
                callback.onPlaybackStatusChanged(playbackState);
            }
        }
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * @param stopPlayer Also release the MediaPlayer resources.
     */
    private void relaxResources(boolean stopPlayer) {
        Timber.d("relaxResources. releaseMediaPlayer=" + stopPlayer);

        // stop being a foreground service
        service.stopForeground(true);

        if (handler != null) {
            // Cancels the position poller so it cannot touch a released player.
            handler.removeCallbacksAndMessages(null);
        }

        // stop and release the Media Player, if it's available
        if (stopPlayer && mediaPlayer != null) {
            // reset before release stops playback before the native resources are freed.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Releasing an unheld reference-counted lock throws, hence the check.
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    @Override
    public boolean isPlaying() {
        // True while a play request is pending, so buffering and preparing count as playing.
        return playRequested || (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    @Override
    public void stop(boolean notifyListeners) {
        playRequested = false;
        playbackState = PlaybackStateCompat.STATE_STOPPED;
        // The STOPPED state is reported only when notifyListeners is true.
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(playbackState);
        }

        // give up all possible audio resources: will release mediaPlayer
        seekPosition = getCurrentStreamPosition();
        giveUpAudioFocus();
        unregisterNoisyReceiver();
        relaxResources(true);
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    @Override
    public void setListener(RadioPlayer.PlaybackCallback callback) {
        this.callback = callback;
    }
}
