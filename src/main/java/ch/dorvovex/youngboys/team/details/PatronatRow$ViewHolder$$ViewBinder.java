/*
 * Links a PatronatRow.ViewHolder's image field to the patronat_image view of its layout. It
 * returns an unbinder that clears that field when unbind is called.
 */
package ch.dorvovex.youngboys.team.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class PatronatRow$ViewHolder$$ViewBinder<T extends PatronatRow.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PatronatRowUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.patronat_image, "field 'image'");
    target.image = finder.castView(view, R.id.patronat_image, "field 'image'");
    return unbinder;
  }

  /**
   * bind calls this first, so the unbinder exists before any view lookup, and a subclass can
   * override it to return its own unbinder type.
   */
  protected PatronatRowUnbinder<T> createUnbinder(T target) {
    return new PatronatRowUnbinder<T>(target);
  }

  protected static class PatronatRowUnbinder<T extends PatronatRow.ViewHolder> implements Unbinder {
    private T target;

    protected PatronatRowUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call nulls the image and drops the target, and every later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.image = null;
    }
  }
}
