package ch.dorvovex.youngboys.radio;

/**
 * Playback contract for the radio stream. The state is a PlaybackStateCompat STATE_* value and
 * positions are in milliseconds.
 */
public interface RadioPlayer {
    interface PlaybackCallback {
        void onCompleted();

        void onPlaybackStatusChanged(int state);

        void onError(String error);
    }

    void play();
    void pause();
    void start();
    boolean isConnected();
    boolean isPlaying();
    void setState(int state);
    void seekTo(int position);
    int getState();
    void stop(boolean notifyListeners);
    int getCurrentStreamPosition();
    void setListener(PlaybackCallback listener);
}
