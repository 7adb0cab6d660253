package ch.dorvovex.youngboys;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Both methods do nothing; the builder and context are left unchanged.
 */
public class NetworkSetup {

    public static void configureClient(OkHttpClient.Builder builder) {
        // no op
    }

    public static void initContext(Context context) {
        // no op
    }
}
