/*
 * Fills the ten view fields of a HomeMatchCenterViewHolder by looking each resource id up in a
 * source through Finder. It returns an unbinder that nulls the same ten fields. No click listener
 * is bound here, because the holder sets its own item click listener. The unbinder holds only the
 * target, and unbind may be called once.
 */
package ch.dorvovex.youngboys.home.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.dorvovex.youngboys.ui.CountdownView;
import ch.xentran.bscyb.R;

public class HomeMatchCenterViewHolder$$ViewBinder<T extends HomeMatchCenterViewHolder> implements ViewBinder<T> {
  /**
   * The factory is protected so that a subclass can return its own unbinder type, for example one
   * that clears more fields.
   */
  protected MatchCenterUnbinder<T> createUnbinder(T target) {
    return new MatchCenterUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every lookup has
    // succeeded.
    MatchCenterUnbinder<T> viewBinding = createUnbinder(target);
    target.matchTitle = finder.castView(finder.findRequiredView(source, R.id.match_title, "field 'matchTitle'"), R.id.match_title, "field 'matchTitle'");
    target.homeLogo = finder.castView(finder.findRequiredView(source, R.id.home_logo, "field 'homeLogo'"), R.id.home_logo, "field 'homeLogo'");
    target.teamNameHome = finder.castView(finder.findRequiredView(source, R.id.team_name_home, "field 'teamNameHome'"), R.id.team_name_home, "field 'teamNameHome'");
    target.awayLogo = finder.castView(finder.findRequiredView(source, R.id.away_logo, "field 'awayLogo'"), R.id.away_logo, "field 'awayLogo'");
    target.teamNameAway = finder.castView(finder.findRequiredView(source, R.id.team_name_away, "field 'teamNameAway'"), R.id.team_name_away, "field 'teamNameAway'");
    target.result = finder.castView(finder.findRequiredView(source, R.id.result, "field 'result'"), R.id.result, "field 'result'");
    target.aboveResultText = finder.castView(finder.findRequiredView(source, R.id.above_result_text, "field 'aboveResultText'"), R.id.above_result_text, "field 'aboveResultText'");
    // castView converts each found view to the field's declared type, here TextView. The quoted
    // description identifies the member being bound.
    target.bellowResultText = finder.castView(finder.findRequiredView(source, R.id.bellow_result_text, "field 'bellowResultText'"), R.id.bellow_result_text, "field 'bellowResultText'");
    target.matchTime = finder.castView(finder.findRequiredView(source, R.id.match_time, "field 'matchTime'"), R.id.match_time, "field 'matchTime'");
    // countdownView is typed as the project's CountdownView, so the view under this id has to be
    // one.
    target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'"), R.id.countdown_view, "field 'countdownView'");
    return viewBinding;
  }

  protected static class MatchCenterUnbinder<T extends HomeMatchCenterViewHolder> implements Unbinder {
    private T target;

    protected MatchCenterUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors bind field for field. A field assigned in bind but not cleared here stays referenced
     * after unbind.
     */
    protected void clearFields(T target) {
      target.matchTitle = null;
      target.homeLogo = null;
      target.teamNameHome = null;
      target.awayLogo = null;
      target.teamNameAway = null;
      target.result = null;
      target.aboveResultText = null;
      target.bellowResultText = null;
      target.matchTime = null;
      target.countdownView = null;
    }
  }
}
