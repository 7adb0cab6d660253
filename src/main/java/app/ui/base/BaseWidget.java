package app.ui.base;

import android.content.Context;
import android.view.View;

/**
 * Subclasses receive a Context, expose one View and accept a Binding through these three methods.
 */
public class BaseWidget
{
    /**
     * 附加上下文
     *
     * @param context
     */
    public void attachContext(Context context)
    {
        throw null;
    }

    /**
     * 获取包含的 View
     *
     * @return 包含的 View
     */
    public View getView()
    {
        throw null;
    }

    /**
     * 数据绑定
     *
     * @param binding 数据绑定实例
     */
    public void bind(Binding binding)
    {
        throw null;
    }


}
