/*
 * Adds PlayerDetailsOverviewFragment's viewPager to the bindings of the tabs-fragment base binder.
 * On unbind, it clears viewPager after the base fields.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class PlayerDetailsOverviewFragment$$ViewBinder<T extends PlayerDetailsOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so the base bind returns an
    // OverviewUnbinder.
    OverviewUnbinder unbinder = (OverviewUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    return unbinder;
  }

  @Override
  protected OverviewUnbinder<T> createUnbinder(T target) {
    return new OverviewUnbinder<T>(target);
  }

  protected static class OverviewUnbinder<T extends PlayerDetailsOverviewFragment> extends TabsUnbinder<T> {
    protected OverviewUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindFields(T target) {
      super.unbindFields(target);
      target.viewPager = null;
    }
  }
}
