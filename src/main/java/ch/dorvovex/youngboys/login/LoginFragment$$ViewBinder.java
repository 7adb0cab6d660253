/*
 * Looks up each required view of the login screen in the source and casts it into the matching
 * field of a LoginFragment. It also wires three buttons to the fragment's handlers through
 * debouncing click listeners. bind returns a LoginUnbinder that keeps the clickable views, so that
 * unbind can later remove the listeners and null the fields. Each unbinder can unbind only once.
 */
package ch.dorvovex.youngboys.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder is protected so a subclass can supply its own unbinder.
    LoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the quoted description names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.error_message, "field 'errorMessage'");
    view = finder.findRequiredView(source, R.id.email_address_input, "field 'emailAddressInput'");
    target.emailAddressInput = finder.castView(view, R.id.email_address_input, "field 'emailAddressInput'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
    // forget_password is both a field and a click target, so the same view is stored on the
    // fragment and also kept on the unbinder.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPasswordButtonPressed'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    unbinder.forgetPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPasswordButtonPressed(p0);
      }
    });
    // The login and register buttons are not fields, so the unbinder holds the only reference used
    // later to clear their listeners.
    view = finder.findRequiredView(source, R.id.login_button, "method 'loginButtonPressed'");
    unbinder.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.register_button, "method 'registerButtonPressed'");
    unbinder.registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerButtonPressed(p0);
      }
    });
    return unbinder;
  }

  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<T>(target);
  }

  protected static class LoginUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View forgetPasswordView;

    View loginButtonView;

    View registerButtonView;

    protected LoginUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field so the fragment stops referencing the old view tree, and removes the
     * three click listeners so those views no longer reach the fragment.
     */
    protected void releaseViews(T target) {
      target.errorMessage = null;
      target.emailAddressInput = null;
      target.passwordInput = null;
      forgetPasswordView.setOnClickListener(null);
      target.forgetPassword = null;
      loginButtonView.setOnClickListener(null);
      registerButtonView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      // The target is nulled after the first release, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
