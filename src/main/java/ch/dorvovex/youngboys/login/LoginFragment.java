/*
 * Shows the login form and validates the email and password locally. It then calls
 * btdService.login; on success it stores the session, posts true on BooleanStateBus, schedules
 * push-token registration and pops itself off the back stack. The forgot-password and register
 * buttons open HybridWebViewFragment pages instead. The progressDialog field is shared between the
 * click handler and the response callbacks.
 */
package ch.dorvovex.youngboys.login;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mikepenz.materialize.util.KeyboardUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.login.LoginResponse;
import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.gcm.FCMTaskService;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.google.firebase.iid.FirebaseInstanceId;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends AnalyticsFragment {

    @BindView(R.id.error_message)
    TextView errorMessage;

    @BindView(R.id.email_address_input)
    EditText emailAddressInput;

    @BindView(R.id.password_input)
    EditText passwordInput;

    @BindView(R.id.forget_password)
    TextView forgetPassword;

    /**
     * Created anew for each login attempt and closed only by the onNext or onError callback.
     */
    private ProgressDialog progressDialog;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected String getTrackingName() {
        return "login";
    }

    @OnClick(R.id.forget_password)
    public void forgetPasswordButtonPressed(View view) {
        HybridWebViewFragment.Builder builder  =new HybridWebViewFragment.Builder(getContext());
        builder.withUrlParts("https://app.football-club.example/", "de/registration.php?action=forgot");
        builder.withTitleRes(R.string.password_recover_title);
        builder.withShowBack(true);

        FragmentNavigator.showFragment(getActivity(), "Password forgotten", builder.build(), false, true, false);
    }

    @OnClick(R.id.register_button)
    public void registerButtonPressed(View view) {
        HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(getContext());
        builder.withUrlParts("https://app.football-club.example/","de/registration.php");
        builder.withTitleRes(R.string.register_title);
        builder.withShowBack(true);
        FragmentNavigator.showFragment(getActivity(), "Register", builder.build(), false, true, false);
    }

    @OnClick(R.id.login_button)
    public void loginButtonPressed() {

        // Hides any earlier error so that only the outcome of this attempt is shown.
        errorMessage.setVisibility(View.GONE);

        final String email = emailAddressInput.getText().toString();
        final String password = passwordInput.getText().toString();

        // The checks run in order and stop at the first failure. For example, an empty email with
        // a filled password skips this check and fails the next one with login_wrong_email_format.
        if(email.isEmpty() && password.isEmpty()) {
            showError(getString(R.string.login_missing_data));
            return;
        }


        // An empty email short-circuits before isValidEmail is called.
        if(email.isEmpty() || !AppUtils.isValidEmail(email)) {
            showError(getString(R.string.login_wrong_email_format));
            return;
        }

        if(password.isEmpty()) {
            showError(getString(R.string.login_missing_password));
            return;
        }


        // Not cancelable, so the user cannot dismiss it while the request runs; only the callbacks
        // below close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.login_in_progress));
        progressDialog.show();

        KeyboardUtil.hideKeyboard(getActivity());

        // Results are delivered on the main thread because the callbacks touch views;
        // bindToLifecycle ties the subscription to the fragment's lifecycle so it ends with the
        // fragment.
        btdService.login(email, password, "de")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<LoginResponse>bindToLifecycle())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {  }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request shows one generic message rather than details
                        // of the error.
                        showError(getString(R.string.login_action_failed));
                        progressDialog.cancel();
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        // A reply with success false carries its own message, which is shown as
                        // is, and any stored session is cleared first.
                        if(response.success) {
                            // The password is stored along with the server values;
                            // SessionCheckSubscriber later reads it back through getPassword to
                            // log in again when the session has expired.
                            UserSession.getInstance().storeLogin(response.sessionId, response.userId, password, response.email, response.name, response.gender, response.loginData);

                            BooleanStateBus.getInstance()
                                    .post(new BooleanStateEvent(true));



                            // Uses the application context, so the scheduled registration does not
                            // keep a reference to this fragment's activity.
                            FCMTaskService.scheduleTokenRegistration(getContext().getApplicationContext(), FirebaseInstanceId.getInstance().getToken());
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            UserSession.getInstance().clearSession(getContext().getApplicationContext());
                            showError(response.message);
                        }

                        // Runs after both branches, so the dialog closes whether the server
                        // accepted the login or not.
                        progressDialog.cancel();
                    }
                });
    }

    private void showError(String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, v);


        ((MainActivity)getActivity()).setTitle("Login");
        ((MainActivity)getActivity()).showBackIcon();

        // ORs the underline flag into the current paint flags, keeping all the others.
        forgetPassword.setPaintFlags(forgetPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search or done action, or a hardware Enter key-down, submits the
                // form like the login button, and returning true consumes it. event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    loginButtonPressed();
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {

        // Hides the keyboard before the view goes away, since it may still be open from one of the
        // inputs.
        KeyboardUtil.hideKeyboard(getActivity());
        super.onDestroyView();
    }
}
