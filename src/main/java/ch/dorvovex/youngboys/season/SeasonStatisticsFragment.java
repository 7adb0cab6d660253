/*
 * Shows season statistics for the competition picked in a filter list, inside a nested web view
 * fragment. Each filter item pairs a label with an address run through NetworkSetup.rewrite, and
 * picking one loads that address into the web fragment. The web fragment is looked up by tag in
 * the child manager and added only when absent. Its pending add is executed at once, before the
 * first selection loads a page. The visibility hint is passed on to the web fragment, and a back
 * press closes an open filter list.
 */
package ch.dorvovex.youngboys.season;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.ui.filterlist.FilterButton;
import ch.dorvovex.youngboys.ui.filterlist.FilterListAdapter;
import ch.dorvovex.youngboys.ui.filterlist.FilterListView;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import java.util.Arrays;

public class SeasonStatisticsFragment extends AnalyticsFragment {

    @BindView(R.id.filter_btn)
    FilterButton filterBtn;

    @BindView(R.id.filter_list)
    FilterListView filterList;

    private FilterListAdapter filterAdapter;

    private HybridWebViewFragment webFragment;

    @Override
    protected String getTrackingName() {
        return "season/team_statistics";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_statistics, container, false);

        ButterKnife.bind(this, view);

        // Rebuilt on every view creation, unlike the fixtures fragment, which builds its filter
        // adapter in onCreate.
        filterAdapter = new FilterListAdapter(Arrays.asList(
                new Pair<>(getString(R.string.fixtures_filter_rsl), NetworkSetup.rewrite("https://app.club.example/de/saison/saisonstatistiken-tabellen/2015-16/statistiken-meisterschaft.php")),
                new Pair<>(getString(R.string.fixtures_filter_cl), NetworkSetup.rewrite("https://app.club.example/de/saison/saisonstatistiken-tabellen/2015-16/statistiken-uefa.php")),
                new Pair<>(getString(R.string.fixtures_filter_sc), NetworkSetup.rewrite("https://app.club.example/de/saison/saisonstatistiken-tabellen/2015-16/statistiken-schweizer-cup.php"))
        ));

        // The child manager keeps and restores the web fragment, so it is added only once.
        webFragment = (HybridWebViewFragment) getChildFragmentManager().findFragmentByTag("SeasonStatisticsFragment web view");
        if (webFragment == null) {
            // Created without an address; the page comes from the first filter selection below.
            webFragment = HybridWebViewFragment.newInstance(null);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.web_view_placeholder, webFragment, "SeasonStatisticsFragment web view");
            fragmentTransaction.commit();
        }
        // Carries out the add now, so the web fragment is attached before selectPosition below
        // calls loadUrl on it.
        getChildFragmentManager().executePendingTransactions();

        filterList.setDescription(getString(R.string.fixtures_filter_title));
        filterList.setAdapter(filterAdapter);
        filterList.setFilterButton(filterBtn);
        filterList.setOnItemSelectedListener(new FilterListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, Pair<String, String> item) {
                webFragment.loadUrl(item.second);
            }
        });

        // Every view creation starts on the first competition; an earlier choice is not restored.
        filterList.selectPosition(0, true);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // webFragment is null until the first onCreateView, and the pager can set the hint before
        // that.
        if (webFragment != null) {
            webFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Returns true when the back press closed an open filter list, and false otherwise.
     */
    @Override
    public boolean handleBackPressed() {
        //Special handling for filter list view
        if (filterList.isFilterOpened()) {
            filterList.close();
            return true;
        } else {
            return false;
        }
    }
}
