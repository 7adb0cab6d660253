/*
 * Base fragment with tabs and a ViewPager. It sends the back key to the pager's current page
 * fragment, which it finds by reading FragmentStatePagerAdapter's private current-item field
 * through reflection.
 */
package ch.dorvovex.youngboys.base;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import ch.dorvovex.youngboys.ui.CustomTabLayout;
import ch.xentran.bscyb.R;

import java.lang.reflect.Field;

public abstract class BaseViewpagerWithTabsFragment extends AnalyticsFragment {

    @BindView(R.id.sliding_tabs)
    protected CustomTabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    /**
     * If a current page exists, its answer is final. Otherwise the base answer, false, is used.
     */
    @Override
    public boolean handleBackPressed() {
        AnalyticsFragment fragment = currentPrimaryFragment();
        if (fragment != null) {
            return fragment.handleBackPressed();
        }
        return super.handleBackPressed();
    }

    /**
     * Returns null when the adapter is null, the field cannot be found or it cannot be read. The
     * current page must be an AnalyticsFragment.
     */
    public AnalyticsFragment currentPrimaryFragment() {
        try {
            // FragmentStatePagerAdapter keeps the current page's fragment in a private field
            Field f = FragmentStatePagerAdapter.class.getDeclaredField("mCurrentPrimaryItem");
            f.setAccessible(true);
            PagerAdapter adapter = getPagerAdapter();
            if (adapter != null) {
                return (AnalyticsFragment) f.get(adapter);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Subclasses return the adapter of their ViewPager; null means there is no current page.
     */
    protected abstract PagerAdapter getPagerAdapter();
}
