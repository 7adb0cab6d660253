/*
 * Shows the settings screen: whether the user is logged in, with their profile, five checkbox
 * options stored in the "AppPreferences" file, and a login, logout or edit action. onCreate
 * subscribes to BooleanStateBus so that a login state change made anywhere toggles the logged-in
 * views, and onCreateView binds the views, fills them from UserSession and the stored preferences,
 * then starts listening to the checkboxes. Toggling an option writes it through PrefsHelper and,
 * for the four push options, refreshes the FCM token registration. Logout clears the session,
 * posts a logged-out event that this fragment also receives, and schedules a new token
 * registration.
 */
package ch.dorvovex.youngboys.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.PrefsHelper;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.gcm.FCMTaskService;
import ch.dorvovex.youngboys.login.LoginFragment;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

public class SettingsFragment extends AnalyticsFragment implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Created in onCreate and released in onDestroy, so it outlives any view that onCreateView
	 * builds and tears down in between.
	 */
	private Subscription subscription;
	/**
	 * Opened in onCreate and read in onCreateView, so it is ready before any view exists.
	 */
	private SharedPreferences preferences;

	@BindView(R.id.logged_in_container)
	View loggedInContainer;
	@BindView(R.id.user_email)
	TextView userEmail;
	@BindView(R.id.user_gender)
	TextView userGender;
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.login_button)
	View loginButton;
	@BindView(R.id.option_news)
	AppCompatCheckBox optionNews;
	@BindView(R.id.option_liveticker_home_games)
	AppCompatCheckBox optionLivetickerHomeGames;
	@BindView(R.id.option_liveticker_away_games)
	AppCompatCheckBox optionLivetickerAwayGames;
	@BindView(R.id.option_contests)
	AppCompatCheckBox optionContests;
	@BindView(R.id.option_warn_not_on_wifi)
	AppCompatCheckBox optionWarnNotOnWifi;
	@BindView(R.id.app_version)
	TextView appVersionName;

	@BindView(R.id.dev_container)
	View devContainer;
	@BindView(R.id.base_url)
	TextView baseUrl;
	@BindView(R.id.uuid)
	TextView uuid;

	public SettingsFragment() {
		// Required empty public constructor
	}

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@Override
	protected String getTrackingName() {
		return "settings";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every state event calls updateLoggedInViews, including the false event that
		// logoutButtonPressed posts from this same fragment.
		subscription = BooleanStateBus.getInstance().observe().subscribe(new Action1<BooleanStateEvent>() {
			@Override
			public void call(BooleanStateEvent event) {
				updateLoggedInViews(event.enabled);
			}
		});

		// Same file name that onCheckedChanged writes to, so the checkboxes show the values saved
		// there.
		preferences = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_settings, container, false);
		// Binding must come first because every line below uses the bound fields.
		unbinder = ButterKnife.bind(this, view);

		((MainActivity) getActivity()).setTitle(R.string.menu_settings);
		((MainActivity) getActivity()).showBackIcon();

		// The bus only reports changes, so the current login state is applied once here.
		updateLoggedInViews(UserSession.getInstance().isLoggedIn());

		// Each option defaults to true when never saved, so on a first start all five boxes are
		// checked.
		optionNews.setChecked(preferences.getBoolean("pushNews", true));
		optionLivetickerHomeGames.setChecked(preferences.getBoolean("pushLivetickerHome", true));
		optionLivetickerAwayGames.setChecked(preferences.getBoolean("pushLivetickerAway", true));
		optionContests.setChecked(preferences.getBoolean("pushContest", true));
		optionWarnNotOnWifi.setChecked(preferences.getBoolean("videoWifiWarning", true));
		// Listeners are attached only after setChecked, so loading the saved values does not write
		// them back or re-register the push token.
		optionNews.setOnCheckedChangeListener(this);
		optionLivetickerHomeGames.setOnCheckedChangeListener(this);
		optionLivetickerAwayGames.setOnCheckedChangeListener(this);
		optionContests.setOnCheckedChangeListener(this);
		optionWarnNotOnWifi.setOnCheckedChangeListener(this);

		appVersionName.setText("INVALID");

		return view;
	}

	@OnClick(R.id.login_button)
	public void loginButtonPressed(View view) {
		// Opens the login screen through FragmentNavigator under the tag "Login".
		FragmentNavigator.showFragment(getActivity(), "Login", LoginFragment.newInstance(), false, true, false);
	}

	@OnClick(R.id.logout_button)
	public void logoutButtonPressed(View view) {
		// Logs out on the server as the drawer header does; the result and any failure are ignored.
		btdService.logout(UserSession.getInstance().getSessionId(), true).observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), Actions.empty());
		// The server call above has already read the session id, so clearing the local session
		// here does not affect that request.
		UserSession.getInstance().clearSession(getContext());
		// Posting false hides the logged-in views here through this fragment's own subscription
		// and tells every other subscriber that the user has logged out.
		BooleanStateBus.getInstance().post(new BooleanStateEvent(false));
		// Re-registers the push token without the logged-out user.
		FCMTaskService.scheduleTokenRegistration(getContext().getApplicationContext(), FirebaseInstanceId.getInstance().getToken());
	}

	@OnClick(R.id.edit_button)
	public void editButtonPressed(View view) {
		HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(getContext());
		// The page is given as a base URL and a path; the session id goes in the POST body, not in
		// the URL.
		builder.withUrlParts("https://app.football-club.example/", "de/registration.php?action=changedata");
		builder.withPostData("sid=" + UserSession.getInstance().getSessionId());
		builder.withLoginRequired(true);
		builder.withShowClose(true);

		FragmentNavigator.showFragment(getActivity(), "Account settings", builder.build(), false, true, false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stays null for any id not listed, and then nothing is saved.
		String key = null;
		switch (buttonView.getId()) {
			case R.id.option_news:
				key = "pushNews";
				break;
			case R.id.option_liveticker_home_games:
				key = "pushLivetickerHome";
				break;
			case R.id.option_liveticker_away_games:
				key = "pushLivetickerAway";
				break;
			case R.id.option_contests:
				key = "pushContest";
				break;
			case R.id.option_warn_not_on_wifi:
				key = "videoWifiWarning";
				break;
		}

		if (key != null) {
			// Saved under the same key that onCreateView reads; for example, unchecking
			// option_contests stores pushContest = false.
			PrefsHelper.putBoolean(getContext(), "AppPreferences", key, isChecked);
		}

		// Push preferences changed: update the FCM registration
		if (buttonView.getId() != R.id.option_warn_not_on_wifi && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
			// Reached only for the four push options, and only when Google Play services reports
			// SUCCESS; the Wi-Fi warning is a local setting and does not touch the registration.
			FCMTaskService.registerTokenIfNeeded(getContext());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Matches the subscribe in onCreate, so bus events stop reaching a destroyed fragment.
		subscription.unsubscribe();
	}

	private void updateLoggedInViews(boolean show) {
		// Bus events can arrive while the fragment is not added; they are ignored then.
		if (!isAdded()) {
			return;
		}

		loggedInContainer.setVisibility(show ? View.VISIBLE : View.GONE);
		loginButton.setVisibility(show ? View.GONE : View.VISIBLE);
		if (show) {
			userEmail.setText(UserSession.getInstance().getEmail());
			// Only the exact value "male" picks the male label; any other value, including an
			// empty string, shows the female label.
			if (UserSession.getInstance().getGender().equals("male")) {
				userGender.setText(R.string.settings_profile_gender_male);
			} else {
				userGender.setText(R.string.settings_profile_gender_female);
			}
			userName.setText(UserSession.getInstance().getUserName());
		}
	}
}
