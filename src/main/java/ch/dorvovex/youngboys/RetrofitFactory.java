package ch.dorvovex.youngboys;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance from ApiModule, pulling config and client from their providers.
 */
public final class RetrofitFactory implements c.c.b_2<Retrofit> {
    private final ApiModule apiModule;
    private final d.a.a_2<b.c.c.f_2> configProvider;
    private final d.a.a_2<OkHttpClient> clientProvider;

    public RetrofitFactory(ApiModule apiModule, d.a.a_2<b.c.c.f_2> configProvider, d.a.a_2<OkHttpClient> clientProvider) {
        this.apiModule = apiModule;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
    }

    public static c.c.b_2<Retrofit> create(ApiModule apiModule, d.a.a_2<b.c.c.f_2> configProvider, d.a.a_2<OkHttpClient> clientProvider) {
        return new RetrofitFactory(apiModule, configProvider, clientProvider);
    }

    @Override
    public Retrofit get() {
        // Each get() calls both providers and provideRetrofit again; nothing is cached in this
        // class.
        Retrofit result = apiModule.provideRetrofit(configProvider.get(), clientProvider.get());
        // A null from provideRetrofit is rejected here.
        c.c.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
