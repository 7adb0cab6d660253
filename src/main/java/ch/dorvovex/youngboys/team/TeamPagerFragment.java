/*
 * Shows the team's player groups as tabs in a ViewPager. The first onCreateView inflates the
 * layout, stores it in rootView and starts loadTeams. Later calls only reset the title and menu
 * icon, then return the same view without reloading. When the data arrives, loadTeams builds a
 * TeamPagerAdapter from it, attaches the adapter to the pager and links the tabs to the pager.
 * Until then pagerAdapter is null, so getPagerAdapter returns null.
 */
package ch.dorvovex.youngboys.team;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseLoadingViewpagerWithTabsFragment;
import ch.dorvovex.youngboys.data.model.team.PlayersTypeData;
import ch.xentran.bscyb.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TeamPagerFragment extends BaseLoadingViewpagerWithTabsFragment {

    private View rootView;

    private TeamPagerAdapter pagerAdapter;

    /**
     * Shows the loading state, then observes the service result on the main thread so that the
     * views can be touched in onNext. The stream is passed through the base class's
     * bindToLifecycle.
     */
    private void loadTeams() {
        showLoading();
        btdService.getTeamPlayers()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<PlayersTypeData>>bindToLifecycle())
                .subscribe(new Subscriber<List<PlayersTypeData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is wrapped in a new Throwable before it is handed to
                        // showError.
                        showError(new Throwable(e));
                    }

                    @Override
                    public void onNext(List<PlayersTypeData> response) {

                        // Each emission replaces the adapter, and the tabs are rebuilt from the
                        // new pager.
                        pagerAdapter = new TeamPagerAdapter(getContext(), getChildFragmentManager(), response);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);

                        showContent();
                    }
                });
    }

    public static TeamPagerFragment newInstance() {
        return new TeamPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTitle(R.string.menu_item_team);
        ((MainActivity) getActivity()).showMenuIcon();

        // Reusing the stored view keeps the pager and its loaded pages when the fragment's view is
        // created again, and avoids a second request.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.base_loading_viewpager_with_tabs, container, false);
        ButterKnife.bind(this, rootView);

        // Keeps up to two pages on each side of the current page alive, so switching between
        // nearby groups does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setCustomViewRes(R.layout.navigation_tab_layout_text);

        loadTeams();

        return rootView;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    protected String getTrackingName() {
        return "team";
    }

    /**
     * One page per PlayersTypeData, in list order. The tab titles are worked out once in the
     * constructor: the six known type keys map to string resources, and any other key is shown as
     * it is.
     */
    private class TeamPagerAdapter extends FragmentStatePagerAdapter {

        private List<PlayersTypeData> players;

        private List<String> titles;

        public TeamPagerAdapter(Context context, FragmentManager fm, List<PlayersTypeData> players) {

            super(fm);
            this.players = players;

            titles = new ArrayList<>(players.size());
            for (PlayersTypeData playersTypeData : players) {

                String title;

                // A switch on a String throws NullPointerException when type is null, so every
                // entry must have a type.
                switch (playersTypeData.type) {
                    case "defence":
                        title = context.getString(R.string.team_type_defence);
                        break;
                    case "attack":
                        title = context.getString(R.string.team_type_attack);
                        break;
                    case "midfield":
                        title = context.getString(R.string.team_type_midfield);
                        break;
                    case "goalkeeper":
                        title = context.getString(R.string.team_type_goalkeeper);
                        break;
                    case "trainer":
                        title = context.getString(R.string.team_type_trainer);
                        break;
                    case "staff":
                        title = context.getString(R.string.team_type_staff);
                        break;
                    default:
                        title = playersTypeData.type;
                }

                titles.add(title);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole list plus its own index. TeamPlayersFragment uses the index
            // to pick its group, and passes the full list on to the detail screen.
            return TeamPlayersFragment.newInstance(position, players);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
