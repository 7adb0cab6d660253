/*
 * Injects the BTDService dependency into an AnalyticsFragment by writing its protected field
 * directly.
 */
package ch.dorvovex.youngboys.base;

import ch.dorvovex.youngboys.data.BTDService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<AnalyticsFragment> {
    private final Provider<BTDService> btdServiceProvider;

    public BaseFragmentMembersInjector(Provider<BTDService> btdServiceProvider) {
        this.btdServiceProvider = btdServiceProvider;
    }

    public static MembersInjector<AnalyticsFragment> create(Provider<BTDService> btdServiceProvider) {
        return new BaseFragmentMembersInjector(btdServiceProvider);
    }

    @Override
    public void injectMembers(AnalyticsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider once per injection, so each fragment gets whatever the provider
        // returns at that moment.
        instance.btdService = btdServiceProvider.get();
    }
}
