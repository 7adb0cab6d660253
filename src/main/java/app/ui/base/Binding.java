package app.ui.base;

/**
 * The data a BaseWidget is bound to.
 */
public interface Binding
{
}
