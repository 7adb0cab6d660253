/*
 * Shared bus for DecodedValue objects: post forwards each to a PublishSubject and observe delivers
 * them on the Android main thread.
 */
package ch.dorvovex.youngboys.bus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class DecodedValueBus
{
    private static DecodedValueBus instance;
    private PublishSubject<DecodedValue> subject;


    /**
     * A bus built with this public constructor has its own subject, apart from the one getInstance
     * returns.
     */
    public DecodedValueBus()
    {
        subject = PublishSubject.create();
    }

    public static DecodedValueBus getInstance()
    {
        if ( instance == null )
        {
            instance = new DecodedValueBus();
        }

        return instance;
    }

    public void post( DecodedValue event )
    {
        subject.onNext( event );
    }

    public Observable<DecodedValue> observe()
    {
        return subject.observeOn( AndroidSchedulers.mainThread() );
    }
}
