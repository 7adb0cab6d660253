package ch.dorvovex.youngboys.bus;

public class DecodedValueBus
{
    private static DecodedValueBus instance;
    private rx.s.b_2<DecodedValue> subject;


    public DecodedValueBus()
    {
        subject = rx.s.b_2.g();
    }

    /**
     * Created on the first call and reused after that. The public constructor can still make
     * separate buses that share no events.
     */
    public static DecodedValueBus getInstance()
    {
        if ( instance == null )
        {
            instance = new DecodedValueBus();
        }

        return instance;
    }

    /**
     * Hands the event to the subject's onNext.
     */
    public void post( DecodedValue event )
    {
        subject.onNext( event );
    }

    public rx.d_2<DecodedValue> observe()
    {
        return subject.a( rx.k.b.a_2.a() );
    }
}
