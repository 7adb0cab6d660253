/*
 * Inserts a size tag before the last four characters of an image URL. The size is chosen once from
 * the screen width: up to 695 px gives small, up to 865 px gives medium, and anything wider gives
 * big.
 */
package ch.dorvovex.youngboys.util;

import android.content.Context;

public class ImageUrlHelper {

    private static String sizeSuffix;

    public static void initSizeSuffix(Context context) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        if (widthPixels <= 695) {
            sizeSuffix = "small";
        } else if (widthPixels <= 865) {
            sizeSuffix = "medium";
        } else {
            sizeSuffix = "big";
        }
    }

    public static String appendSizeSuffix(String original) {
        // For "x/p.jpg" on a small screen the result is "x/p.small.jpg". A string shorter than
        // four characters makes substring throw.
        return original.substring(0, original.length() - 4) + "." + sizeSuffix
                + original.substring(original.length() - 4);
    }

    public static String appendNamedSizeSuffix(String original, String name) {
        // For "x/p.jpg" with name "overview" on a small screen the result is
        // "x/p.overview_small.jpg".
        return original.substring(0, original.length() - 4) + "." + name + "_" + sizeSuffix
                + original.substring(original.length() - 4);
    }
}
