/*
 * Builds the home screen list from one HomeData: updateModules turns the match status into an
 * ordered list of integer view types, and the adapter methods read that list. onCreateViewHolder
 * inflates a module layout, or an ad or footer holder, per type and hands each module the current
 * callbacks, while onBindViewHolder passes the stored HomeData to the module holders. Calling
 * updateModules again replaces the data, rebuilds the order and redraws every row.
 */
package ch.dorvovex.youngboys.homescreen;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.home.modules.CalendarModuleViewHolder;
import ch.dorvovex.youngboys.home.modules.HomeMatchCenterViewHolder;
import ch.dorvovex.youngboys.home.modules.HomeModuleCallbacks;
import ch.dorvovex.youngboys.home.modules.NewsModuleViewHolder;
import ch.dorvovex.youngboys.home.modules.ShortcutModuleViewHolder;
import ch.dorvovex.youngboys.home.modules.TeamModuleViewHolder;
import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.web.ads.AdViewFactory;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Data given to the last updateModules call; every bind reads from it.
     */
    private HomeData homeData;
    /**
     * Handed to module holders when they are created, so setModuleListener only reaches holders
     * made afterwards.
     */
    private HomeModuleCallbacks moduleListener;
    /**
     * Used only for its context when binding the match center module.
     */
    private final AnalyticsFragment fragment;
    // view types: 1 match center, 2 shortcuts, 3 news, 4 calendar, 5 team, 6 and 7 ads, 8 footer
    private List<Integer> moduleTypes = new ArrayList<>( 6 );


    /**
     * updateModules runs here, so homeData must be non-null and carry a calendar.
     */
    public HomeAdapter( HomeFragment fragment, HomeData homeData, HomeModuleCallbacks moduleListener )
    {
        this.fragment = fragment;
        this.moduleListener = moduleListener;

        updateModules( homeData );
    }

    public void setModuleListener( HomeModuleCallbacks listener )
    {
        this.moduleListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return moduleTypes != null ? moduleTypes.size() : 0;
    }

    @Override
    public int getItemViewType( int position )
    {
        // The position indexes moduleTypes: with a live match, position 0 gives 1, the match
        // center.
        return moduleTypes.get( position );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
    {
        // Types 6, 7 and 8 have no case: ad and footer holders get everything they show at
        // creation.
        switch ( getItemViewType( position ) )
        {
            case 3:
                ( (NewsModuleViewHolder) holder ).bindNews( homeData );
                break;

            case 1:
                ( (HomeMatchCenterViewHolder) holder ).bindMatch( fragment.getContext(), homeData );
                break;

            case 4:
                ( (CalendarModuleViewHolder) holder ).showEvents( homeData );
                break;

            case 5:
                ( (TeamModuleViewHolder) holder ).showContent( homeData );
                break;

            case 2:
                ( (ShortcutModuleViewHolder) holder ).showMatchStatus( homeData );
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // Every type updateModules adds, 1 to 8, has a case here; any other value yields null.
        switch ( viewType )
        {
            case 3:
                View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_news_module, parent, false );
                return new NewsModuleViewHolder( view, moduleListener );

            case 1:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_matchcenter_module, parent, false );
                return new HomeMatchCenterViewHolder( view, moduleListener );

            case 4:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_calendar_module, parent, false );
                return new CalendarModuleViewHolder( view, moduleListener );

            case 5:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_team_module, parent, false );
                return new TeamModuleViewHolder( view, moduleListener );

            case 2:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_shortcuts_module, parent, false );
                return new ShortcutModuleViewHolder( view, moduleListener );

            case 6:
                // Each ad slot has its own view type, so a recycled holder is only reused for the
                // slot it was built for.
                return AdViewFactory.createAdViewHolder( parent.getContext(), "de/home_permanent1" );

            case 7:
                return AdViewFactory.createAdViewHolder( parent.getContext(), "de/home_permanent2" );

            case 8:
                View footer = LayoutInflater.from( parent.getContext() ).inflate( R.layout.dorvovex_footer, parent, false );
                return new GenericViewHolder<>( footer );
        }

        return null;
    }

    @Override
    public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder )
    {
        super.onViewDetachedFromWindow( holder );
    }

    public void updateModules( HomeData homeData )
    {
        this.homeData = homeData;

        // Without clearing, each update would append a second module sequence.
        moduleTypes.clear();

        // This MatchStatus is the velvelia SDK enum, not the app's own MatchStatus type that
        // HomeFragment uses.
        MatchStatus status = homeData.getMatchStatus();

        if ( status != null )
        {
            // A status outside these four cases adds no types, leaving the list empty.
            switch ( homeData.getMatchStatus() )
            {
                case PRELIVE:
                case LIVE:
                    // matchcenter at top
                    Collections.addAll(moduleTypes, 1, 2, 6, 3,
                        5, 4, 7, 8);
                    break;

                case PREVIEW:
                case DONE:
                    // news at top
                    Collections.addAll(moduleTypes, 3, 1, 2, 6,
                        4, 5, 7, 8);
                    break;
            }
        }
        else
        {
            // Without a match status, neither the match center nor the shortcuts appear.
            Collections.addAll( moduleTypes, 3, 6, 4, 5, 7, 8 );
        }

        if ( homeData.calendar.events.isEmpty() )
        {
            // Integer.valueOf makes this remove the value 4, not the item at index 4: [3, 1, 2, 6,
            // 4, 5, 7, 8] becomes [3, 1, 2, 6, 5, 7, 8].
            moduleTypes.remove( Integer.valueOf( 4 ) );
        }

        // Every row is rebound, since positions and types may all have shifted.
        notifyDataSetChanged();
    }
}
