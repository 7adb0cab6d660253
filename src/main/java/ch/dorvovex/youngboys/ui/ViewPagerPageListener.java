package ch.dorvovex.youngboys.ui;

import android.support.v4.view.ViewPager;

/**
 * Marker interface for a {@link ViewPager.OnPageChangeListener}.
 */
public interface ViewPagerPageListener extends ViewPager.OnPageChangeListener {

}
