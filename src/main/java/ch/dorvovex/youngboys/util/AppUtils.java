package ch.dorvovex.youngboys.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import timber.log.Timber;

import java.util.List;

public class AppUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && ! s.isEmpty();
    }

    public static boolean isNotEmptyList(List s) {
        return s != null && ! s.isEmpty();
    }

    public static boolean isValidEmail(CharSequence target) {
        // target must not be null.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Opens url with any app that accepts a VIEW intent. When no app can handle it, the exception
     * and the URL are logged instead of crashing. Other exceptions propagate.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Timber.e(ex, "Invalid URL: " + url);
        }
    }
}
