/*
 * Wraps a string after URL-decoding it as UTF-8, so "a%20b+c" is stored as "a b c".
 */
package ch.dorvovex.youngboys.bus;

import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DecodedValue
{
    private final String value;

    public DecodedValue( String value )
    {
        String decoded = null;

        try
        {
            decoded = URLDecoder.decode( value, "UTF-8" );
        }
        catch ( UnsupportedEncodingException e )
        {
            // On this exception the stored value stays null after logging.
            Timber.e( e, value );
        }

        this.value = decoded;
    }

    public String getValue()
    {
        return value;
    }
}
