/*
 * Shared bus carrying BooleanFlagEvent values: post feeds a PublishSubject, so subscribers receive
 * only events posted after they subscribe.
 */
package ch.dorvovex.youngboys.bus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class BooleanFlagBus
{
    private static BooleanFlagBus instance;
    private PublishSubject<BooleanFlagEvent> subject;


    public BooleanFlagBus()
    {
        subject = PublishSubject.create();
    }

    public static BooleanFlagBus getInstance()
    {
        if ( instance == null )
        {
            instance = new BooleanFlagBus();
        }

        return instance;
    }

    public void post( BooleanFlagEvent event )
    {
        subject.onNext( event );
    }

    public Observable<BooleanFlagEvent> observe()
    {
        // observeOn moves delivery to the Android main thread, whatever thread calls post.
        return subject.observeOn( AndroidSchedulers.mainThread() );
    }
}
