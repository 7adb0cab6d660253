/*
 * Looks up the three shortcut buttons by id in the given source and assigns them to the holder's
 * public fields, then returns an unbinder that can clear them once. findRequiredView fails with an
 * error naming the field if a view is absent, so the item layout must contain all three ids.
 */
package ch.dorvovex.youngboys.home.modules;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class ShortcutModuleViewHolder$$ViewBinder<T extends ShortcutModuleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShortcutUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.season_table_button, "field 'seasonTableButton'");
    target.seasonTableButton = view;
    view = finder.findRequiredView(source, R.id.stadium_arrival_button, "field 'stadiumArrivalButton'");
    target.stadiumArrivalButton = view;
    view = finder.findRequiredView(source, R.id.stadium_plan_button, "field 'stadiumPlanButton'");
    target.stadiumPlanButton = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder subclass that clears more fields.
   */
  protected ShortcutUnbinder<T> createUnbinder(T target) {
    return new ShortcutUnbinder<T>(target);
  }

  protected static class ShortcutUnbinder<T extends ShortcutModuleViewHolder> implements Unbinder {
    private T target;

    protected ShortcutUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; the target is set to null afterwards, so a second call ends up
      // here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.seasonTableButton = null;
      target.stadiumArrivalButton = null;
      target.stadiumPlanButton = null;
    }
  }
}
