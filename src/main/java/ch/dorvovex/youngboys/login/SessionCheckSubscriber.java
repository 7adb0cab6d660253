/*
 * Receives the server's check of the stored session. A valid session is updated from the reply,
 * and true is posted on BooleanStateBus. An invalid one triggers a new login with the stored email
 * and password, and RefreshLoginSubscriber handles that reply. The service, API and session fields
 * are kept so RefreshLoginSubscriber can read them back.
 */
package ch.dorvovex.youngboys.login;

import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.BTDService;
import ch.dorvovex.youngboys.data.model.login.LoginResponse;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class SessionCheckSubscriber extends Subscriber<LoginResponse> {
    final SessionRefreshService refreshService;
    final BTDService btdService;
    final UserSession userSession;

    SessionCheckSubscriber(SessionRefreshService refreshService, BTDService btdService, UserSession userSession) {
        this.refreshService = refreshService;
        this.btdService = btdService;
        this.userSession = userSession;
    }


    @Override
    public void onCompleted() {

    }

    /**
     * Errors are swallowed, so a failed check changes neither the session nor the bus.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(final LoginResponse response) {

        if (!response.sessionValid) {
            // Starts a separate request; its reply arrives later on the main thread in
            // RefreshLoginSubscriber, after this onNext has returned.
            btdService.login(userSession.getEmail(), userSession.getPassword(), "de").observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RefreshLoginSubscriber(this));

        } else {
            userSession.updateSession(response.sessionId, response.userId, response.email, response.name, response.gender, response.loginData);
            BooleanStateBus.getInstance()
                    .post(new BooleanStateEvent(true));
        }

    }
}
