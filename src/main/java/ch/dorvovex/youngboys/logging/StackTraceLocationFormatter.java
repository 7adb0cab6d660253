/*
 * A Timber debug tree whose tag is the caller's class and line, such as (Foo.java:42).
 */
package ch.dorvovex.youngboys.logging;

import timber.log.Timber;

public class StackTraceLocationFormatter extends Timber.DebugTree
{
    @Override
    protected String createStackElementTag(StackTraceElement traceElement)
    {
        String className = traceElement.getClassName();
        // With no dot, lastIndexOf returns -1 and the whole class name is kept.
        int lastPackage = className.lastIndexOf(".");
        return "(" + className.substring(lastPackage + 1) + ".java:" + traceElement.getLineNumber() + ")";
    }
}
