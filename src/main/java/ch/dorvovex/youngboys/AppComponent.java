/*
 * Builds a graph of lazy singletons from ApiModule: Gson, then the client and Retrofit, then the
 * BTDService, and finally the fragment injector. Each provider is wrapped in DoubleCheck, so its
 * module method runs on the first get() and later calls return the cached object.
 */
package ch.dorvovex.youngboys;

import com.google.gson.Gson;

import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.base.BaseFragmentMembersInjector;
import ch.dorvovex.youngboys.data.BTDService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wires ApiModule's providers once per application; each provided object is created on first use
 * and shared afterwards.
 */
public final class AppComponent {
    private final Provider<Gson> gsonProvider;
    private final Provider<BTDService> btdServiceProvider;
    private final MembersInjector<AnalyticsFragment> analyticsFragmentMembersInjector;

    public AppComponent(final ApiModule apiModule) {
        gsonProvider = DoubleCheck.provider(new Provider<Gson>() {
            @Override
            public Gson get() {
                return apiModule.provideGson();
            }
        });
        Provider<OkHttpClient> clientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return apiModule.provideOkHttpClient();
            }
        });
        // Retrofit receives providers rather than objects, so Gson and the client are created only
        // when Retrofit is first needed.
        final Provider<Retrofit> retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(apiModule, gsonProvider, clientProvider));
        btdServiceProvider = DoubleCheck.provider(new Provider<BTDService>() {
            @Override
            public BTDService get() {
                // retrofitProvider.get() runs only on the first service request, so the whole
                // network stack stays unbuilt until someone asks for the service.
                return apiModule.provideBtdService(retrofitProvider.get());
            }
        });
        // The injector receives the provider, so injecting a fragment is what first creates the
        // service.
        analyticsFragmentMembersInjector = BaseFragmentMembersInjector.create(btdServiceProvider);
    }

    public Gson json() {
        return gsonProvider.get();
    }

    public BTDService getBtdService() {
        return btdServiceProvider.get();
    }

    public void inject(AnalyticsFragment fragment) {
        analyticsFragmentMembersInjector.injectMembers(fragment);
    }
}
