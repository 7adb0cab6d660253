/*
 * Tests radio playback from the match center's radio tab. Every test starts with the stream
 * already playing. It then checks the outcome through the service's media session state, the
 * play/pause button drawable, notification 412, media-button broadcasts, audio focus callbacks and
 * a MediaPlayerPlayback used directly. Time moves only through host.run, so each action is
 * followed by a run before its effect is asserted. The config must list ShadowTransportControls,
 * or session commands would never reach the service.
 */
package ch.dorvovex.youngboys.radio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.matchcenter.RadioFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RadioServiceHost.ShadowTransportControls.class)
public class RadioTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHost.Server server = new AppHost.Server();
    private RadioServiceHost host;
    private View radio;
    /**
     * Replaced by the create listener each time a MediaPlayer is created, so it always refers to
     * the newest player.
     */
    private ShadowMediaPlayer player;

    /** Opens the radio tab of the live match (its radio window is open) and taps play. */
    @Before
    public void openRadioTab() {
        MainActivity activity = AppHost.launch().get();
        activity.openSection(4);
        AppHost.settle();
        // Built before the radio page is shown and play is tapped, so the binds and start commands
        // those steps cause reach its controller.
        host = new RadioServiceHost();
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        Fragment center = FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());
        ((ViewPager) center.getView().findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // One second of looper time (11 slices) lets the pager create and attach the radio page
        // before it is searched for.
        host.run(Duration.ofSeconds(1));
        for (Fragment page : center.getChildFragmentManager().getFragments()) {
            if (page instanceof RadioFragment) {
                radio = page.getView();
            }
        }
        // Stops the setup early if the radio commands are hidden, because everything below taps
        // them.
        assertEquals(View.VISIBLE, radio.findViewById(R.id.radio_commands).getVisibility());
        button().performClick();
        // Two seconds cover the start command, the service creation and the zero-delay prepare, so
        // tests begin in the playing state.
        host.run(Duration.ofSeconds(2));
    }

    private ImageView button() {
        return radio.findViewById(R.id.play_pause_button);
    }

    private int state() {
        // Throws if the service has been stopped, so it is called only while host.service() is
        // non-null.
        return host.service().getMediaSession().getController().getPlaybackState().getState();
    }

    private Notification notification() {
        // Returns null when no notification with id 412 is showing, which the stop test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(412);
    }

    @Test
    public void playFromTheRadioTabPlaysTheStreamAndStopStopsIt() {
        assertEquals(STATE_PLAYING, state());
        assertEquals(R.drawable.button_rgs_pause, shadowOf(button().getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, radio.findViewById(R.id.progressbar_radio_buffering).getVisibility());

        // A second tap on the same button while playing stops the radio. After one second the
        // service has stopped itself and the host has reset, so service() is null.
        button().performClick();
        host.run(Duration.ofSeconds(1));
        assertNull(host.service());
        assertNull(notification());
        assertEquals(R.drawable.button_rgs_play, shadowOf(button().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theNotificationOffersPauseWhilePlayingAndOpensTheApp() throws Exception {
        Notification shown = notification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The first action is the play/pause toggle, and its title follows the playback state.
        assertEquals("Pause", shown.actions[0].title.toString());

        // Firing the PendingIntent only queues a start command. The run that follows delivers it
        // through the host.
        shown.actions[0].actionIntent.send();
        host.run(Duration.ofSeconds(1));
        assertEquals(STATE_PAUSED, state());
        assertEquals("Play", notification().actions[0].title.toString());
    }

    @Test
    public void mediaButtonsPauseAndPlayTheRadio() {
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(STATE_PAUSED, state());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(STATE_PLAYING, state());
    }

    private void press(int key) {
        // setPackage limits the broadcast to this app's receivers. Only an ACTION_DOWN event is
        // sent.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        host.run(Duration.ofSeconds(2));
    }

    @Test
    public void losingFocusDucksHeadphonesPauseAndAnIdleServiceStopsItself() {
        // Focus changes are fed straight to the listener, so no run is needed before asserting.
        focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A zero delta demands exactly 0.2. Ducking lowers the volume while the state stays
        // playing.
        assertEquals(0.2f, player.getLeftVolume(), 0f);
        assertEquals(STATE_PLAYING, state());

        // The becoming-noisy broadcast, sent when audio output is about to change, pauses
        // playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.run(Duration.ofSeconds(1));
        assertEquals(STATE_PAUSED, state());
        // The test expects a paused service to stop itself within 30 s of looper time (301
        // slices), after which the host has reset it.
        host.run(Duration.ofSeconds(30));
        assertNull(host.service());
    }

    private AudioManager.OnAudioFocusChangeListener focus() {
        // Uses the listener from the latest focus request, which is the one made when playback
        // last started.
        return shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
    }

    @Test
    public void aLostFocusPausesAndItsReturnResumes() {
        focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(STATE_PAUSED, state());
        // Regaining focus resumes playback only after the looper runs, unlike the loss, which
        // pauses at once.
        focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.run(Duration.ofSeconds(2));
        assertEquals(STATE_PLAYING, state());
    }

    @Test
    public void aSeekWhilePlayingStaysPausableAndPlayAfterAStopPlaysAgain() {
        // A one-element array, so the anonymous callback can write the last reported state.
        int[] reported = new int[1];
        // A second playback bound to the live service, driven directly rather than through the
        // session, to test the class on its own.
        MediaPlayerPlayback playback = new MediaPlayerPlayback(host.service());
        playback.setListener(new RadioPlayer.PlaybackCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onPlaybackStatusChanged(int state) {
                reported[0] = state;
            }

            @Override
            public void onError(String error) {
            }
        });
        playback.play();
        host.run(Duration.ofSeconds(2));
        // 60000 ms lies well inside the 3600000 ms duration registered for the stream.
        playback.seekTo(60000);
        host.run(Duration.ofSeconds(1));
        playback.pause();
        // Checks the underlying MediaPlayer, not only the reported state, because the pause
        // follows a seek.
        assertFalse(player.isReallyPlaying());

        playback.stop(true);
        playback.play();
        host.run(Duration.ofSeconds(2));
        // The callback's last report, not the session, proves the replay after stop(true) reached
        // playing.
        assertEquals(STATE_PLAYING, reported[0]);
        assertTrue(player.isReallyPlaying());
    }

    @Test
    public void aPauseWhileTheStreamPreparesIsNotUndoneWhenItIsReady() {
        // Stops the radio first, so the next tap starts a fresh preparation with the new media
        // info.
        button().performClick();
        host.run(Duration.ofSeconds(1));
        // Same URL, now with a 1000 ms preparation delay, so the next play stays preparing for a
        // while.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NetworkSetup.rewrite("https://audio-stream.example:80/live.aac")),
                new ShadowMediaPlayer.MediaInfo(3600000, 1000));
        button().performClick();
        // 200 ms gives three slices, 300 ms of looper time, which is still inside the 1000 ms
        // delay. The pause therefore arrives while the stream prepares.
        host.run(Duration.ofMillis(200));
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        // press() runs two more seconds, so preparation has finished by now. These checks prove
        // that its completion did not start playback.
        assertNotEquals(STATE_PLAYING, state());
        assertFalse(player.isReallyPlaying());
    }
}
