/*
 * Extends the list binder to also bind the error banner layout. Its unbinder clears that field as
 * well as the base ones.
 */
package ch.dorvovex.youngboys.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.xentran.bscyb.R;

public class BaseLoadingListFragmentWithBanner$$ViewBinder<T extends BaseLoadingListFragmentWithBanner> extends BaseLoadingListFragment$$ViewBinder<T> {

  @Override protected BannerUnbinder<T> createUnbinder(T target) {
    return new BannerUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast is valid because the overridden createUnbinder makes super.bind() build a
    // BannerUnbinder.
    BannerUnbinder<T> unbinder = (BannerUnbinder<T>) super.bind(finder, target, source);

    target.errorLayout = finder.castView(finder.<View>findRequiredView(source, R.id.error_layout, "field 'errorLayout'"), R.id.error_layout, "field 'errorLayout'");

    return unbinder;
  }

  protected static class BannerUnbinder<T extends BaseLoadingListFragmentWithBanner> extends ViewUnbinder<T> {
    protected BannerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindFields(T target) {
      super.unbindFields(target);
      // Base fields are cleared first, then the banner.
      target.errorLayout = null;
    }
  }
}
