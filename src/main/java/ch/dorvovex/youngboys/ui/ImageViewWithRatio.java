/*
 * Keeps an image view that can draw a foreground at a 16:9 shape by deriving its height from the
 * width it is given.
 */
package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.cesards.android.foregroundviews.ForegroundImageView;

public class ImageViewWithRatio extends ForegroundImageView {
    public ImageViewWithRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageViewWithRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithRatio(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the width times 9/16, rounded, so a width of 320 px gives 180 px. The EXACTLY
        // spec replaces whatever height the parent asked for.
        int height = (int) Math.round(widthSize * 9d / 16d);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
