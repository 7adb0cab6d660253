/*
 * Binds the image field of a PlayersOverviewGridAdapter.ItemViewHolder by view id and returns an
 * unbinder that later sets that field back to null. bind must run before unbind, and each unbinder
 * can be used only once.
 */
package ch.dorvovex.youngboys.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class PlayersOverviewGridAdapter$ItemViewHolder$$ViewBinder<T extends PlayersOverviewGridAdapter.ItemViewHolder> implements ViewBinder<T> {
  protected static class ItemViewHolderUnbinder<T extends PlayersOverviewGridAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call on the same unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.image = null;
    }
  }

  protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new ItemViewHolderUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the bound view has no child with this id, so every layout passed
    // as source must contain R.id.image.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    return unbinder;
  }
}
