/*
 * Shows the home screen and keeps it current: loadHomeData fetches HomeData, then the match data
 * named by its match center sdkId, merges the two and creates or updates the HomeAdapter. A
 * non-null result or an error posts refreshTask to run loadHomeData again after 30 seconds, so the
 * screen polls while started; onStop, onCreateView and each new load cancel the pending run. The
 * adapter outlives the view and is reattached when a view is created again. The callback methods
 * turn module taps into MainActivity sections or subpage fragments.
 */
package ch.dorvovex.youngboys.homescreen;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseLoadingListFragment;
import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchStatus;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.fans.FansOverviewFragment;
import ch.dorvovex.youngboys.home.modules.HomeModuleCallbacks;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.news.NewsTabsFragment;
import ch.dorvovex.youngboys.season.SeasonFragment;
import ch.dorvovex.youngboys.stadium.StadiumOverviewFragment;
import ch.dorvovex.youngboys.ui.LastItemDecoration;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchData;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HomeFragment extends BaseLoadingListFragment implements SwipeRefreshLayout.OnRefreshListener, HomeModuleCallbacks
{
    /**
     * Static, so it applies to every instance: when true, onCreateView returns no view and
     * onStart, seeing no view, skips loading, drawer selection and ads.
     */
    public static boolean suppressView = false;

    /**
     * Set as soon as HomeData arrives, before its match data; click handlers read it and can rely
     * on it because modules exist only once a load has set it.
     */
    private HomeData homeData;
    /**
     * Created by the first successful load and kept across view recreation.
     */
    private HomeAdapter adapter;
    /**
     * Bound to the Looper of the thread constructing the fragment; refreshTask runs there.
     */
    private Handler handler = new Handler();
    /**
     * One polling step; loadHomeData schedules it again when its result arrives.
     */
    private Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            loadHomeData();
        }
    };

    public static HomeFragment newInstance()
    {
        return new HomeFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if (suppressView )
        {
            return null;
        }

        View view = inflater.inflate( R.layout.base_loading_swipe_refresh_recyclerview, container, false );
        // ButterKnife fills the view fields used below, such as recyclerView and
        // swipeRefreshLayout, from this layout.
        unbinder = ButterKnife.bind( this, view );

        handler.removeCallbacks(refreshTask);

        ( (MainActivity) getActivity() ).setTitle( R.string.menu_item_home );
        ( (MainActivity) getActivity() ).showMenuIcon();

        recyclerView.addItemDecoration( new LastItemDecoration() );

        recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        recyclerView.setHasFixedSize( true );
        recyclerView.setVerticalScrollBarEnabled( false );

        // An adapter kept from an earlier view is shown at once, before the reload in onStart
        // completes.
        if ( adapter != null )
        {
            recyclerView.setAdapter( adapter );
            showContent();
        }

        swipeRefreshLayout.setOnRefreshListener( this );
        swipeRefreshLayout.setColorSchemeResources( R.color.accent );

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // getView() is null only when onCreateView returned null, that is when suppressView was
        // true.
        if (getView() != null )
        {
            loadHomeData();

            ( (MainActivity) getActivity() ).selectDrawerItem( 1 );

            ( (MainActivity) getActivity() ).loadAd( "de/home" );
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Stops polling while the fragment is not started; the next onStart loads again.
        handler.removeCallbacks(refreshTask);

        ( (MainActivity) getActivity() ).pauseAds();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if ( adapter != null )
            adapter.setModuleListener( null );
    }

    @Override
    public void onDestroyView()
    {
        // The adapter is detached from the old RecyclerView but kept for the next view.
        if ( getView() != null )
            recyclerView.setAdapter( null );

        super.onDestroyView();
    }

    @Override
    public void onRefresh()
    {
        swipeRefreshLayout.setRefreshing( true );

        loadHomeData();
    }

    private void loadHomeData()
    {
        // Cancels a pending timed reload so it does not run on top of this one; the result posts a
        // new one.
        handler.removeCallbacks(refreshTask);

        // HomeData comes first with bindToLifecycle applied to that stream, then the match data
        // request built from it, and results switch to the main thread before touching views.
        btdService.getHomeData().compose( bindToLifecycle() ).flatMap( new Func1<HomeData, Observable<MatchData>>()
        {
            @Override
            public Observable<MatchData> call( HomeData homeData )
            {
                // Stored before the match request, so after a failed match request this field
                // already holds newer data than the adapter shows.
                HomeFragment.this.homeData = homeData;

                return app.client.FootballApiClient.getInstance().getService().getMatchData( homeData.matchCenter.sdkId );
            }
        } ).observeOn( rx.android.schedulers.AndroidSchedulers.mainThread() ).subscribe( new Subscriber<MatchData>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError( Throwable e )
            {
                // An error screen appears only if nothing has been shown yet. Otherwise the old
                // content stays visible, a running pull-to-refresh stops and a retry is queued.
                if ( adapter == null )
                {
                    showError( new Throwable( e ) );
                }
                else
                {
                    showContent();
                }

                // A failed load is retried after the same 30 seconds as a successful one.
                handler.postDelayed( refreshTask, 30000L );
            }

            @Override
            public void onNext( MatchData matchData )
            {
                // A null result changes nothing and posts no refresh, so polling waits for the
                // next start or pull.
                if ( matchData == null )
                    return;

                // Match data joins homeData before the adapter rebuilds its module order from it.
                homeData.matchCenter.setMatchData( matchData );

                // This fragment serves as both the adapter's fragment and its callbacks.
                if ( adapter == null )
                    adapter = new HomeAdapter( HomeFragment.this, homeData, HomeFragment.this );
                else
                    adapter.updateModules( homeData );


                // Needed when the adapter is new, or when the view was recreated before any
                // adapter existed.
                if ( recyclerView.getAdapter() == null )
                    recyclerView.setAdapter( adapter );

                showContent();

                handler.postDelayed( refreshTask, 30000L );
            }
        } );
    }

    @Override
    protected String getTrackingName()
    {
        return "home";
    }

    /**
     * These section ids are the longs MainActivity.openSection takes; openFragment takes such an
     * id, a title tag and the fragment to show.
     */
    @Override
    public void openMyClub()
    {
        ( (MainActivity) getActivity() ).openSection( 2L );
    }

    @Override
    public void onFixturesClicked()
    {
        ( (MainActivity) getActivity() ).openSection( 5L );
    }

    @Override
    public void openBpv()
    {
        String titleTag = "Best player voting";
        FansOverviewFragment fragment = FansOverviewFragment.newInstanceWithSubpage( 1 );
        ((MainActivity) this.getActivity()).openFragment( 2L, titleTag, fragment );
    }

    @Override
    public void openSocialBuzz()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPages( 5, 1 ) );
    }

    @Override
    public void onMatchCenterClicked()
    {
        // This is the app's own MatchStatus on matchCenter, not the SDK status HomeAdapter orders
        // modules by.
        MatchStatus status = homeData.matchCenter.status;

        // PREVIEW or PRELIVE opens the match center overview at subpage 5; any other status, null
        // included, opens section 4.
        if ( status == MatchStatus.PREVIEW || status == MatchStatus.PRELIVE )
            ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
                MatchCenterOverviewFragment.newInstanceForSubPage( 5 ) );
        else
            ( (MainActivity) getActivity() ).openSection( 4L );
    }

    @Override
    public void openTickets()
    {
        // A non-empty tickets URL opens directly; otherwise section 9 opens.
        if ( AppUtils.isNotEmpty( homeData.matchCenter.ticketsUrl ) )
            AppUtils.openUrl( getContext(), homeData.matchCenter.ticketsUrl );
        else
            ( (MainActivity) getActivity() ).openSection( 9L );
    }

    /**
     * Same target as the PREVIEW and PRELIVE branch of onMatchCenterClicked.
     */
    @Override
    public void openBlog()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPage( 5 ) );
    }

    @Override
    public void openTeam()
    {
        ( (MainActivity) getActivity() ).openSection( 6L );
    }

    @Override
    public void openLineup()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPage( 1 ) );
    }

    @Override
    public void openStatistics()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPage( 2 ) );
    }

    @Override
    public void openLiveticker()
    {
        ( (MainActivity) getActivity() ).openSection( 4L );
    }

    @Override
    public void openStadiumArrival()
    {
        ( (MainActivity) getActivity() ).openFragment( 7L, "Stadium overview",
            StadiumOverviewFragment.newInstanceForSubpage( 1 ) );
    }

    @Override
    public void openSeasonTable()
    {
        ( (MainActivity) getActivity() ).openFragment( 5L, "Season overview",
            SeasonFragment.newInstanceForSubpage( 1 ) );
    }

    @Override
    public void openInfo()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPage( 6 ) );
    }

    @Override
    public void openRgs()
    {
        ( (MainActivity) getActivity() ).openFragment( 4L, "Matchcenter overview",
            MatchCenterOverviewFragment.newInstanceForSubPage( 3 ) );
    }

    @Override
    public void openSocialWall()
    {
        ( (MainActivity) getActivity() ).openFragment( 3L, "News overview",
            NewsTabsFragment.newInstanceForSubpage( 1 ) );
    }

    @Override
    public void openStadiumPlan()
    {
        ( (MainActivity) getActivity() ).openSection( 7L );
    }

    @Override
    public void openNewsEntry( NewsEntryData newsEntryData )
    {
        FragmentNavigator.openNewsEntry( getActivity(), newsEntryData );
    }
}
