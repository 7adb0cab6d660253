package ch.dorvovex.youngboys.radio;

/**
 * Playback contract for the radio stream. Volume, position and duration are plain ints with no
 * stated unit or range.
 */
public interface RadioPlayer {
    interface PlaybackCallback {
        void onCompleted();

        void onProgress(int progress);

        void onError(String error);
    }

    void play();
    void pause();
    void start();
    boolean isConnected();
    boolean isPlaying();
    void seekTo(int position);
    void setVolume(int volume);
    int getVolume();
    void setMuted(boolean muted);
    int getDuration();
    void setListener(PlaybackCallback listener);
}
