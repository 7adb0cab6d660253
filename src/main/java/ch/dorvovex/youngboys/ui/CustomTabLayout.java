package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

/**
 * Tab layout that can inflate a custom view for every added tab.
 */
public class CustomTabLayout extends TabLayout {
    /**
     * -1 means no custom view is inflated.
     */
    private int customViewRes = -1;
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // Every addTab form, setupWithViewPager's included, ends here. When a resource is set,
        // each tab gets a freshly inflated view with no parent, attached before super runs.
        if(customViewRes != -1){
            tab.setCustomView(LayoutInflater.from(getContext()).inflate(customViewRes, null));
        }
        super.addTab(tab, position, setSelected);
    }

    /**
     * Set custom tab view
     * @param viewRes - view resource
     */
    public void setCustomViewRes(int viewRes){
        this.customViewRes = viewRes;
    }

}
