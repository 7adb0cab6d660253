/*
 * A Dagger-style factory that builds a Retrofit instance on demand. It passes a Gson and an
 * OkHttpClient, taken from their providers, to ApiModule.provideRetrofit.
 */
package ch.dorvovex.youngboys;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance from ApiModule, pulling Gson and client from their providers.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final ApiModule apiModule;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(ApiModule apiModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.apiModule = apiModule;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static Factory<Retrofit> create(ApiModule apiModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(apiModule, gsonProvider, clientProvider);
    }

    @Override
    public Retrofit get() {
        // Both providers are asked on every get(), so whether the instances are shared depends on
        // how those providers are scoped.
        Retrofit result = apiModule.provideRetrofit(gsonProvider.get(), clientProvider.get());
        // A null from the module ends in a NullPointerException with this message, so callers
        // never receive null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
