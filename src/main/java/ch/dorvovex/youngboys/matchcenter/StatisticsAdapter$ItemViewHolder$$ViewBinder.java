/*
 * Connects the four views of a statistics entry row to a StatisticsAdapter.ItemViewHolder: the
 * headline, the layout holding both bars, and the home and away value views. bind finds each
 * required view by id, casts it to the field's type and stores it. The returned unbinder nulls all
 * four fields on unbind, then drops the holder, so a second unbind throws IllegalStateException.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class StatisticsAdapter$ItemViewHolder$$ViewBinder<T extends StatisticsAdapter.ItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headline, "field 'headline'");
    // The description string names the field in the error raised if the id is missing from the row
    // layout.
    target.headline = finder.castView(view, R.id.headline, "field 'headline'");
    view = finder.findRequiredView(source, R.id.stats_holder, "field 'statsHolder'");
    target.statsHolder = finder.castView(view, R.id.stats_holder, "field 'statsHolder'");
    view = finder.findRequiredView(source, R.id.home_team_stat, "field 'homeTeamStat'");
    target.homeTeamStat = finder.castView(view, R.id.home_team_stat, "field 'homeTeamStat'");
    view = finder.findRequiredView(source, R.id.away_team_stat, "field 'awayTeamStat'");
    target.awayTeamStat = finder.castView(view, R.id.away_team_stat, "field 'awayTeamStat'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own unbinder.
   */
  protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new ItemViewHolderUnbinder<T>(target);
  }

  protected static class ItemViewHolderUnbinder<T extends StatisticsAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.headline = null;
      target.statsHolder = null;
      target.homeTeamStat = null;
      target.awayTeamStat = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
