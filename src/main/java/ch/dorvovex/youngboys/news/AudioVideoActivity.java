/*
 * Plays one audio or video stream in a VideoView and, when playback ends, either closes or shows a
 * replay and share screen. onCreate reads the URL, headline, image path and type from the intent
 * built by createIntent, wires the prepared, error and completion listeners, and hands the
 * rewritten URI to the view. PreparedListener then resumes at the saved position. The fields
 * playing, completed and lastPosition carry playback state: onPause captures them,
 * onSaveInstanceState stores them, and onCreate restores them before the stream is prepared. Type
 * 0 is audio and type 1 is video, which selects the stream, labels and share text.
 */
package ch.dorvovex.youngboys.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.base.BaseActivity;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.dorvovex.youngboys.util.ShareHelper;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;
import com.bumptech.glide.load.engine.GlideException;
import com.fivehundredpx.android.blur.BlurringView;

import timber.log.Timber;

public class AudioVideoActivity extends BaseActivity {
    /**
     * Defaults to true, so a fresh launch starts playing as soon as the stream is prepared; after
     * recreation it holds whether playback was running at the last pause.
     */
    private boolean playing = true;
    private boolean completed = false;
    /**
     * -1 means no position is known, so PreparedListener does not seek; otherwise it holds a
     * millisecond offset from getCurrentPosition.
     */
    private int lastPosition = -1;
    /**
     * Not saved across recreation, so the error dialog appears at most once per activity instance.
     */
    private boolean errorShown = false;
    private MediaController mediaController;
    private String url = "";
    private String headline;
    private String videoImageUrl;
    /**
     * 0 for audio, 1 for video, -1 if the intent carried no type.
     */
    private int type = -1;
    private ProgressBar progressBar;

    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.rl_video_last_screen_container)
    ViewGroup lastScreenView;
    @BindView(R.id.img_video_last_screen)
    ImageView image;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.replay_textview)
    TextView replayTextview;
    @BindView(R.id.share_textview)
    TextView shareTextview;

    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_HEADLINE = "ARG_HEADLINE";
    private static final String ARG_VIDEO_IMAGE = "ARG_VIDEO_IMAGE";

    private static final String STATE_KEY_PLAYING = "STATE_KEY_PLAYING";
    private static final String STATE_KEY_COMPLETED = "STATE_KEY_COMPLETED";
    private static final String STATE_KEY_LAST_POSITION = "STATE_KEY_LAST_POSITION";

    private void showErrorDialog() {
        // Both the URI setup in onCreate and ErrorListener call this; the flag keeps a second
        // failure from stacking another dialog.
        if(errorShown) return;
        errorShown = true;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getText(R.string.video_message_error));
        dialog.setPositiveButton("OK", null);
        dialog.create().show();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_video);
        ButterKnife.bind(this);

        showProgress();

        // Restored before setVideoURI below so PreparedListener seeks and resumes with the saved
        // values rather than the defaults.
        if(savedInstanceState != null) {
            playing = savedInstanceState.getBoolean(STATE_KEY_PLAYING);
            completed = savedInstanceState.getBoolean(STATE_KEY_COMPLETED);
            lastPosition = savedInstanceState.getInt(STATE_KEY_LAST_POSITION);
        }

        url = getIntent().getStringExtra(ARG_URL);
        headline = getIntent().getStringExtra(ARG_HEADLINE);
        videoImageUrl = getIntent().getStringExtra(ARG_VIDEO_IMAGE);

        type = getIntent().getIntExtra(ARG_TYPE, -1);

        // For audio the cover image is fetched at once; for video it is loaded only when the last
        // screen is shown.
        if(type == 0) {
            loadVideoImage();
        }

        replayTextview.setText((type == 0) ? R.string.news_audio_replay : R.string.news_video_replay);
        shareTextview.setText((type == 0) ? R.string.news_audio_share : R.string.news_video_share);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setOnPreparedListener(new PreparedListener());
        mVideoView.setOnErrorListener(new ErrorListener());
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                // Share text is built from the headline, so an entry without one just closes when
                // playback ends.
                if(headline == null || headline.isEmpty()) {
                    finish();
                } else {
                    showLastScreen();
                }
            }
        });

        mVideoView.setMediaController(mediaController);
        blurringView.setBlurredView(image);

        // Parsing or URI setup can throw; the failure is logged and reported through the same
        // one-time dialog.
        try {
            Uri uri = Uri.parse(NetworkSetup.rewrite(this.url));
            mVideoView.setVideoURI(uri);
        } catch (Exception e) {
            Timber.e("Set Video URI - Error: " + e.getLocalizedMessage());
            showErrorDialog();
        }

        // If the activity was recreated after playback had ended, reopen the last screen instead
        // of the player.
        if(completed) {
            showLastScreen();
        }

        final View decorView = getWindow().getDecorView();
        // Re-applies low-profile mode whenever system UI visibility changes, for example when the
        // controller appears, so the system bars stay dimmed.
        mediaController.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(final int visibility) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        });

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        mediaController.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void onPause() {
        // isPlaying must be read before pause(), which would make it false and lose whether to
        // resume.
        playing = mVideoView.isPlaying();
        mVideoView.pause();
        // Read after pausing so the stored offset matches where playback actually stopped.
        lastPosition = mVideoView.getCurrentPosition();
        hideProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_KEY_PLAYING, playing);
        outState.putBoolean(STATE_KEY_COMPLETED, completed);
        outState.putInt(STATE_KEY_LAST_POSITION, lastPosition);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.rl_video_last_screen_restart_video)
    public void restartVideo(View v) {
        image.setVisibility(View.GONE);
        lastScreenView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        completed = false;
        if (mVideoView != null) {
            mVideoView.seekTo(0);
            mVideoView.start();
        }
    }

    @OnClick(R.id.share_video)
    public void shareVideo(View v) {
        // Anything other than 1, including audio type 0 and missing type -1, is tracked and shared
        // as audio.
        if (type == 1) {
            Analytics.trackState("share-video", GlobalStore.getValues());
            ShareHelper.share(this, getString(R.string.share_tell_friends_video_text, headline), getString(R.string.share_tell_friends_title));
        } else {
            Analytics.trackState("share-audio", GlobalStore.getValues());
            ShareHelper.share(this, getString(R.string.share_tell_friends_audio_text, headline), getString(R.string.share_tell_friends_title));
        }
    }

    private void loadVideoImage() {
        // A null or empty image path skips loading and leaves the image view as it is.
        if(videoImageUrl != null && !videoImageUrl.isEmpty()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(NetworkSetup.rewrite(ImageUrlHelper.appendSizeSuffix("https://media.club.example/" + videoImageUrl)));
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    // The blurred overlay draws from the image view, so it must be redrawn once
                    // the picture arrives; returning false lets Glide still set the drawable.
                    blurringView.invalidate();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide; nothing else happens here.
                    return false;
                }
            });

            requestBuilder.into(image);
        }
    }

    private void showLastScreen() {
        mVideoView.setVisibility(View.INVISIBLE);
        lastScreenView.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        loadVideoImage();
    }

    private final class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            Timber.e("Video View - Error: " + what + ", extra: " + extra);
            hideProgress();
            showErrorDialog();
            // Returning true marks the error handled, so the MediaPlayer does not go on to call
            // the completion listener and show the last screen.
            return true;
        }
    }

    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {
            hideProgress();
            // For example, if playback was paused at 42000 ms, the re-prepared stream jumps to
            // 42000 before starting; with -1 it starts at the beginning.
            if(lastPosition > -1) {
                mVideoView.seekTo(lastPosition);
            }
            // If playback had been paused before leaving, the position is restored but playback
            // stays stopped.
            if(playing) {
                mVideoView.start();
            }
        }
    }

    public void hideProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        // Looks the bar up and shows it on the first call; once progressBar is set, later calls
        // return without changing its visibility.
        if(progressBar == null) {
            progressBar = findViewById(R.id.video_progressbar);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static Intent createIntent(Context context, NewsEntryData entryData, int type) {
        Bundle args = new Bundle();

        args.putString(ARG_HEADLINE, entryData.headline);
        // Types other than 0 and 1 put no URL in the bundle.
        if (type == 1) {
            args.putString(ARG_URL, "https://media.club.example/" + entryData.video);
        } else if (type == 0) {
            args.putString(ARG_URL, "https://media.club.example/" + entryData.audio);
        }
        args.putString(ARG_VIDEO_IMAGE, entryData.image);
        args.putInt(ARG_TYPE, type);

        Intent intent = new Intent(context, AudioVideoActivity.class);
        intent.putExtras(args);
        return intent;
    }
}
