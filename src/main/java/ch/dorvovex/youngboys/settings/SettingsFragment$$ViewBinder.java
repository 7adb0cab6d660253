/*
 * Binds the views of a settings layout to a SettingsFragment's fields and click handlers, and
 * later undoes that binding. bind looks up each view by id in the source through the Finder,
 * narrows it with castView where the field is more specific than View, stores it on the target,
 * and attaches debouncing click listeners that call the fragment's handler methods. The three
 * clickable views are also kept on the unbinder so that unbind can detach their listeners after
 * nulling the fields. Each bind allows one unbind; a second call throws.
 */
package ch.dorvovex.youngboys.settings;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
	/**
	 * A hook so subclasses can return an unbinder that clears more fields; bind gets its unbinder
	 * only through this method.
	 */
	protected SettingsUnbinder<T> createUnbinder(final T target) {
		return new SettingsUnbinder<T>(target);
	}

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup so each clickable view can be recorded on it
		// as soon as it is found.
		final SettingsUnbinder<T> unbinder = createUnbinder(target);

		View view;
		// Each lookup passes text naming the field or method it serves; Butter Knife uses that
		// text in the error it raises when the id is not in the layout.
		view = finder.findRequiredView(source, R.id.logged_in_container, "field 'loggedInContainer'");
		// The field is a plain View, so no cast is needed.
		target.loggedInContainer = view;
		view = finder.findRequiredView(source, R.id.user_email, "field 'userEmail'");
		// castView narrows the found View to the field's declared type, here TextView.
		target.userEmail = finder.castView(view, R.id.user_email, "field 'userEmail'");
		view = finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
		target.userGender = finder.castView(view, R.id.user_gender, "field 'userGender'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		// This view backs both a field and a click handler, so it is stored on the target and also
		// on the unbinder.
		view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginButtonPressed'");
		target.loginButton = view;
		unbinder.loginButtonView = view;
		// The listener forwards the click, together with the clicked view, to loginButtonPressed
		// on the target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.loginButtonPressed(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.option_news, "field 'optionNews'");
		target.optionNews = finder.castView(view, R.id.option_news, "field 'optionNews'");
		view = finder.findRequiredView(source, R.id.option_liveticker_home_games, "field 'optionLivetickerHomeGames'");
		target.optionLivetickerHomeGames = finder.castView(view, R.id.option_liveticker_home_games, "field 'optionLivetickerHomeGames'");
		view = finder.findRequiredView(source, R.id.option_liveticker_away_games, "field 'optionLivetickerAwayGames'");
		target.optionLivetickerAwayGames = finder.castView(view, R.id.option_liveticker_away_games, "field 'optionLivetickerAwayGames'");
		view = finder.findRequiredView(source, R.id.option_contests, "field 'optionContests'");
		target.optionContests = finder.castView(view, R.id.option_contests, "field 'optionContests'");
		view = finder.findRequiredView(source, R.id.option_warn_not_on_wifi, "field 'optionWarnNotOnWifi'");
		target.optionWarnNotOnWifi = finder.castView(view, R.id.option_warn_not_on_wifi, "field 'optionWarnNotOnWifi'");
		view = finder.findRequiredView(source, R.id.app_version, "field 'appVersionName'");
		target.appVersionName = finder.castView(view, R.id.app_version, "field 'appVersionName'");
		view = finder.findRequiredView(source, R.id.dev_container, "field 'devContainer'");
		target.devContainer = view;
		view = finder.findRequiredView(source, R.id.base_url, "field 'baseUrl'");
		target.baseUrl = finder.castView(view, R.id.base_url, "field 'baseUrl'");
		view = finder.findRequiredView(source, R.id.uuid, "field 'uuid'");
		target.uuid = finder.castView(view, R.id.uuid, "field 'uuid'");
		// The logout and edit buttons have no field on the target; only the unbinder keeps them,
		// so that their listeners can be removed later.
		view = finder.findRequiredView(source, R.id.logout_button, "method 'logoutButtonPressed'");
		unbinder.logoutButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.logoutButtonPressed(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_button, "method 'editButtonPressed'");
		unbinder.editButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.editButtonPressed(clickedView);
			}
		});
		return unbinder;
	}

	/**
	 * Holds the target between bind and unbind; a null target marks the bindings as already
	 * cleared.
	 */
	protected static class SettingsUnbinder<T extends SettingsFragment> implements Unbinder {
		View loginButtonView;
		View logoutButtonView;
		View editButtonView;

		private T target;

		protected SettingsUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Nulls every bound field and removes the three click listeners. It relies on the stored
		 * views that bind always sets, because each was a required lookup.
		 */
		protected void clearViews(T target) {
			target.loggedInContainer = null;
			target.userEmail = null;
			target.userGender = null;
			target.userName = null;
			loginButtonView.setOnClickListener(null);
			target.loginButton = null;
			target.optionNews = null;
			target.optionLivetickerHomeGames = null;
			target.optionLivetickerAwayGames = null;
			target.optionContests = null;
			target.optionWarnNotOnWifi = null;
			target.appVersionName = null;
			target.devContainer = null;
			target.baseUrl = null;
			target.uuid = null;
			logoutButtonView.setOnClickListener(null);
			editButtonView.setOnClickListener(null);
		}

		@Override
		public final void unbind() {
			final T target = this.target;
			// A second unbind finds target null and throws instead of clearing again.
			if(target == null) throw new IllegalStateException("Bindings already cleared.");
			clearViews(target);
			// Dropping the reference makes unbind one-shot and stops the unbinder from holding the
			// fragment.
			this.target = null;
		}
	}
}
