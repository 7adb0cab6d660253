package ch.dorvovex.youngboys.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item decoration that allows for a top and bottom spacing. The spacing is only
 * applied to the first and last item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int trailingCount;
    private final int spacing;

    /**
     * Create a new spacing decoration.
     *
     * @param ctx           An android context.
     * @param spaceResId    The dimension resource id.
     * @param trailingCount How many trailing items exist in the data set, does not require spacing
     *                      at the end.
     */
    public SpacingDecoration(Context ctx, int spaceResId, int trailingCount) {
        // The dimension is rounded to whole pixels.
        this.spacing = Math.round(ctx.getResources().getDimension(spaceResId));
        this.trailingCount = trailingCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last spaced item is itemCount - trailingCount - 1; for example, 10 items with 2
        // trailing puts bottom spacing on position 7. With one item and no trailing items,
        // position 0 is first and last, so it takes both spacings.
        final int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            //first item
            outRect.top = spacing;
            outRect.bottom = pos == parent.getAdapter().getItemCount() - trailingCount - 1 ? spacing : 0;
        } else if (pos == parent.getAdapter().getItemCount() - trailingCount - 1) {
            //last item
            outRect.top = 0;
            outRect.bottom = spacing;
        } else {
            //all other items
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
