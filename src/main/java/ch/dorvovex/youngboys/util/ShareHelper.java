/*
 * Offers a plain-text message to any app that handles ACTION_SEND.
 */
package ch.dorvovex.youngboys.util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a text through the system chooser.
 */
public class ShareHelper {

    public static void share(Context context, String text, String chooserTitle) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser appears every time, even when the user has a default app set.
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }
}
