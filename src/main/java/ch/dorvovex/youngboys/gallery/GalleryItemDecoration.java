/*
 * Spaces the cells of a RecyclerView grid. The spacing is converted from dp to pixels once. Each
 * column takes a share of it so that the inner gaps are equal. Only the first row gets a top gap,
 * while every row gets a bottom gap.
 */
package ch.dorvovex.youngboys.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    public GalleryItemDecoration(Context context, int spans, int dpSpace) {
        spanCount = spans;
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSpace, context.getResources().getDisplayMetrics()));
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        final int column = position % spanCount;
        // Example with 2 spans and 10 px: column 0 gets left 0 and right 5, column 1 gets left 5
        // and right 0. That leaves a 10 px inner gap and no outer margin. Integer division rounds
        // each side down.
        outRect.left =  spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
        outRect.bottom = spacing;
    }
}
