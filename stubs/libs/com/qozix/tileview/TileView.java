// Stand-in for TileView 2.x's com.qozix.tileview.TileView (library not served): a plan at a scale, drawn from asset tiles of the detail level that fits the scale.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shows a plan of {@link #setSize} pixels at a scale. Children are laid out over the whole scaled
 * plan, and the tiles of the chosen detail level are drawn above them. The asset path of a tile is
 * its level's pattern formatted with (column, row). Relative positions map to pixels through the
 * bounds given to {@link #defineBounds}; without them they are pixels of the unscaled plan.
 */
public class TileView extends ViewGroup {

    private static class DetailLevel {
        final float scale;
        final Object data;
        final int tileWidth;
        final int tileHeight;

        DetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
            this.scale = scale;
            this.data = data;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
        }
    }

    private final List<DetailLevel> detailLevels = new ArrayList<>();
    private final Map<String, Bitmap> tiles = new HashMap<>();
    private final Set<String> missingTiles = new HashSet<>();
    private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect tileRect = new Rect();

    private int baseWidth;
    private int baseHeight;
    private float scale = 1f;
    private boolean boundsDefined;
    private double boundsLeft;
    private double boundsTop;
    private double boundsRight;
    private double boundsBottom;
    private boolean transitionsEnabled = true;
    private boolean renderWhilePanning;
    private boolean loopScale = true;
    private boolean paused;
    private boolean destroyed;
    private double[] pendingCenter;

    public TileView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * Size of the plan at scale 1.
     */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        requestLayout();
        invalidate();
    }

    /**
     * Adds the tiles shown at scales up to {@code detailScale}; {@code data} is the asset path
     * pattern of a tile, formatted with its column and row.
     */
    public void addDetailLevel(float detailScale, Object data, int tileWidth, int tileHeight) {
        DetailLevel level = new DetailLevel(detailScale, data, tileWidth, tileHeight);
        int index = 0;
        while (index < detailLevels.size() && detailLevels.get(index).scale < detailScale) {
            index++;
        }
        detailLevels.add(index, level);
        invalidate();
    }

    /**
     * Relative coordinates of the plan's left, top, right and bottom edges.
     */
    public void defineBounds(double left, double top, double right, double bottom) {
        boundsDefined = true;
        boundsLeft = left;
        boundsTop = top;
        boundsRight = right;
        boundsBottom = bottom;
    }

    /**
     * The scale is never below the one at which the plan fills the view.
     */
    public void setScale(float scale) {
        // No upper limit applies here, unlike the library, which also clamps the scale to a
        // maximum.
        this.scale = scale;
        requestLayout();
        constrainScroll();
        invalidate();
    }

    /**
     * Only stored: tiles here show at once.
     */
    public void setTransitionsEnabled(boolean enabled) {
        transitionsEnabled = enabled;
    }

    /**
     * Only stored: the plan here is not dragged.
     */
    public void setShouldRenderWhilePanning(boolean shouldRender) {
        renderWhilePanning = shouldRender;
    }

    /**
     * Only stored: the plan here is not zoomed by gestures.
     */
    public void setShouldLoopScale(boolean shouldLoop) {
        loopScale = shouldLoop;
    }

    /**
     * Scrolls so that the relative position lies in the middle of the view, as far as the plan's
     * edges allow.
     */
    public void scrollToAndCenter(double x, double y) {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingCenter = new double[]{x, y};
            return;
        }
        pendingCenter = null;
        float current = effectiveScale();
        int px = (int) Math.round(toPixelX(x) * current);
        int py = (int) Math.round(toPixelY(y) * current);
        scrollTo(px - getWidth() / 2, py - getHeight() / 2);
    }

    /**
     * Stops loading tiles until {@link #resume}.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    /**
     * Frees the loaded tiles; nothing is loaded afterwards.
     */
    public void destroy() {
        destroyed = true;
        for (Bitmap bitmap : tiles.values()) {
            bitmap.recycle();
        }
        tiles.clear();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(constrain(x, scaledWidth() - getWidth()), constrain(y, scaledHeight() - getHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        float current = Math.max(scale, fillScale(getMeasuredWidth(), getMeasuredHeight()));
        int childWidth = MeasureSpec.makeMeasureSpec((int) (baseWidth * current), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec((int) (baseHeight * current), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, scaledWidth(), scaledHeight());
        }
        if (pendingCenter != null) {
            scrollToAndCenter(pendingCenter[0], pendingCenter[1]);
        } else {
            constrainScroll();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        DetailLevel level = detailLevelForScale();
        if (level == null || destroyed || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float current = effectiveScale();
        float factor = current / level.scale;
        float tileWidth = level.tileWidth * factor;
        float tileHeight = level.tileHeight * factor;
        int firstColumn = (int) (getScrollX() / tileWidth);
        int lastColumn = (int) Math.min((getScrollX() + getWidth()) / tileWidth, Math.ceil(baseWidth * level.scale / level.tileWidth) - 1);
        int firstRow = (int) (getScrollY() / tileHeight);
        int lastRow = (int) Math.min((getScrollY() + getHeight()) / tileHeight, Math.ceil(baseHeight * level.scale / level.tileHeight) - 1);
        Set<String> visible = new HashSet<>();

        canvas.save();
        canvas.clipRect(0, 0, scaledWidth(), scaledHeight());
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                String path = String.format(Locale.ROOT, String.valueOf(level.data), column, row);
                visible.add(path);
                Bitmap bitmap = tiles.get(path);
                if (bitmap == null && !paused && !missingTiles.contains(path)) {
                    // The tile is decoded synchronously on the UI thread while drawing, unlike the
                    // library, which decodes tiles on background threads and draws them when they
                    // are ready.
                    bitmap = loadTile(path);
                }
                if (bitmap == null) {
                    continue;
                }
                tileRect.set(Math.round(column * tileWidth), Math.round(row * tileHeight),
                        Math.round((column + 1) * tileWidth), Math.round((row + 1) * tileHeight));
                canvas.drawBitmap(bitmap, null, tileRect, tilePaint);
            }
        }
        canvas.restore();

        // Tiles out of sight, or of another level, are freed.
        Iterator<Map.Entry<String, Bitmap>> iterator = tiles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Bitmap> entry = iterator.next();
            if (!visible.contains(entry.getKey())) {
                entry.getValue().recycle();
                iterator.remove();
            }
        }
    }

    private Bitmap loadTile(String path) {
        InputStream in = null;
        try {
            in = getContext().getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                missingTiles.add(path);
                return null;
            }
            tiles.put(path, bitmap);
            return bitmap;
        } catch (IOException e) {
            missingTiles.add(path);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The smallest level whose scale is at least the current one, else the largest level.
     */
    private DetailLevel detailLevelForScale() {
        if (detailLevels.isEmpty()) {
            return null;
        }
        float current = effectiveScale();
        for (DetailLevel level : detailLevels) {
            if (level.scale >= current) {
                return level;
            }
        }
        return detailLevels.get(detailLevels.size() - 1);
    }

    private double toPixelX(double x) {
        return boundsDefined ? (x - boundsLeft) / (boundsRight - boundsLeft) * baseWidth : x;
    }

    private double toPixelY(double y) {
        return boundsDefined ? (y - boundsTop) / (boundsBottom - boundsTop) * baseHeight : y;
    }

    private float effectiveScale() {
        return Math.max(scale, fillScale(getWidth(), getHeight()));
    }

    private float fillScale(int width, int height) {
        if (baseWidth == 0 || baseHeight == 0) {
            return 0;
        }
        return Math.max((float) width / baseWidth, (float) height / baseHeight);
    }

    private int scaledWidth() {
        return (int) (baseWidth * effectiveScale());
    }

    private int scaledHeight() {
        return (int) (baseHeight * effectiveScale());
    }

    private void constrainScroll() {
        scrollTo(getScrollX(), getScrollY());
    }

    private static int constrain(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
