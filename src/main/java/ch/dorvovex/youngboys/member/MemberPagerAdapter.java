/*
 * Supplies the member tabs: the given web pages with a news list inserted as tab 1. getItem and
 * getPageTitle both map tab 0 to pages[0], tab 1 to the news fragment or its title, and tab 2 to
 * pages[1], so the two must change together.
 */
package ch.dorvovex.youngboys.member;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

import java.util.List;

public class MemberPagerAdapter extends FragmentStatePagerAdapter {
  private Context context;
  private List<HybridPage> pages;

  public MemberPagerAdapter(Context context, FragmentManager fragmentManager, List<HybridPage> pages) {
    super(fragmentManager);
    this.context = context;
    context.getResources();

    this.pages = pages;
  }

  @Override
  public int getCount() {
    // One extra tab for the news list, so two pages give three tabs; a null or empty list still
    // counts one tab.
    return pages == null || pages.isEmpty() ? 1 : pages.size() + 1;
  }

  @Override
  public Fragment getItem(int position) {

    // Tab 1 is the news list; the tab after it shows the second page
    if (position == 1) {
      return MemberNewsFragment.newInstance();
    }

    if (position == 2) {
      position = 1;
    }

    // Reported each time the pager asks for this tab's fragment, using the page title as the state
    // name.
    Analytics.trackState(pages.get(position).title, GlobalStore.getValues());

    HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(context);
    // The page path is joined to the fixed base address; caching and the back control are turned
    // off for every web tab.
    builder.withUrlParts("https://members-app.example/", pages.get(position).url);
    builder.withNoCache(true);
    builder.withShowBack(false);
    builder.withLoginRequired(pages.get(position).isLoginRequired);
    builder.withStadiumRequired(pages.get(position).isStadiumRequired);

    return builder.build();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (position == 1) {
      return context.getString(R.string.membership_news);
    }

    if (position == 2) {
      position = 1;
    }

    // Tab 0 gives pages[0].title and tab 2, remapped to 1, gives pages[1].title.
    return pages.get(position).title;
  }
}
