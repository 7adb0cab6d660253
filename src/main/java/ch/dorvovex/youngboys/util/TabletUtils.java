/*
 * Returns the isTablet boolean resource, which the resource qualifiers decide.
 */
package ch.dorvovex.youngboys.util;

import android.content.Context;

import ch.xentran.bscyb.R;

public class TabletUtils {

    public static boolean isTablet(Context context){
        return context.getResources().getBoolean(R.bool.isTablet);
    }

}
