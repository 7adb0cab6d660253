package ch.dorvovex.youngboys;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Points every host the code names at one server when the system property {@code dorvovex.server}
 * (e.g. http://127.0.0.1:8080) is set; without it the builder, the context and the URLs are left
 * unchanged.
 */
public class NetworkSetup {

    public static final String SERVER_PROPERTY = "dorvovex.server";

    public static void configureClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(rewrite(chain.request().url().toString())).build()));
    }

    public static void initContext(Context context) {
        // no op
    }

    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || url == null ? null : HttpUrl.parse(server);
        HttpUrl parsed = target == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
