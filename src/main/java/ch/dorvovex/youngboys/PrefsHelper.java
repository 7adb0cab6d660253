/*
 * Small static wrappers over Android SharedPreferences. Each call opens the named private
 * preferences file and reads or writes one key. The getters check their arguments for null before
 * opening the file, but the setters do not.
 */
package ch.dorvovex.youngboys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds no state, so every call looks up the preferences file again by name.
 */
public class PrefsHelper {

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String prefName, String key, boolean value) {
        // The file is opened with MODE_PRIVATE, so only this app can read it.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply() writes to disk in the background and returns at once, unlike putString, which
        // uses commit().
        editor.apply();
    }

    public static void putString(Context context, String prefName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() blocks until the value is written, so a read right after this call sees the
        // stored string.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String prefName, String key) {
        // A null context, file name or key gives false without touching storage.
        if (context == null || prefName == null || key == null)
            return false;
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static String getString(Context context, String prefName, String key) {
        if (context == null || prefName == null || key == null)
            return null;
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key gives the empty string, while null arguments give null, so callers can
        // tell the two cases apart.
        return sp.getString(key, "");
    }

    public static boolean getBooleanOrDefault(Context context, String prefName, String key, boolean defaultValue) {
        if (context == null || prefName == null || key == null)
            return false;
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
}
