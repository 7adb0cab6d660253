/*
 * Stands in for the system around the radio service. A test builds one host before the service is
 * started, then advances time only through run(), which feeds queued start commands to the
 * service, idles the main looper and restarts the lifecycle after a self-stop. service() reports
 * whether a service instance is currently alive. The static session field is the only link between
 * the host and the shadow transport controls, which Robolectric instantiates on its own.
 */
package ch.dorvovex.youngboys.radio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ch.dorvovex.youngboys.NetworkSetup;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part for RadioService under Robolectric, which neither creates started services nor binds
 * them: creates the service on its first start command, hands it every start command, answers binds with its
 * binder and destroys it once it has stopped itself. Also registers the stream with Robolectric's MediaPlayer, and
 * (with {@link ShadowTransportControls} in the test's config) hands transport controls to the service's session.
 */
final class RadioServiceHost {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static because the shadow class has no reference to a host. It is set on each create and not
     * cleared on destroy, so it keeps pointing at the last created service's session.
     */
    private static MediaSession session;
    private ServiceController<RadioService> controller;
    private boolean created;
    /**
     * Not reset by prepare(), so start ids keep rising across service restarts within one test.
     */
    private int startId;

    RadioServiceHost() {
        // Registers the rewritten stream URL with a duration of 3600000 ms and a preparation delay
        // of 0, so prepare completes on the next looper run. RadioTest re-registers the same URL
        // with a longer delay when it needs a slow preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NetworkSetup.rewrite("https://audio-stream.example:80/live.aac")),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // The first controller is prepared here, so binds and start commands work as soon as the
        // host exists.
        prepare();
    }

    private void prepare() {
        controller = Robolectric.buildService(RadioService.class);
        created = false;
        // Takes the binder from a service that has not been created yet. Binds made by the app are
        // answered with it, even before any start command arrives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), controller.get().onBind(null));
    }

    RadioService service() {
        // Null before the first start command and again after a self-stop, because prepare()
        // resets created.
        return created ? controller.get() : null;
    }

    /** Runs the main looper for the given time, delivering start commands and ending a self-stopped service. */
    void run(Duration time) {
        // Runs in 100 ms slices with an inclusive end. For example, Duration.ofSeconds(1) gives
        // slices at 0, 100 … 1000, which is 11 slices and 1100 ms of looper time.
        for (long ms = 0; ms <= time.toMillis(); ms += 100) {
            Intent started;
            // Drains every queued start intent before idling, so a command sent during the
            // previous slice is handled before that slice's timers.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (!created) {
                    // Creates the service only once per controller, before its first
                    // onStartCommand, as the system does.
                    controller.create();
                    created = true;
                    // Keeps the framework MediaSession so that ShadowTransportControls can compare
                    // tokens and dispatch into it.
                    session = (MediaSession) controller.get().getMediaSession().getMediaSession();
                }
                // Flags are always 0. The id is pre-incremented, so the first command gets 1.
                controller.withIntent(started).startCommand(0, ++startId);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after every slice. A service that called stopSelf is destroyed, and a fresh,
            // uncreated controller takes its place, so the next start command creates a new
            // instance.
            if (created && shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                prepare();
            }
        }
    }

    /** Robolectric's media controllers send transport controls nowhere; this delivers them to the session, as the system does. */
    @Implements(MediaController.TransportControls.class)
    public static class ShadowTransportControls {
        @RealObject
        private MediaController.TransportControls real;

        private void dispatch(String command) {
            // this$0 is the synthetic outer-instance field of the inner TransportControls class,
            // which yields the MediaController these controls belong to.
            MediaController controller = ReflectionHelpers.getField(real, "this$0");
            // A command is forwarded only when the controller targets the current session. Before
            // any service was created, or for another session, it is dropped.
            if (session != null && session.getSessionToken().equals(controller.getSessionToken())) {
                // Calls the session's dispatch method by name, passing this app's package, pid and
                // uid as the caller's identity.
                ReflectionHelpers.callInstanceMethod(session, command, ReflectionHelpers.ClassParameter.from(MediaSessionManager.RemoteUserInfo.class,
                        new MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), Process.myUid())));
            }
        }

        @Implementation
        protected void play() {
            dispatch("dispatchPlay");
        }

        @Implementation
        protected void pause() {
            dispatch("dispatchPause");
        }

        @Implementation
        protected void stop() {
            dispatch("dispatchStop");
        }
    }
}
