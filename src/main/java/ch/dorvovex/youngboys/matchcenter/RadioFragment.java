/*
 * Shows the match-day radio player: the fragment starts and binds RadioService, and once connected
 * builds a MediaControllerCompat on the service's media session. A controller callback keeps the
 * play/pause icon and the buffering spinner in step with the playback state, and the button either
 * sends a play command to the service or stops playback through the controller. While the view
 * exists, the fragment listens to MatchCenterDataBus, and each non-null emission decides whether
 * the controls or a not-available message are shown, based on the match start time. The service
 * binding lives from onCreate to onDestroy, while the bus subscription and callback registration
 * live from onCreateView to onDestroyView.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.bus.MatchCenterDataBus;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.radio.RadioService;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import java.util.Date;

import rx.Subscription;
import rx.functions.Action1;
import timber.log.Timber;

public class RadioFragment extends AnalyticsFragment implements ServiceConnection {

    @BindView(R.id.radio_commands)
    View radioCommands;

    @BindView(R.id.play_pause_button)
    ImageView playPauseButton;

    @BindView(R.id.not_available_message)
    TextView notAvailableMessage;

    @BindView(R.id.footer_ad)
    BannerView footerAd;

    @BindView(R.id.progressbar_radio_buffering)
    ProgressBar bufferingProgressBar;

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Subscription subscription;
    /**
     * Null until onServiceConnected runs, so every use except the stop branch in playPause checks
     * for null.
     */
    private MediaControllerCompat mediaController;
    /**
     * Latest non-null bus emission; updateAvailability reads it without a null check.
     */
    private MatchCenterData matchCenterData;

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startIntent = new Intent(getActivity(), RadioService.class);
        // With flags 0 the binding does not create the service itself; the startService call below
        // creates it, and the binding then connects. Binding through the application context must
        // be matched by unbinding through the same context in onDestroy.
        getActivity().getApplicationContext().bindService(startIntent, this, 0);
        getActivity().startService(startIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_matchcenter_radio, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Covers a view recreated after the service is already connected, so the new views still
        // receive state changes.
        if (mediaController != null) {
            mediaController.registerCallback(callback);
        }

        // Change colors of progress bar
        bufferingProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.BLACK, PorterDuff.Mode.SRC_IN);

        footerAd.loadAd("de/matchcenter/radio");

        // Null emissions are ignored. updateAvailability reads matchCenterData, so it only runs once
        // data has arrived.
        subscription = MatchCenterDataBus.getInstance().observe().subscribe(new Action1<MatchCenterData>() {
            @Override
            public void call(MatchCenterData data) {
                if(data != null) {
                    matchCenterData = data;
                    updateAvailability();
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getApplicationContext().unbindService(this);
        Timber.i("Unbinding Playback Service");
    }

    @Override
    public void onDestroyView() {
        // Non-null here because onCreateView always assigns it before any view teardown.
        subscription.unsubscribe();
        if (mediaController != null) {
            mediaController.unregisterCallback(callback);
        }
        super.onDestroyView();
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Bound to RadioService: control playback through its media session
        if (service instanceof RadioService.LocalBinder) {
            try {
                // The controller talks to the session the service owns; the MediaControllerCompat
                // constructor declares RemoteException, which is why this sits in a try.
                mediaController = new MediaControllerCompat(getActivity(), ((RadioService.LocalBinder) service).getService().getMediaSession().getSessionToken());
                // Playback may already be running when the fragment reconnects, so the icon is
                // synced once here before any callback fires.
                if (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                    playPauseButton.setImageResource(R.drawable.button_rgs_pause);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mediaController.registerCallback(callback);
            Timber.i("Connected to Playback Service");
        }
    }

    /**
     * Each case sets the icon. PLAYING also hides the spinner that playPause showed. BUFFERING
     * keeps the pause icon and leaves the spinner as it is. Any state not listed, such as an
     * error, leaves the views unchanged.
     */
    private MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    playPauseButton.setImageResource(R.drawable.button_rgs_pause);
                    bufferingProgressBar.setVisibility(View.GONE);
                    break;
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    playPauseButton.setImageResource(R.drawable.button_rgs_play);
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:
                    playPauseButton.setImageResource(R.drawable.button_rgs_pause);
                    break;
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }
    };

    /**
     * Nothing is reset here; mediaController keeps its last value.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Timber.i("Disconnected from Playback Service");
    }

    @OnClick(R.id.play_pause_button)
    public void playPause(ImageView v) {
        // From NONE, STOPPED or PAUSED a tap starts playback; any other state stops it rather than
        // pausing. Before the service has connected there is no state yet, which counts as NONE.
        int state = mediaController != null ? mediaController.getPlaybackState().getState() : PlaybackStateCompat.STATE_NONE;

        if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_PAUSED) {
            Intent startIntent = new Intent(getContext(), RadioService.class);
            // The command travels as this action plus a CMD_NAME extra of CMD_PLAY; changing
            // either string changes what the service receives.
            startIntent.setAction("com.example.android.uamp.ACTION_CMD");
            startIntent.putExtra("CMD_NAME", "CMD_PLAY");
            getActivity().startService(startIntent);
            // Binding again makes sure a connection, and with it the controller, exists after
            // playback has started from a state where the service was not yet bound.
            getActivity().getApplicationContext().bindService(startIntent, this, 0);
            // The spinner stays visible until the callback reports STATE_PLAYING.
            bufferingProgressBar.setVisibility(View.VISIBLE);
            v.setImageResource(R.drawable.button_rgs_pause);
        } else {
            // mediaController is non-null here: a null controller yields STATE_NONE, which takes
            // the branch above.
            mediaController.getTransportControls().stop();
            bufferingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Works in seconds. The controls show only from 1800 s before kickoff until endRadioTimestamp,
     * both bounds exclusive. Example: with a start at 10000, now = 8200 shows "not available", now
     * = 8201 shows the controls if 8201 < endRadioTimestamp, and later times show "not available
     * anymore". A missing start date shows the no-data message. matchCenterData must already be
     * set, which the bus subscriber guarantees.
     */
    public void updateAvailability() {
        long now = System.currentTimeMillis() / 1000;
        Date startDate = matchCenterData.getMatchData().getStartTimeDate();
        if(startDate != null) {
            long startTimestamp = startDate.getTime() / 1000;
            if(now > startTimestamp - 1800) {
                if (now < matchCenterData.endRadioTimestamp) {
                    radioCommands.setVisibility(View.VISIBLE);
                    notAvailableMessage.setVisibility(View.GONE);
                } else {
                    radioCommands.setVisibility(View.GONE);
                    notAvailableMessage.setVisibility(View.VISIBLE);
                    notAvailableMessage.setText(R.string.matchcenter_radio_not_available_anymore);
                }
            } else {
                radioCommands.setVisibility(View.GONE);
                notAvailableMessage.setVisibility(View.VISIBLE);
                notAvailableMessage.setText(R.string.matchcenter_radio_not_available);
            }
        } else {
            radioCommands.setVisibility(View.GONE);
            notAvailableMessage.setVisibility(View.VISIBLE);
            notAvailableMessage.setText(R.string.general_error_no_data);
        }
    }

    @Override
    protected String getTrackingName() {
        return "matchcenter/rgs";
    }
}
