package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Return false will disable swiped
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no scrollable content in either direction, whatever direction is asked.
        return false;
    }
}
