package ch.dorvovex.youngboys.bus;

import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class MatchCenterDataBus
{
    private static MatchCenterDataBus instance;
    /**
     * A BehaviorSubject, not the PublishSubject the other buses use: a new subscriber first gets the
     * last posted match data.
     */
    private BehaviorSubject<MatchCenterData> subject;


    public MatchCenterDataBus()
    {
        subject = BehaviorSubject.create();
    }

    /**
     * Created on the first call and reused after that.
     */
    public static MatchCenterDataBus getInstance()
    {
        if ( instance == null )
        {
            instance = new MatchCenterDataBus();
        }

        return instance;
    }

    public void post( MatchCenterData data )
    {
        subject.onNext( data );
    }

    public Observable<MatchCenterData> observe()
    {
        return subject.observeOn( AndroidSchedulers.mainThread() );
    }
}
