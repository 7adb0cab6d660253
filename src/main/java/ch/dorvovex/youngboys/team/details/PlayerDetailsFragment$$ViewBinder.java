/*
 * Extends the base list-fragment binder so that, after the base binding runs,
 * PlayerDetailsFragment's recyclerView field is also looked up and set. The same field is cleared
 * again on unbind.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseLoadingListFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class PlayerDetailsFragment$$ViewBinder<T extends PlayerDetailsFragment> extends BaseLoadingListFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast depends on super.bind returning the object made by createUnbinder, which this class
    // overrides to return a PlayerDetailsUnbinder.
    PlayerDetailsUnbinder unbinder = (PlayerDetailsUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected PlayerDetailsUnbinder<T> createUnbinder(T target) {
    return new PlayerDetailsUnbinder<T>(target);
  }

  protected static class PlayerDetailsUnbinder<T extends PlayerDetailsFragment> extends ViewUnbinder<T> {
    protected PlayerDetailsUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindFields(T target) {
      // The base fields are cleared first, then recyclerView, mirroring the order in which bind
      // set them.
      super.unbindFields(target);
      target.recyclerView = null;
    }
  }
}
