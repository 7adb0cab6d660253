/*
 * Extends the tabbed-pager binder so a MemberOverviewFragment also gets its loading container,
 * progress bar and error text bound, and cleared again on unbind. bind lets the base class bind
 * its views first, then adds the three lookups; createUnbinder supplies an unbinder whose
 * unbindFields clears the base fields and then these three.
 */
package ch.dorvovex.youngboys.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class MemberOverviewFragment$$ViewBinder<T extends MemberOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only when the base bind returns the unbinder made by createUnbinder, which
    // this class overrides to make an OverviewViewUnbinder.
    OverviewViewUnbinder<T> unbinder = (OverviewViewUnbinder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    target.loadingContainer = finder.castView(view, R.id.loading_container, "field 'loadingContainer'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.txt_error, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.txt_error, "field 'errorText'");

    return unbinder;
  }

  @Override
  protected OverviewViewUnbinder<T> createUnbinder(T target) {
    return new OverviewViewUnbinder<T>(target);
  }

  protected static class OverviewViewUnbinder<T extends MemberOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder.TabsUnbinder<T> {
    protected OverviewViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindFields(T target) {
      // Base fields are cleared first, then the three fields this binder added.
      super.unbindFields(target);

      target.loadingContainer = null;
      target.progressBar = null;
      target.errorText = null;
    }
  }
}
