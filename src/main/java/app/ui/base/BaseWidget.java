package app.ui.base;

import android.content.Context;
import android.view.View;

/**
 * Subclasses receive a Context, expose one View and accept a Binding through these three methods.
 */
public class BaseWidget
{
    /**
     * Attaches the context.
     *
     * @param context
     */
    public void attachContext(Context context)
    {
        throw null;
    }

    /**
     * Returns the contained View.
     *
     * @return the contained View
     */
    public View getView()
    {
        throw null;
    }

    /**
     * Binds the data.
     *
     * @param binding the binding instance
     */
    public void bind(Binding binding)
    {
        throw null;
    }


}
