// The host's part of running the app here: the stand-in server, Robolectric's main looper, what is on screen.
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.NetworkSetup;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    private AppHost() {
    }

    /** Starts the stand-in server and points every host the app names at it. */
    public static StandInServer startServer() throws IOException {
        StandInServer server = new StandInServer();
        // Points the app at this server by putting its URL into the property that NetworkSetup
        // reads.
        System.setProperty(NetworkSetup.SERVER_PROPERTY, server.url());
        return server;
    }

    /** A test's stand-in server: started, with every host pointed at it, before the test, and stopped after it. */
    public static class Server extends ExternalResource {
        /**
         * Null until before() has run, and get() returns that null.
         */
        private StandInServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public StandInServer get() {
            return server;
        }
    }

    public static ActivityController<MainActivity> launch() {
        // setup() drives the activity through create, start and resume, then settle delivers its
        // first network answers.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until the network answers have been delivered (about two seconds at most). */
    public static void settle() {
        // idle() runs only what is already queued. The sleeps let background network threads post
        // their results, and the next idle delivers them: 20 rounds of 100 ms come to about two
        // seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with an unchecked exception, so callers need no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        // The final idle delivers anything posted during the last sleep.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // Both GONE and INVISIBLE stop the walk, so the children of a hidden group are skipped as
        // well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button count as text views too. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A parent's own text is added before its children's texts, which gives the layout
            // order.
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The first view of the type in the view's tree, depth first (null if none). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // The starting view itself is checked first, so a matching root returns at once.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void writePng(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, and createBitmap rejects zero, so the image is at
        // least 1 by 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
