/*
 * Turns media-button broadcasts into command intents for RadioService. Each key press starts the
 * service with the shared command action and a CMD_NAME extra of pause, play or toggle, and the
 * service's onStartCommand then dispatches on that extra.
 */
package ch.dorvovex.youngboys.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Allow media button to do stuff
 */
public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = ((KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT));
            // A press arrives as a down event and an up event, so acting only on down sends one
            // command per press.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }

            // Key codes other than these three fall through, and no command is sent.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Intent pauseIntent = new Intent(context, RadioService.class);
                    pauseIntent.setAction("com.example.android.uamp.ACTION_CMD");
                    pauseIntent.putExtra("CMD_NAME", "CMD_PAUSE");
                    context.startService(pauseIntent);
                    break;

                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Intent playIntent = new Intent(context, RadioService.class);
                    playIntent.setAction("com.example.android.uamp.ACTION_CMD");
                    playIntent.putExtra("CMD_NAME", "CMD_PLAY");
                    context.startService(playIntent);
                    break;

                // The service chooses pause or play from its own isPlaying when the intent
                // arrives.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    Intent toggleIntent = new Intent(context, RadioService.class);
                    toggleIntent.setAction("com.example.android.uamp.ACTION_CMD");
                    toggleIntent.putExtra("CMD_NAME", "CMD_PLAY_PAUSE");
                    context.startService(toggleIntent);
                    break;

            }
        }
    }
}
