/*
 * Binds the views of one fixtures row to the fields of SeasonFixturesAdapter.ViewHolder and
 * returns an unbinder that clears them. bind looks up each view by resource id in the source,
 * casts it to the field's type and stores it. The returned unbinder later nulls every one of those
 * fields in one step, after which it refuses a second call.
 */
package ch.dorvovex.youngboys.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class SeasonFixturesAdapter$ViewHolder$$ViewBinder<T extends SeasonFixturesAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every
    // listed id must exist in the row layout.
    view = finder.findRequiredView(source, R.id.match_date, "field 'matchDate'");
    target.matchDate = finder.castView(view, R.id.match_date, "field 'matchDate'");
    view = finder.findRequiredView(source, R.id.home_logo, "field 'homeLogo'");
    target.homeLogo = finder.castView(view, R.id.home_logo, "field 'homeLogo'");
    view = finder.findRequiredView(source, R.id.away_logo, "field 'awayLogo'");
    target.awayLogo = finder.castView(view, R.id.away_logo, "field 'awayLogo'");
    view = finder.findRequiredView(source, R.id.team_name_home, "field 'teamNameHome'");
    target.teamNameHome = finder.castView(view, R.id.team_name_home, "field 'teamNameHome'");
    view = finder.findRequiredView(source, R.id.team_name_away, "field 'teamNameAway'");
    target.teamNameAway = finder.castView(view, R.id.team_name_away, "field 'teamNameAway'");
    view = finder.findRequiredView(source, R.id.result_played_container, "field 'resultPlayedContainer'");
    // Fields typed as plain View need no cast and take the found view as it is.
    target.resultPlayedContainer = view;
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.result_halftime, "field 'resultHalftime'");
    target.resultHalftime = finder.castView(view, R.id.result_halftime, "field 'resultHalftime'");
    view = finder.findRequiredView(source, R.id.live_indicator, "field 'liveIndicator'");
    target.liveIndicator = finder.castView(view, R.id.live_indicator, "field 'liveIndicator'");
    view = finder.findRequiredView(source, R.id.result_placeholder, "field 'resultPlaceholder'");
    target.resultPlaceholder = finder.castView(view, R.id.result_placeholder, "field 'resultPlaceholder'");
    view = finder.findRequiredView(source, R.id.more, "field 'moreIndication'");
    target.moreIndication = view;
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own unbinder that also resets its extra
   * fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends SeasonFixturesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: the first call nulls the fields and drops the target, and a second call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    /**
     * Mirrors bind field for field, so a field added there needs a reset here as well.
     */
    protected void resetFields(T target) {
      target.matchDate = null;
      target.homeLogo = null;
      target.awayLogo = null;
      target.teamNameHome = null;
      target.teamNameAway = null;
      target.resultPlayedContainer = null;
      target.result = null;
      target.resultHalftime = null;
      target.liveIndicator = null;
      target.resultPlaceholder = null;
      target.moreIndication = null;
    }
  }
}
