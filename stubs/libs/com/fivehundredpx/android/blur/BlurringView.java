// Stand-in for com.fivehundredpx.android.blur.BlurringView (500px android-blur, not served).
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of the view set with setBlurredView: the view is drawn into a bitmap scaled
 * down by DOWNSAMPLE, box-blurred in place and drawn back scaled up to this view's size.
 */
public class BlurringView extends View {

    /**
     * Fixed in this stub. The library view takes its downsample factor, blur radius and overlay
     * color from attributes or setters, and blurs with RenderScript.
     */
    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 2;

    private View blurredView;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(0);
        bitmapCanvas.save();
        bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        bitmapCanvas.translate(-blurredView.getScrollX(), -blurredView.getScrollY());
        blurredView.draw(bitmapCanvas);
        bitmapCanvas.restore();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // The blurred view's offset relative to this view.
        int dx = blurredView.getLeft() - getLeft();
        int dy = blurredView.getTop() - getTop();
        dest.set(dx, dy, dx + blurredView.getWidth(), dy + blurredView.getHeight());
        canvas.drawBitmap(bitmap, null, dest, paint);
    }

    /**
     * Averages each channel over a (2 * RADIUS + 1) square, once horizontally and once vertically.
     */
    private static void boxBlur(int[] pixels, int width, int height) {
        int[] tmp = new int[pixels.length];
        blurPass(pixels, tmp, width, height, 1, width);
        blurPass(tmp, pixels, height, width, width, 1);
    }

    private static void blurPass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
