package ch.dorvovex.youngboys.base;

import ch.dorvovex.youngboys.data.BTDService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets btdService on an AnalyticsFragment.
 */
public final class BaseFragmentMembersInjector implements MembersInjector<AnalyticsFragment> {
    private final Provider<BTDService> btdService;

    public BaseFragmentMembersInjector(Provider<BTDService> btdService) {
        this.btdService = btdService;
    }

    public static MembersInjector<AnalyticsFragment> create(Provider<BTDService> btdService) {
        return new BaseFragmentMembersInjector(btdService);
    }

    @Override
    public void injectMembers(AnalyticsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fetches a new value from the provider on every injection.
        instance.btdService = btdService.get();
    }
}
