package ch.dorvovex.youngboys.bus;

import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;

public class MatchCenterDataBus
{
    private static MatchCenterDataBus instance;
    /**
     * Backed by rx.s.a_2, not the rx.s.b_2 the other buses use. Keep this difference in mind when
     * copying code between buses.
     */
    private rx.s.a_2<MatchCenterData> subject;


    public MatchCenterDataBus()
    {
        subject = rx.s.a_2.g();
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

    public rx.d_2<MatchCenterData> observe()
    {
        return subject.a( rx.k.b.a_2.a() );
    }
}
