/*
 * Supplies the two pages of the news pager. Page 0 is the official news list fragment, and page 1
 * is a web view fragment that loads a social feed page. The constructor reads both tab titles from
 * string resources. Their array length sets the page count, and the pager shows them as tab
 * labels.
 */
package ch.dorvovex.youngboys.news;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

/**
 * Provide the fragments for the news
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private String[] tabTitles;

    public NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        Resources resources = context.getResources();

        // The two entries here fix getCount at 2, so the pager only ever asks getItem for
        // positions 0 and 1.
        tabTitles = new String[2];
        tabTitles[0] = resources.getString(R.string.news_official_tab);
        tabTitles[1] = resources.getString(R.string.news_sociall_tab);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return OfficialNewsFragment.newInstance();
            case 1:
                // This tracking call runs each time the pager asks the adapter to build this page,
                // not each time the page is shown.
                Analytics.trackState("news/social_news", GlobalStore.getValues());
                HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(context);
                builder.withUrl("https://www.football-club.example/jquery-social-stream/feed.aspx");
                builder.withPreload(false);
                return builder.build();
        }
        // Any position other than 0 or 1 yields null; with a count of 2 this branch is not reached
        // by the pager.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
