/*
 * Adds the loading container, progress bar and error text on top of the tab and pager bindings of
 * the parent binder.
 */
package ch.dorvovex.youngboys.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.xentran.bscyb.R;

public class BaseLoadingViewpagerWithTabsFragment$$ViewBinder<T extends BaseLoadingViewpagerWithTabsFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {

  @Override protected ViewpagerTabsUnbinder<T> createUnbinder(T target) {
    return new ViewpagerTabsUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind() fills tabLayout and viewPager first. It returns a ViewpagerTabsUnbinder through
    // the overridden createUnbinder.
    ViewpagerTabsUnbinder<T> unbinder = (ViewpagerTabsUnbinder<T>) super.bind(finder, target, source);

    target.loadingContainer = finder.castView(finder.<View>findRequiredView(source, R.id.loading_container, "field 'loadingContainer'"), R.id.loading_container, "field 'loadingContainer'");

    target.loadingIndicator = finder.castView(finder.<View>findRequiredView(source, R.id.pb_progress, "field 'loadingIndicator'"), R.id.pb_progress, "field 'loadingIndicator'");

    target.errorText = finder.castView(finder.<View>findRequiredView(source, R.id.txt_error, "field 'errorText'"), R.id.txt_error, "field 'errorText'");

    return unbinder;
  }

  protected static class ViewpagerTabsUnbinder<T extends BaseLoadingViewpagerWithTabsFragment> extends TabsUnbinder<T> {
    protected ViewpagerTabsUnbinder(T target) {
      super(target);
    }

    /**
     * Through the chain of super calls, unbinding clears all five fields: tabLayout and viewPager,
     * then the three loading views.
     */
    @Override protected void unbindFields(T target) {
      super.unbindFields(target);
      target.loadingContainer = null;
      target.loadingIndicator = null;
      target.errorText = null;
    }
  }
}
