package ch.dorvovex.youngboys.bus;

public class BooleanFlagBus
{
    private static BooleanFlagBus instance;
    private rx.s.b_2<BooleanFlagEvent> subject;


    public BooleanFlagBus()
    {
        subject = rx.s.b_2.g();
    }

    /**
     * Created on the first call and reused after that. The public constructor can still make
     * separate buses that share no events.
     */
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
        // Hands the event to the subject's onNext.
        subject.onNext( event );
    }

    public rx.d_2<BooleanFlagEvent> observe()
    {
        return subject.a( rx.k.b.a_2.a() );
    }
}
