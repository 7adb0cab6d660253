/*
 * Extends the base tabs binder so it also binds this fragment's loading container, progress bar,
 * error text and header view. bind lets the superclass bind its own fields and create the unbinder
 * first, then assigns the four added fields. Because createUnbinder is overridden here, that
 * unbinder is an OverviewFragmentUnbinder. On unbind, its unbindFields clears the base fields
 * before the four added here.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class MatchCenterOverviewFragment$$ViewBinder<T extends MatchCenterOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, final Object source) {
		// The cast on the superclass result holds because super.bind gets its unbinder through
		// createUnbinder, which this class overrides to return an OverviewFragmentUnbinder.
		final ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment$$ViewBinder.OverviewFragmentUnbinder<T> unbinder = (ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment$$ViewBinder.OverviewFragmentUnbinder) super.bind(finder, target, source);
		target.loadingContainer = finder.castView(finder.findRequiredView(source, R.id.loading_container,
		"field 'loadingContainer'"), R.id.loading_container,"field 'loadingContainer'");
		target.progressBar = finder.castView(finder.findRequiredView(source, R.id.pb_progress,
		"field 'progressBar'"), R.id.pb_progress,"field 'progressBar'");
		target.errorText = finder.castView(finder.findRequiredView(source, R.id.txt_error,
		"field 'errorText'"), R.id.txt_error,"field 'errorText'");
		target.matchCenterHeaderView = finder.castView(finder.findRequiredView(source, R.id.match_center_header_view,
		"field 'matchCenterHeaderView'"), R.id.match_center_header_view,"field 'matchCenterHeaderView'");
		return unbinder;
	}

	protected static class OverviewFragmentUnbinder<T extends MatchCenterOverviewFragment> extends TabsUnbinder<T> {
		protected OverviewFragmentUnbinder(final T target) {
			super(target);
		}

		@Override protected void unbindFields(final T target) {
			// Calling super first means the fields bound by the base binder are cleared as well as
			// this class's four.
			super.unbindFields(target);
			target.loadingContainer = null;
			target.progressBar = null;
			target.errorText = null;
			target.matchCenterHeaderView = null;
		}
	}

	@Override
	protected OverviewFragmentUnbinder<T> createUnbinder(T target) {
		// This override is what the superclass bind calls, so both bind and unbind use the
		// subclass behaviour.
		return new OverviewFragmentUnbinder<T>(target);
	}
}
