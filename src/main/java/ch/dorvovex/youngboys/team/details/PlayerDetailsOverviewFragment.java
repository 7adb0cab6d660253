/*
 * Lets the user page through every player of every team category, starting on the chosen one.
 * newInstance stores the category list as JSON in the arguments. onCreate parses it back, flattens
 * all categories into one players list and computes the start page. onCreateView hands that list
 * to a pager adapter that builds one PlayerDetailsFragment per page, with the tab strip hidden.
 */
package ch.dorvovex.youngboys.team.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.base.BaseViewpagerWithTabsFragment;
import ch.dorvovex.youngboys.data.model.team.PlayerEntryData;
import ch.dorvovex.youngboys.data.model.team.PlayersTypeData;
import ch.xentran.bscyb.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsOverviewFragment extends BaseViewpagerWithTabsFragment {

    protected static final String ARG_PLAYER_INDEX = "ARG_PLAYER_INDEX";
    protected static final String ARG_CATEGORY_INDEX = "ARG_CATEGORY_INDEX";
    protected static final String ARG_TEAM_PLAYERS_DATA = "ARG_TEAM_PLAYERS_DATA";

    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    private PlayerPagerAdapter pagerAdapter;
    private List<PlayerEntryData> players = new ArrayList<>();

    private int categoryIndex;
    private int playerPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        categoryIndex = args.getInt(ARG_CATEGORY_INDEX);
        int entryIndex = args.getInt(ARG_PLAYER_INDEX);

        Type listType = new TypeToken<List<PlayersTypeData>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson rebuilds a List of PlayersTypeData
        // rather than a list of plain maps.
        List<PlayersTypeData> playersData = DorvovexApplication.services.json().fromJson(args.getString(ARG_TEAM_PLAYERS_DATA), listType);
        //flatten all players to list so viewpager can scroll through all of them
        for (int i = 0; i < playersData.size(); i++) {
            PlayersTypeData data = playersData.get(i);

            if (i == categoryIndex) {
                // The start page is the offset of the chosen category's first player plus the
                // entry index. For example, with categories of 3 and 4 players, categoryIndex 1
                // and entryIndex 2 give 3 + 2 = 5. If categoryIndex matches no category, the
                // position stays 0.
                playerPosition = players.size() + entryIndex;
            }
            players.addAll(data.players);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpager_with_tabs, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).showMenuIcon();

        pagerAdapter = new PlayerPagerAdapter(getContext(), getChildFragmentManager());

        //hide tabs
        tabLayout.setVisibility(View.GONE);

        // Keeps two pages alive on each side, so neighbouring players' fragments are created and
        // start loading their details before the user swipes to them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Jumps to the computed player without animation; the adapter must be set first for the
        // index to take effect.
        viewPager.setCurrentItem(playerPosition, false);

        return view;
    }

    public static PlayerDetailsOverviewFragment newInstance(int categoryIndex, int entryIndex, List<PlayersTypeData> playersData) {
        PlayerDetailsOverviewFragment fmt = new PlayerDetailsOverviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_INDEX, categoryIndex);
        args.putInt(ARG_PLAYER_INDEX, entryIndex);
        // The list travels as a JSON string so it fits in the Bundle, and onCreate parses it with
        // the same json service.
        args.putString(ARG_TEAM_PLAYERS_DATA, DorvovexApplication.services.json().toJson(playersData));
        fmt.setArguments(args);
        return fmt;
    }

    @Override
    protected String getTrackingName() {
        return null;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    private class PlayerPagerAdapter extends FragmentStatePagerAdapter {

        public PlayerPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return players.size();
        }

        @Override
        public Fragment getItem(int position) {
            PlayerEntryData entry = players.get(position);

            // Each page gets the entry's type as its category name, which drives its title until
            // the loaded data supplies a position.
            return PlayerDetailsFragment.newInstance(entry.type, entry.url);
        }
    }
}
