/*
 * Supplies the backend service and its pieces. Gson and the OkHttpClient come first, and
 * provideRetrofit and provideBtdService take them as arguments, so a caller must build them in
 * that order. AppComponent makes these calls and keeps each result.
 */
package ch.dorvovex.youngboys;

import com.google.gson.Gson;

import ch.dorvovex.youngboys.data.BTDService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Provides the app backend's Retrofit service; calls run on the io scheduler.
 */
public class ApiModule {

    static final String BASE_URL = "https://club-app.example/";

    public Gson provideGson() {
        return new Gson();
    }

    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The builder goes through NetworkSetup before build(), so its settings are part of the
        // client that every Retrofit call uses.
        NetworkSetup.configureClient(builder);
        return builder.build();
    }

    public Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public BTDService provideBtdService(Retrofit retrofit) {
        return retrofit.create(BTDService.class);
    }
}
