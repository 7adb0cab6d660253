package ch.dorvovex.youngboys.logging;

import f.a.a_2;

public class StackTraceLocationFormatter extends a_2.b_2
{
    @Override
    protected String a(StackTraceElement traceElement)
    {
        String className = traceElement.getClassName();
        int lastPackage = className.lastIndexOf(".");
        return "(" + className.substring(lastPackage + 1) + ".java:" + traceElement.getLineNumber() + ")";
    }
}
