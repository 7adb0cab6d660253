/*
 * Base activity that fixes screen orientation by device class: landscape on tablets, with either
 * landscape side allowed, and portrait on phones.
 */
package ch.dorvovex.youngboys.base;

import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;

import ch.dorvovex.youngboys.util.TabletUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Call before setContentView: tablets are held in landscape, phones in portrait.
     */
    protected void initActivity() {
        if (TabletUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
