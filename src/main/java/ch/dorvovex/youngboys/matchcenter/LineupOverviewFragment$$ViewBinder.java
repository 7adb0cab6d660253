/*
 * Binds the tab layout and the view pager of a LineupOverviewFragment by id and returns an
 * unbinder that clears both fields again.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class LineupOverviewFragment$$ViewBinder<T extends LineupOverviewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LineupUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required; a missing id or a view of another type makes bind fail with the
    // named field.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    return unbinder;
  }

  protected LineupUnbinder<T> createUnbinder(T target) {
    return new LineupUnbinder<T>(target);
  }

  protected static class LineupUnbinder<T extends LineupOverviewFragment> implements Unbinder {
    private T target;

    protected LineupUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls both fields so the fragment stops holding the destroyed view tree.
     */
    protected void releaseViews(T target) {
      target.tabLayout = null;
      target.viewPager = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Makes unbind one-shot; the target is nulled only after release has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
