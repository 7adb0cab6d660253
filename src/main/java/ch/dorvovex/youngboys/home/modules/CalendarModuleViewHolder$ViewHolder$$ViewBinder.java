/*
 * Binds the five views of one calendar row (date, opponent logo, tournament, opponent name, venue)
 * onto a CalendarModuleViewHolder.ViewHolder, looking each up by resource id in the source. bind
 * fills the fields and returns an unbinder, whose unbind nulls the same five fields and can run
 * only once.
 */
package ch.dorvovex.youngboys.home.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class CalendarModuleViewHolder$ViewHolder$$ViewBinder<T extends CalendarModuleViewHolder.ViewHolder> implements ViewBinder<T> {
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    // Each field depends only on its own id, so the lookup order does not matter. A view absent
    // from the row stops binding at findRequiredView.
    target.date = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.opponentLogo = finder.castView(finder.findRequiredView(source, R.id.opponent_logo, "field 'opponentLogo'"), R.id.opponent_logo, "field 'opponentLogo'");
    target.tournament = finder.castView(finder.findRequiredView(source, R.id.tournament, "field 'tournament'"), R.id.tournament, "field 'tournament'");
    target.opponentName = finder.castView(finder.findRequiredView(source, R.id.opponent_name, "field 'opponentName'"), R.id.opponent_name, "field 'opponentName'");
    target.venue = finder.castView(finder.findRequiredView(source, R.id.venue_name, "field 'venue'"), R.id.venue_name, "field 'venue'");
    return viewBinding;
  }

  /**
   * Holds the target until unbind. Unlike the calendar binder, it keeps no views, because bind
   * attaches no listeners.
   */
  protected static class ViewHolderUnbinder<T extends CalendarModuleViewHolder.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing turns a repeated call into the IllegalStateException above
     * rather than a second clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must list the same fields that bind assigns, so a newly bound view has to be added in
     * both places.
     */
    protected void clearFields(T target) {
      target.date = null;
      target.opponentLogo = null;
      target.tournament = null;
      target.opponentName = null;
      target.venue = null;
    }
  }
}
