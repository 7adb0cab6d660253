/*
 * Shows the stadium plan as a zoomable tiled map and, when given a POI, centres the map on it.
 * newInstanceWithArena stores the POI as JSON in the arguments. onCreateView builds the TileView
 * with four detail levels and calls centerOnArena, which parses the JSON back and pans to the POI,
 * or to the middle when there is none. The TileView is paused and resumed with the fragment and
 * destroyed with its view.
 */
package ch.dorvovex.youngboys.stadium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.stadium.ArenaPoiData;
import ch.xentran.bscyb.R;

import com.qozix.tileview.TileView;

public class StadiumPlanFragment extends AnalyticsFragment {
    private TileView tileView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after destroy lets onResume and onPause skip a view that no longer
        // exists.
        if (tileView != null) {
            tileView.destroy();
            tileView = null;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ((MainActivity) getActivity()).showBackIcon();
        // Built in code rather than inflated. The fixed id with setSaveEnabled lets Android save
        // and restore the view's state.
        tileView = new TileView(getContext());
        tileView.setId(R.id.tileview_id);
        tileView.setSaveEnabled(true);
        tileView.setTransitionsEnabled(false);
        // Full-size canvas of 3600 px per side; at full scale 512 px tiles need 8 per side, and at
        // 0.5 the 1800 px need 4.
        tileView.setSize(3600, 3600);
        ImageView transparentBackground = new ImageView(getContext());
        transparentBackground.setImageResource(R.drawable.stadium_plan_sample);
        // Added at index 0 so the sample image sits beneath the tile layers.
        tileView.addView(transparentBackground, 0);
        // tile sets for the detail levels from full scale down to 1/8
        tileView.addDetailLevel(1,
                "stadium_plan/1000/tile_%d_%d.png",
                512,
                512);
        tileView.addDetailLevel(0.5f,
                "stadium_plan/500/tile_%d_%d.png",
                512,
                512);
        tileView.addDetailLevel(0.25f,
                "stadium_plan/250/tile_%d_%d.png",
                512,
                512);

        tileView.addDetailLevel(0.125f,
                "stadium_plan/125/tile_%d_%d.png",
                512,
                512);
        tileView.setScale(0);
        // Maps 0..1 onto the full width and height, so POI positions are fractions; for example
        // 0.5, 0.5 is pixel 1800, 1800.
        tileView.defineBounds(0.0, 0.0, 1.0, 1.0);
        tileView.setShouldRenderWhilePanning(true);
        tileView.setShouldLoopScale(true);
        centerOnArena();

        return tileView;
    }

    private void centerOnArena() {
        ArenaPoiData poi = null;
        if (getArguments() != null) {
            String poiJson = getArguments().getString("ARG_ARENA_POI_DATA");
            poi = DorvovexApplication.services.json().fromJson(poiJson, ArenaPoiData.class);
            // A POI opens zoomed in at 1.5. Arguments that parse to null keep scale 0, as does
            // newInstance, which sets no arguments.
            tileView.setScale(poi != null ? 1.5f : 0);
        }
        double x = 0.5;
        double y = 0.5;
        if (poi != null) {
            x = poi.getPositionX();
            y = poi.getPositionY();
        }

        panTo(x, y);
    }

    @Override
    protected String getTrackingName() {
        return "stadium/stadium_plan";
    }

    public static StadiumPlanFragment newInstance() {
        return new StadiumPlanFragment();
    }

    public static StadiumPlanFragment newInstanceWithArena(ArenaPoiData poi) {
        StadiumPlanFragment result = new StadiumPlanFragment();
        Bundle b = new Bundle();
        // Stored as a JSON string under the key that centerOnArena reads back.
        b.putString("ARG_ARENA_POI_DATA", DorvovexApplication.services.json().toJson(poi));
        result.setArguments(b);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tileView != null) {
            tileView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tileView != null) {
            tileView.pause();
        }
    }

    public void panTo(final double x, final double y) {
        // Posting defers the scroll until the view's message queue runs, after onCreateView has
        // returned the view and it has been attached.
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.scrollToAndCenter(x, y);
            }
        });
    }
}
