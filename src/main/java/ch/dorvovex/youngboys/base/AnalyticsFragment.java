/*
 * Base fragment that fills its BTDService through the app component when it is created. It
 * releases any view bindings when its view is destroyed. It sends one analytics screen state the
 * first time it becomes visible with a view.
 */
package ch.dorvovex.youngboys.base;

import android.os.Bundle;

import butterknife.Unbinder;

import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.data.BTDService;
import ch.dorvovex.youngboys.store.GlobalStore;

import com.adobe.mobile.Analytics;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class AnalyticsFragment extends RxFragment {

    protected BTDService btdService;
    protected Unbinder unbinder;
    protected boolean trackPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate so btdService is set before subclasses use it in later lifecycle
        // steps.
        DorvovexApplication.appComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is cleared after use because calling unbind() twice throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Track the screen only the first time it becomes visible
        if (isVisibleToUser && getView() != null && trackPending) {
            if (getTrackingName() != null) {
                Analytics.trackState(getTrackingName(), GlobalStore.getValues());
            }
            // Cleared even when getTrackingName() returns null, so a fragment with no name is
            // never checked again.
            trackPending = false;
        }
    }

    protected abstract String getTrackingName();

    public boolean handleBackPressed() {
        return false;
    }
}
