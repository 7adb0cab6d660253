/*
 * Connects a statistics header holder's title TextView to the row it was inflated from, and clears
 * it again. bind finds the required title view by id, casts it to TextView and stores it on the
 * holder. The returned unbinder holds the holder until unbind nulls the field and then its own
 * reference, so unbinding twice throws IllegalStateException.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class StatisticsAdapter$HeaderViewHolder$$ViewBinder<T extends StatisticsAdapter.HeaderViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    HeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own unbinder.
   */
  protected HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeaderViewHolderUnbinder<T>(target);
  }

  protected static class HeaderViewHolderUnbinder<T extends StatisticsAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.title = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
