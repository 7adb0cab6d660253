/*
 * Immutable payload for BooleanFlagBus holding a single enabled flag.
 */
package ch.dorvovex.youngboys.bus;

public class BooleanFlagEvent
{
    public final boolean enabled;


    public BooleanFlagEvent(boolean enabled )
    {
        this.enabled = enabled;
    }
}
