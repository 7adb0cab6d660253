/*
 * Binds the required tab layout and view pager and returns an unbinder that can be extended, for
 * subclass binders to build on.
 */
package ch.dorvovex.youngboys.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class BaseViewpagerWithTabsFragment$$ViewBinder<T extends BaseViewpagerWithTabsFragment> implements ViewBinder<T> {

  /**
   * Overridden by subclass binders so that the unbinder they get from super.bind() has their own
   * type.
   */
  protected TabsUnbinder<T> createUnbinder(T target) {
    return new TabsUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TabsUnbinder<T> unbinder = createUnbinder(target);

    // Both views are required lookups, so every layout using this binder needs the sliding_tabs
    // and viewpager ids.
    target.tabLayout = finder.castView(finder.<View>findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'"), R.id.sliding_tabs, "field 'tabLayout'");

    target.viewPager = finder.castView(finder.<View>findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");

    return unbinder;
  }

  public static class TabsUnbinder<T extends BaseViewpagerWithTabsFragment> implements Unbinder {
    private T target;

    protected TabsUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.tabLayout = null;
      target.viewPager = null;
    }

    /**
     * final, so subclasses change only unbindFields. A second call throws and does not clear
     * fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
