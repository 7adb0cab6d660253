package ch.dorvovex.youngboys.base;

import ch.dorvovex.youngboys.data.BTDService;

/**
 * Sets btdService on an AnalyticsFragment.
 */
public final class BaseFragmentMembersInjector implements c.b_2<AnalyticsFragment> {
    private final d.a.a_2<BTDService> btdService;

    public BaseFragmentMembersInjector(d.a.a_2<BTDService> btdService) {
        this.btdService = btdService;
    }

    public static c.b_2<AnalyticsFragment> create(d.a.a_2<BTDService> btdService) {
        return new BaseFragmentMembersInjector(btdService);
    }

    @Override
    public void a(AnalyticsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fetches a new value from the provider on every injection.
        instance.btdService = btdService.get();
    }
}
