// Stand-in for com.cesards.android.foregroundviews.ForegroundImageView (ForegroundViews, not served).
package com.cesards.android.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can draw a foreground drawable over its image; the platform View draws the
 * android:foreground attribute itself.
 */
public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
