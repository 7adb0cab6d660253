/*
 * Handles the reply to a fresh login made after a stored session was found invalid. On success it
 * updates the user session and posts true on BooleanStateBus; otherwise it clears the session and
 * posts false. It reaches the session and the service context through the SessionCheckSubscriber
 * that created it. Errors are ignored, so a failed request posts nothing at all.
 */
package ch.dorvovex.youngboys.login;

import ch.dorvovex.youngboys.data.model.login.LoginResponse;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;

import rx.Subscriber;

class RefreshLoginSubscriber extends Subscriber<LoginResponse> {
    final SessionCheckSubscriber sessionCheckSubscriber;

    RefreshLoginSubscriber(SessionCheckSubscriber sessionCheckSubscriber) {
        this.sessionCheckSubscriber = sessionCheckSubscriber;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(LoginResponse response) {

        if (response.success) {
            sessionCheckSubscriber.userSession.updateSession(response.sessionId, response.userId, response.email, response.name, response.gender, response.loginData);
            BooleanStateBus.getInstance()
                    .post(new BooleanStateEvent(true));
        } else {
            sessionCheckSubscriber.userSession.clearSession(sessionCheckSubscriber.refreshService.getApplicationContext());
            BooleanStateBus.getInstance()
                    .post(new BooleanStateEvent(false));
        }

    }
}
