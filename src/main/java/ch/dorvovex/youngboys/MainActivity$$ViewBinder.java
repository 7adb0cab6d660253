/*
 * Binds the activity's toolbar and toolbarTitle fields by asking the Finder for each required view
 * and casting it, then returns an unbinder tied to that activity. The unbinder later sets both
 * fields back to null and drops its reference, so the binder and unbinder act as a bind-once,
 * clear-once pair. createUnbinder is protected, so a subclass can hand back its own unbinder.
 */
package ch.dorvovex.youngboys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MainActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    return unbinder;
  }

  protected MainActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new MainActivity$$ViewBinder.ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      target = null;
    }

    protected void clearFields(T target) {
      target.toolbar = null;
      target.toolbarTitle = null;
    }
  }
}
