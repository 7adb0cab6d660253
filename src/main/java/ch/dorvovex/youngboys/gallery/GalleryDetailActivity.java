/*
 * Full-screen pager over the images of one gallery. onCreate locks the orientation and binds the
 * ViewPager. It then rebuilds the GalleryData from the JSON string in the intent and opens the
 * pager at the passed position. From KitKat on, a tap toggles between immersive mode and visible
 * system bars; older versions only dim the bars. The pages, including a trailing share page, come
 * from GalleryPagerAdapter.
 */
package ch.dorvovex.youngboys.gallery;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.base.BaseActivity;
import ch.dorvovex.youngboys.data.model.news.GalleryData;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.util.TabletUtils;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

public class GalleryDetailActivity extends BaseActivity {

    private GestureDetectorCompat gestureDetector;
    private GalleryData galleryData;
    private int position;
    private GalleryPagerAdapter pagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets stay in landscape but may turn either way, while phones follow the sensor
        // freely.
        if (TabletUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setContentView(R.layout.activity_gallery_detail);
        // Must follow setContentView so that view_pager exists to bind.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reverses the toJson in GalleryOverviewFragment.onItemClick. Without extras,
            // galleryData stays null and position stays 0.
            galleryData = DorvovexApplication.services.json().fromJson(extras.getString("galleryData"), GalleryData.class);
            position = extras.getInt("position", 0);
        }

        // hide status and navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE needs API 19, hence the KitKat check around the tap
            // handling.
            gestureDetector = new GestureDetectorCompat(this, new GestureListener());
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the pager still gets it and
                    // swiping keeps working while the detector watches for taps.
                    return false;
                }
            });

            enableImmersiveMode();
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }


        setupPager();


        Analytics.trackState("news/gallery/details", GlobalStore.getValues());
    }

    @Override
    public void onPause(){
        super.onPause();
        // Records the page shown when the activity pauses.
        position = viewPager.getCurrentItem();
    }

    @Override
    public void onResume(){
        super.onResume();
    }


    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //if sys ui is hidden, we show it
            if ((getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) == View.SYSTEM_UI_FLAG_IMMERSIVE) {
                showSystemUi();
            } else {
                enableImmersiveMode();
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Keeps only the layout flags, so the bars come back while the content stays laid out behind
     * them. Because IMMERSIVE is dropped, the next tap takes the other branch and hides the bars
     * again.
     */
    private void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * The two layout flags match those in showSystemUi, so switching modes does not resize the
     * content. IMMERSIVE is the bit the tap handler tests.
     */
    private void enableImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void setupPager() {
        pagerAdapter = new GalleryPagerAdapter(this, galleryData);
        viewPager.setAdapter(pagerAdapter);

        // Positions index the gallery entries, so the pager opens on the image tapped in the grid.
        viewPager.setCurrentItem(position);
    }
}
