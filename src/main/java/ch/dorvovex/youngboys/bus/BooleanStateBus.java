/*
 * Shared bus carrying BooleanStateEvent values through a PublishSubject; getInstance creates it on
 * first use and later calls return that same instance.
 */
package ch.dorvovex.youngboys.bus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class BooleanStateBus
{
    private static BooleanStateBus instance;
    private PublishSubject<BooleanStateEvent> subject;


    public BooleanStateBus()
    {
        subject = PublishSubject.create();
    }

    public static BooleanStateBus getInstance()
    {
        if ( instance == null )
        {
            instance = new BooleanStateBus();
        }

        return instance;
    }

    public void post( BooleanStateEvent event )
    {
        // Subscribers present at this moment receive the event; later subscribers never see it.
        subject.onNext( event );
    }

    public Observable<BooleanStateEvent> observe()
    {
        return subject.observeOn( AndroidSchedulers.mainThread() );
    }
}
