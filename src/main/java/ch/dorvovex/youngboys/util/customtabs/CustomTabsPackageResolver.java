/*
 * Wraps a single support-library lookup so callers need to pass only their activity.
 */
package ch.dorvovex.youngboys.util.customtabs;

import android.app.Activity;
import android.support.customtabs.CustomTabsClient;

public class CustomTabsPackageResolver {

    /**
     * The default browser's package if it offers the Custom Tabs service, else null.
     */
    public static String resolvePackageName(Activity activity) {
        return CustomTabsClient.getPackageName(activity, null);
    }
}
