/*
 * Binds the views of a MatchCenterHeaderView to its fields and later clears them again. bind looks
 * up each required view by resource id in the source, casts it to the field's declared type and
 * assigns it to the target. It then returns the unbinder it obtained first through createUnbinder.
 * That HeaderViewUnbinder keeps the target until unbind nulls every bound field and drops its own
 * reference, so the bindings can be cleared once only. createUnbinder is the hook a subclass
 * binder overrides to return its own unbinder.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.dorvovex.youngboys.ui.CountdownView;
import ch.xentran.bscyb.R;

public class MatchCenterHeaderView$$ViewBinder<T extends MatchCenterHeaderView> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, final Object source) {
		// The unbinder comes from the overridable createUnbinder, so a subclass binder hands back
		// its own unbinder type from this same method.
		final ch.dorvovex.youngboys.matchcenter.MatchCenterHeaderView$$ViewBinder.HeaderViewUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView fails, naming the quoted field, when the id is not in the source.
		// castView then converts the view to the field's type and reports the same description if
		// the cast fails.
		target.matchTitle = finder.castView(finder.findRequiredView(source, R.id.match_title,
		"field 'matchTitle'"), R.id.match_title,"field 'matchTitle'");
		target.homeLogo = finder.castView(finder.findRequiredView(source, R.id.home_logo,
		"field 'homeLogo'"), R.id.home_logo,"field 'homeLogo'");
		target.teamNameHome = finder.castView(finder.findRequiredView(source, R.id.team_name_home,
		"field 'teamNameHome'"), R.id.team_name_home,"field 'teamNameHome'");
		target.awayLogo = finder.castView(finder.findRequiredView(source, R.id.away_logo,
		"field 'awayLogo'"), R.id.away_logo,"field 'awayLogo'");
		target.teamNameAway = finder.castView(finder.findRequiredView(source, R.id.team_name_away,
		"field 'teamNameAway'"), R.id.team_name_away,"field 'teamNameAway'");
		// The two containers are plain View fields, so they are assigned without a castView step.
		target.resultPlayedContainer = finder.findRequiredView(source, R.id.result_played_container,
		"field 'resultPlayedContainer'");
		target.result = finder.castView(finder.findRequiredView(source, R.id.result,
		"field 'result'"), R.id.result,"field 'result'");
		target.resultHalftime = finder.castView(finder.findRequiredView(source, R.id.result_halftime,
		"field 'resultHalftime'"), R.id.result_halftime,"field 'resultHalftime'");
		target.upcomingContainer = finder.findRequiredView(source, R.id.upcoming_container,
		"field 'upcomingContainer'");
		target.matchStartDate = finder.castView(finder.findRequiredView(source, R.id.match_start_date,
		"field 'matchStartDate'"), R.id.match_start_date,"field 'matchStartDate'");
		target.matchStartTime = finder.castView(finder.findRequiredView(source, R.id.match_start_time,
		"field 'matchStartTime'"), R.id.match_start_time,"field 'matchStartTime'");
		target.currentMatchTime = finder.castView(finder.findRequiredView(source, R.id.match_time,
		"field 'currentMatchTime'"), R.id.match_time,"field 'currentMatchTime'");
		target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countdown_view,
		"field 'countdownView'"), R.id.countdown_view,"field 'countdownView'");
		return unbinder;
	}

	protected static class HeaderViewUnbinder<T extends MatchCenterHeaderView> implements Unbinder {
		/**
		 * Non-null from construction until unbind runs; null means the bindings were already
		 * cleared.
		 */
		private T target;

		protected HeaderViewUnbinder(final T target) {
			this.target = target;
		}

		/**
		 * Nulls all thirteen fields that bind sets, so the target no longer holds the inflated
		 * views. It is protected so a subclass unbinder can clear further fields.
		 */
		protected void clearFields(final T target) {
			target.matchTitle = null;
			target.homeLogo = null;
			target.teamNameHome = null;
			target.awayLogo = null;
			target.teamNameAway = null;
			target.resultPlayedContainer = null;
			target.result = null;
			target.resultHalftime = null;
			target.upcomingContainer = null;
			target.matchStartDate = null;
			target.matchStartTime = null;
			target.currentMatchTime = null;
			target.countdownView = null;
		}

		@Override public final void unbind() {
			final T target = this.target;
			// A second call finds the reference already null and throws, instead of clearing the
			// fields twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			this.target = null;
		}
	}

	protected HeaderViewUnbinder<T> createUnbinder(final T target) {
		return new HeaderViewUnbinder<T>(target);
	}
}
