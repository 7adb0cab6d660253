/*
 * Immutable one-flag payload that BooleanStateBus carries to its subscribers.
 */
package ch.dorvovex.youngboys.bus;

public class BooleanStateEvent
{
    public final boolean enabled;


    public BooleanStateEvent( boolean enabled )
    {
        this.enabled = enabled;
    }
}
