package ch.dorvovex.youngboys.season;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

/**
 * Adapter for the fixtures, tables, statistics and calendar tabs.
 */
public class SeasonPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles of each item.
     */
    private String[] tabTitles;

    /**
     * Initialize the adapter and load the tab titles from the string resources.
     *
     * @param context context for loading the resources
     * @param fragmentManager fragment manager for creating new child fragments when switching tabs
     */
    public SeasonPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        Resources resources = context.getResources();
        // The array order is the tab order and must match the cases in getItem. Its length is the
        // page count.
        tabTitles = new String[]{
                resources.getString(R.string.season_fixtures_tab),
                resources.getString(R.string.season_tables_tab),
                resources.getString(R.string.season_statistics_tab),
                resources.getString(R.string.season_calendar_tab)
        };
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment for the page. A position outside 0 to 3 returns null,
        // so titles and cases have to stay in step.
        switch (position) {
            case 0:
                return new SeasonFixturesFragment();

            case 1:
                return new SeasonTablesFragment();

            case 2:
                return new SeasonStatisticsFragment();

            case 3:
                return HybridWebViewFragment.newInstance(NetworkSetup.rewrite("https://www.club.example/xml/app/saison-kalender-html.aspx"));
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws here.
        return tabTitles[position];
    }
}
