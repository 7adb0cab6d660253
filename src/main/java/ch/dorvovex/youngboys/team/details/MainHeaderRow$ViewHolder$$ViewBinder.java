/*
 * Connects a MainHeaderRow.ViewHolder to its layout. bind looks up the player_name and season_name
 * views in the source, casts them and stores them in the holder's two fields. It then returns an
 * unbinder that later sets both fields back to null. The unbinder is created before any lookup, so
 * a subclass that overrides createUnbinder can supply its own type.
 */
package ch.dorvovex.youngboys.team.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class MainHeaderRow$ViewHolder$$ViewBinder<T extends MainHeaderRow.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    HeaderRowUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.player_name, "field 'playerName'");
    target.playerName = finder.castView(view, R.id.player_name, "field 'playerName'");
    view = finder.findRequiredView(source, R.id.season_name, "field 'seasonName'");
    target.seasonName = finder.castView(view, R.id.season_name, "field 'seasonName'");
    return unbinder;
  }

  protected HeaderRowUnbinder<T> createUnbinder(T target) {
    return new HeaderRowUnbinder<T>(target);
  }

  protected static class HeaderRowUnbinder<T extends MainHeaderRow.ViewHolder> implements Unbinder {
    private T target;

    protected HeaderRowUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once: target is dropped after the first call, so any second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.playerName = null;
      target.seasonName = null;
    }
  }
}
