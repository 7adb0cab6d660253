/*
 * Extends the tabbed base binder with the three views of the loading and error overlay. bind lets
 * the base class bind the pager and tabs first and then binds the overlay views onto the same
 * target. Clearing goes through unbindFields, which calls the base version first so that fields
 * from both levels are nulled.
 */
package ch.dorvovex.youngboys.stadium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class StadiumOverviewFragment$$ViewBinder<T extends StadiumOverviewFragment> extends BaseViewpagerWithTabsFragment$$ViewBinder<T> {
	@Override
	protected StadiumUnbinder<T> createUnbinder(final T target) {
		// Overridden so the unbinder built for this binding is a StadiumUnbinder, which the cast
		// in bind expects.
		return new StadiumUnbinder<T>(target);
	}

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The base class binds its own views and returns the unbinder; only the overlay views are
		// bound here.
		final StadiumUnbinder<T> unbinder = (StadiumUnbinder<T>) super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
		target.loadingContainer = finder.castView(view, R.id.loading_container, "field 'loadingContainer'");
		view = finder.findRequiredView(source, R.id.pb_progress, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.pb_progress, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.txt_error, "field 'errorText'");
		target.errorText = finder.castView(view, R.id.txt_error, "field 'errorText'");
		return unbinder;
	}

	protected static class StadiumUnbinder<T extends StadiumOverviewFragment> extends TabsUnbinder<T> {
		protected StadiumUnbinder(T target) {
			super(target);
		}

		@Override
		protected void unbindFields(T target) {
			// Base fields are cleared first, then the three overlay fields this binder set.
			super.unbindFields(target);
			target.loadingContainer = null;
			target.progressBar = null;
			target.errorText = null;
		}
	}
}
