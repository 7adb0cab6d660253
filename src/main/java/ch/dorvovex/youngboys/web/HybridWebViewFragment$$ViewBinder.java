/*
 * Binds HybridWebViewFragment's annotated views from a root view and casts each one to its field
 * type. It also wires the login button to loginClicked through a debouncing click listener. The
 * returned ViewUnbinder keeps the target and the button, so unbind can null the fields and remove
 * the listener. A second unbind throws.
 */
package ch.dorvovex.youngboys.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class HybridWebViewFragment$$ViewBinder<T extends HybridWebViewFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		ViewUnbinder<T> unbinder = this.createUnbinder(target);
		View view;
		// findRequiredView fails with the given description if the id is absent, so a layout
		// lacking any of these ids cannot be bound.
		view = finder.findRequiredView(source, R.id.pb_progress, "field 'loadingIndicator'");
		target.loadingIndicator = finder.castView(view, R.id.pb_progress, "field 'loadingIndicator'");
		view = finder.findRequiredView(source, R.id.txt_error, "field 'errorText'");
		target.errorText = finder.castView(view, R.id.txt_error, "field 'errorText'");
		view = finder.findRequiredView(source, R.id.login_required_container, "field 'loginRequiredContainer'");
		target.loginRequiredContainer = view;
		view = finder.findRequiredView(source, R.id.login_button, "method 'loginClicked'");
		unbinder.loginButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.loginClicked(clickedView);
			}
		});
		return unbinder;
	}

	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<T>(target);
	}

	protected static class ViewUnbinder<T extends HybridWebViewFragment> implements Unbinder {
		private T target;
		View loginButton;

		protected ViewUnbinder(T target) {
			this.target = target;
		}

		protected void clearFields(T target) {
			target.loadingIndicator = null;
			target.errorText = null;
			target.loginRequiredContainer = null;
			// Removing the listener means the button no longer holds the fragment after unbinding.
			this.loginButton.setOnClickListener(null);
		}

		@Override
		public final void unbind() {
			T target = this.target;
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			clearFields(target);
			// Clearing target marks this unbinder as used, so a later unbind reaches the check
			// above and throws.
			this.target = null;
		}
	}
}
