/*
 * Shows one player group as a two-column grid with a full-width footer row. newInstance writes a
 * group index and the full list of groups, as JSON, into the arguments. onCreate reads them back
 * with Gson, and onCreateView gives that group's players to a PlayersOverviewGridAdapter. Tapping
 * a player opens PlayerDetailsOverviewFragment with the group index, the position and the full
 * list. Tapping the banner opens a fixed web address.
 */
package ch.dorvovex.youngboys.team;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.team.PlayersTypeData;
import ch.dorvovex.youngboys.team.details.PlayerDetailsOverviewFragment;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TeamPlayersFragment extends AnalyticsFragment implements OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PlayersOverviewGridAdapter adapter;

    private List<PlayersTypeData> teams;
    private int categoryIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // getArguments is only filled when the fragment comes from newInstance; otherwise this
        // line throws NullPointerException.
        categoryIndex = arguments.getInt(ARG_CATEGORY_INDEX);
        // The anonymous TypeToken subclass keeps the generic List<PlayersTypeData> type, so Gson
        // builds PlayersTypeData objects rather than generic maps.
        Type type = new TypeToken<List<PlayersTypeData>>() {
        }.getType();
        teams = DorvovexApplication.services.json().fromJson(arguments.getString(ARG_TEAM_PLAYERS_DATA), type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_team_players, container, false);
        ButterKnife.bind(this, rootView);

        // categoryIndex must be a valid index into teams, or get throws.
        adapter = new PlayersOverviewGridAdapter(getActivity(), teams.get(categoryIndex).players, this);

        // Two columns with vertical orientation, not reversed.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The footer spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 players, positions 0 to 2 take one column each and position 3, the
                // footer, takes both. The adapter is assigned before the lookup is set, so the
                // null branch only matters if a span is asked for earlier.
                if (adapter != null) {
                    return adapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
                }
                return layoutManager.getSpanCount();
            }
        });

        recyclerView.addItemDecoration(new LastItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter before the view is destroyed lets the RecyclerView release its
        // holders.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @OnClick(R.id.teampraesentator_banner)
    public void openTeamPresenter(View view) {
        AppUtils.openUrl(getActivity(), "http://www.p3b.ch");
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an index into this group's players, because the footer is the last position
        // and has no click handler.
        PlayerDetailsOverviewFragment fragment = PlayerDetailsOverviewFragment.newInstance(categoryIndex, position, teams);
        FragmentNavigator.showFragment(getActivity(),
                "Player details",
                fragment,
                false,
                true,
                true);
    }

    @Override
    protected String getTrackingName() {
        return null;
    }

    private static final String ARG_CATEGORY_INDEX = "ARG_CATEGORY_INDEX";
    private static final String ARG_TEAM_PLAYERS_DATA = "ARG_TEAM_PLAYERS_DATA";

    /**
     * The whole list is serialised, not just one group, so every page carries all groups in its
     * arguments.
     */
    public static TeamPlayersFragment newInstance(int categoryIndex, List<PlayersTypeData> teams) {
        TeamPlayersFragment fragment = new TeamPlayersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_INDEX, categoryIndex);
        args.putString(ARG_TEAM_PLAYERS_DATA, DorvovexApplication.services.json().toJson(teams));
        fragment.setArguments(args);
        return fragment;
    }
}
