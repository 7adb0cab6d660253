/*
 * Wraps a web fragment with one fixed, rewritten address, added once to the child manager under a
 * tag, and keeps its visibility hint in step with this fragment's. When the view is recreated, the
 * restored web fragment is found by its tag and reused.
 */
package ch.dorvovex.youngboys.season;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

/**
 * Displays the league table in a web view.
 */
public class SeasonTablesFragment extends AnalyticsFragment {

    private HybridWebViewFragment webFragment;

    @Override
    protected String getTrackingName() {
        return "season/table";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_tables, container, false);

        // The child manager keeps and restores the web fragment, so it is added only once.
        webFragment = (HybridWebViewFragment) getChildFragmentManager().findFragmentByTag("SeasonTablesFragment web view");
        if (webFragment == null) {
            // The address goes through NetworkSetup.rewrite before the web fragment gets it.
            webFragment = HybridWebViewFragment.newInstance(NetworkSetup.rewrite("https://app.club.example/de/saison/saisonstatistiken-tabellen/2015-16/tabelle-meisterschaft.php"));
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.web_view_placeholder, webFragment, "SeasonTablesFragment web view");
            fragmentTransaction.commit();
        }

        // Copies the current hint, because the pager may have set it before the web fragment
        // existed.
        webFragment.setUserVisibleHint(getUserVisibleHint());

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // webFragment is null until the first onCreateView, so early hints reach only this
        // fragment.
        if (webFragment != null) {
            webFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
