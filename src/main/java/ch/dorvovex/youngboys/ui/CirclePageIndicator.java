/*
 * A page indicator for a ViewPager. setViewPager attaches it as the pager's listener,
 * onPageSelected updates the current page and redraws, and onDraw centres one dot per adapter
 * page. Every size follows from a radius of 3 dp. For example, at density 2 the radius is 6 px,
 * the stroke 2 px and the dot spacing 24 px.
 */
package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.STROKE);
        // A third of the radius, which makes the ring stroke 1 dp.
        pagePaint.setStrokeWidth(radius / 3);
        pagePaint.setColor(Color.WHITE);
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the old pager stops its page changes from moving these dots.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // A null pager throws here, so a pager is required.
        viewPager.addOnPageChangeListener(this);
        // Read once here, so the right dot is filled before the first swipe.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke extends half its width beyond the circle on each side, giving a total of 2r
        // plus the stroke. At density 2 that is ceil(12 + 2) = 14 px plus padding. The width
        // simply takes what the parent offers.
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * radius + pagePaint.getStrokeWidth());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The count is read on each draw, so a changed adapter shows the right number of dots.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float spacing = 4 * radius;
        // The dots are spread symmetrically around the centre. For example, width 200, count 3 and
        // spacing 24 give left = 76, so the dots sit at 76, 100 and 124.
        float left = (getWidth() - (count - 1) * spacing) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, y, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection moves the filled dot. Scroll offsets are ignored, so it jumps to the new
        // page instead of sliding.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
