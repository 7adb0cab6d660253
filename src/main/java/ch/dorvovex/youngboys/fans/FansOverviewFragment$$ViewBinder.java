/*
 * Binds the fans overview fragment's loading container, progress bar and error text on top of the
 * views its base binder handles, and clears them again on unbind. Both bind and unbindFields call
 * the base version first, so the inherited views are set or cleared before these three.
 */
package ch.dorvovex.youngboys.fans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class FansOverviewFragment$$ViewBinder<T extends FansOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {
    @Override
    protected FansOverviewUnbinder<T> createUnbinder(T target) {
        return new FansOverviewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the base bind returning the unbinder made by the overridden
        // createUnbinder; any other object would throw ClassCastException here.
        FansOverviewUnbinder unbinder = (FansOverviewUnbinder) super.bind(finder, target, source);

        View view;

        // A missing view makes findRequiredView fail, and the quoted description names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
        target.loadingContainer = finder.castView(view, R.id.loading_container, "field 'loadingContainer'");

        view = finder.findRequiredView(source, R.id.pb_progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pb_progress, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.txt_error, "field 'errorText'");
        target.errorText = finder.castView(view, R.id.txt_error, "field 'errorText'");

        return unbinder;
    }

    protected static class FansOverviewUnbinder<T extends FansOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder.TabsUnbinder<T> {

        protected FansOverviewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindFields(T target) {
            super.unbindFields(target);
            target.loadingContainer = null;
            target.progressBar = null;
            target.errorText = null;
        }
    }
}
