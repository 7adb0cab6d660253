/*
 * A started service that asks the API whether the stored session id is still valid each time it is
 * started, and leaves the reaction to SessionCheckSubscriber. onBind returns null, so clients can
 * start it but cannot bind to it.
 */
package ch.dorvovex.youngboys.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.BTDService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SessionRefreshService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flag, final int startId) {

        BTDService api = DorvovexApplication.services.getBtdService();
        final UserSession session = UserSession.getInstance();


        api.checkLogin(session.getSessionId()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        stopSelf(startId);
                    }
                })
                .subscribe(new SessionCheckSubscriber(this, api, session));
        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the intent
        // if the process is killed before stopSelf runs.
        return Service.START_REDELIVER_INTENT;
    }



}
