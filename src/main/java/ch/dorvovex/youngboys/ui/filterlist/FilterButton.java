/*
 * Header button for a dropdown filter list, showing a description next to an arrow and animating
 * between closed and opened looks. set stores the opened flag and runs animateToState. That plays
 * three 300 ms animations together: the arrow's tint fades in or out, the arrow flips about its
 * horizontal axis, and the text color moves between the normal and opened colors. The description
 * is shown either as given or inside the news_filter_prefix string.
 */
package ch.dorvovex.youngboys.ui.filterlist;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ch.xentran.bscyb.R;

public class FilterButton extends FrameLayout {

    private TextView descriptionView;
    private ImageView arrowIcon;
    /**
     * isOpened reports this flag, which only set changes; calling animateToState directly changes
     * the look but not this flag.
     */
    private boolean opened;
    // color for text description, that determines if filter list is opened or not
    private int textNormalColor = getResources().getColor(R.color.filter_button_text_normal),
            textOpenedColor = getResources().getColor(R.color.filter_button_text_opened);
    /**
     * Its alpha is scaled by the animation fraction to fade the arrow tint in and out.
     */
    private int arrowOpenedColor = getResources().getColor(R.color.filter_button_arrow_opened);

    public FilterButton(Context context) {
        super(context);
        initViews();
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void set(boolean opened) {
        this.opened = opened;
        animateToState(opened);
    }

    public void setDescription(String description) {
        setDescriptionText(description, false);
    }

    private void initViews() {
        // Inflates the button layout into this frame so the lookups below find description and
        // arrow_icon; every constructor runs this.
        inflate(getContext(), R.layout.filter_btn, this);
        descriptionView = findViewById(R.id.description);
        arrowIcon = findViewById(R.id.arrow_icon);
    }

    public boolean isOpened() {
        return opened;
    }

    public void animateToState(boolean opened) {
        // Animates a bare fraction from 0 to 1 when opening or from 1 to 0 when closing. It has no
        // target, so only the update listener acts on it.
        ValueAnimator arrowBackgroundAnimator = ObjectAnimator.ofFloat(opened ? new float[] {0, 1} : new float[] {1, 0});
        arrowBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                int mutedColor = blendColor(arrowOpenedColor, fraction);
                arrowIcon.setColorFilter(mutedColor, PorterDuff.Mode.SRC_ATOP);

                // At the closed end the filter is removed outright rather than left as a fully
                // transparent tint.
                if (fraction == 0) {
                    arrowIcon.setColorFilter(null);
                }
            }
        });
        //rotating anim
        ObjectAnimator arrowRotation = ObjectAnimator.ofFloat(arrowIcon, "rotationX", opened ? 180f : 0f);
        // rotationX 180 turns the arrow over to point the other way, and closing animates it back
        // to 0 from wherever it currently is.
        ObjectAnimator textColorAnim;
        if (opened) {
            textColorAnim = ObjectAnimator.ofInt(descriptionView, "textColor", textNormalColor, textOpenedColor);
        } else {
            textColorAnim = ObjectAnimator.ofInt(descriptionView, "textColor", textOpenedColor, textNormalColor);
        }

        // The colors are packed ARGB ints, so the evaluator blends each channel instead of
        // interpolating the raw integer.
        textColorAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(arrowBackgroundAnimator, arrowRotation, textColorAnim);
        set.setDuration(300);
        set.start();
    }

    public int blendColor(int color, float ratio) {
        // Keeps the RGB channels and scales only alpha: ratio 0.5 on an opaque color gives 255 *
        // 0.5 = 127.5, rounded to 128.
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(alpha, r, g, b);
    }

    public void setDescriptionText(String descriptionText, boolean prefixText) {
        // With prefixText the value becomes the argument of the news_filter_prefix format string;
        // otherwise it is shown as is.
        if (prefixText) {
            descriptionView.setText(getResources().getString(R.string.news_filter_prefix, descriptionText));
        } else {
            descriptionView.setText(descriptionText);
        }
    }
}
