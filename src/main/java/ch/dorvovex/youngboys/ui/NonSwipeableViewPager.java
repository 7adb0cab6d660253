package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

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

    // The pager's own drag handling is kept out, so pages change only through setCurrentItem.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
