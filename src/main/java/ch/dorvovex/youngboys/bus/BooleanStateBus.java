package ch.dorvovex.youngboys.bus;

public class BooleanStateBus
{
    private static BooleanStateBus instance;
    private rx.s.b_2<BooleanStateEvent> subject;


    public BooleanStateBus()
    {
        subject = rx.s.b_2.g();
    }

    /**
     * Created on the first call and reused after that. The public constructor can still make
     * separate buses that share no events.
     */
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
        // Hands the event to the subject's onNext.
        subject.onNext( event );
    }

    public rx.d_2<BooleanStateEvent> observe()
    {
        return subject.a( rx.k.b.a_2.a() );
    }
}
