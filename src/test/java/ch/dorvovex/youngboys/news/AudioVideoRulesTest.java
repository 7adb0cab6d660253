/*
 * Starts AudioVideoActivity for one audio news entry parsed from JSON and checks, through
 * Robolectric's VideoView shadow, the replay text, closing on completion and the error dialog.
 * Every activity is built by play, which varies only the headline, so a titled entry can be
 * compared with an untitled one.
 */
package ch.dorvovex.youngboys.news;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.xentran.bscyb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio texts, closing without a headline, and the single error dialog. */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoRulesTest {

    /**
     * The headline is spliced into the JSON raw. Callers pass a quoted string such as
     * "\"Trainerstimmen\"" for text, or the bare word null to leave the field null.
     */
    private AudioVideoActivity play(String headline) {
        NewsEntryData entry = new Gson().fromJson("{\"type\":\"audio\",\"audio\":\"media/news/audio_5203.wav\",\"headline\":" + headline + "}", NewsEntryData.class);
        return Robolectric.buildActivity(AudioVideoActivity.class,
                AudioVideoActivity.createIntent(RuntimeEnvironment.getApplication(), entry, 0)).setup().get();
    }

    @Test
    public void audioWithoutAHeadlineClosesOnCompletion() {
        AudioVideoActivity withHeadline = play("\"Trainerstimmen\"");
        assertEquals("Nochmals hören", ((TextView) withHeadline.findViewById(R.id.replay_textview)).getText().toString());
        // The VideoView URI ends with the entry's relative path, so the activity has put a base in
        // front of it before playback.
        assertTrue(shadowOf((VideoView) withHeadline.findViewById(R.id.videoView)).getVideoURIString().endsWith("/media/news/audio_5203.wav"));

        AudioVideoActivity without = play("null");
        // The shadow never plays media, so the completion listener is called by hand. Without a
        // headline the activity must then be finishing.
        shadowOf((VideoView) without.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertTrue(without.isFinishing());
    }

    @Test
    public void mediaThatCannotPlayShowsOneErrorDialog() {
        AudioVideoActivity player = play("\"Trainerstimmen\"");
        ShadowVideoView playback = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The same error is raised twice in a row, yet only one dialog may appear.
        playback.getOnErrorListener().onError(null, 1, 0);
        playback.getOnErrorListener().onError(null, 1, 0);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is read from the standard android.R.id.message view, which an
        // AlertDialog-style message uses.
        assertEquals("Dieses Medium kann leider nicht abgespielt werden.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
