/*
 * Binds NewsRoomViewFragment's feed view, swipe-refresh layout and loading layout by resource id,
 * and returns a NewsRoomUnbinder from the overridable createUnbinder. Unbinding nulls the three
 * fields and the unbinder's own target reference, so a second unbind throws IllegalStateException.
 * Because of that clearing, the fragment's callbacks check these fields for null.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

import com.velvelia.ui.VelveliaView;

public class NewsRoomViewFragment$$ViewBinder<T extends NewsRoomViewFragment> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, final Object source) {
		final NewsRoomViewFragment$$ViewBinder.NewsRoomUnbinder<T> unbinder = createUnbinder(target);
		target.velveliaView = finder.castView(finder.findRequiredView(source, R.id.velveliaView,
		"field 'velveliaView'"), R.id.velveliaView,"field 'velveliaView'");
		target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout,
		"field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout,"field 'swipeRefreshLayout'");
		// loadingLayout is a plain View, so it needs no castView step.
		target.loadingLayout = finder.findRequiredView(source, R.id.loadingLayout,
		"field 'loadingLayout'");
		return unbinder;
	}

	protected static class NewsRoomUnbinder<T extends NewsRoomViewFragment> implements Unbinder {
		private T target;

		protected NewsRoomUnbinder(final T target) {
			this.target = target;
		}

		/**
		 * Protected so a subclass unbinder can clear further fields.
		 */
		protected void clearFields(final T target) {
			target.velveliaView = null;
			target.swipeRefreshLayout = null;
			target.loadingLayout = null;
		}

		@Override public final void unbind() {
			final T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			this.target = null;
		}
	}

	protected NewsRoomUnbinder<T> createUnbinder(final T target) {
		return new NewsRoomUnbinder<T>(target);
	}
}
