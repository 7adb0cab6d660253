package ch.dorvovex.youngboys.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.UserSession;
import ch.dorvovex.youngboys.data.BTDService;

import rx.android.schedulers.AndroidSchedulers;

public class SessionRefreshService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {

        BTDService api = DorvovexApplication.services.getBtdService();
        final UserSession session = UserSession.getInstance();


        api.checkLogin(session.getSessionId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SessionCheckSubscriber(this, api, session));
        return Service.START_REDELIVER_INTENT;
    }



}
