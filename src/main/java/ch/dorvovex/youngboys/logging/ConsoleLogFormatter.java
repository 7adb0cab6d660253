/*
 * A Timber tree that drops verbose, debug and info messages, keeping warnings, errors and asserts.
 */
package ch.dorvovex.youngboys.logging;

import android.util.Log;

public class ConsoleLogFormatter extends StackTraceLocationFormatter {
    @Override
    protected boolean isLoggable(int level) {
        return level != Log.VERBOSE && level != Log.DEBUG && level != Log.INFO;
    }
}
