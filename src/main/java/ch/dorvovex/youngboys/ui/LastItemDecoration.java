package ch.dorvovex.youngboys.ui;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * If all items fit on screen, the last item is drawn at the bottom of the list and its own view is hidden.
 * Otherwise the last item is shown in place.
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {

        // Needs a LinearLayoutManager, since the casts below fail with any other one. Returns
        // early with no adapter, no items or no visible positions.
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }

        int lastVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findLastVisibleItemPosition();
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (lastVisibleItemPosition == RecyclerView.NO_POSITION || firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View lastItem = parent.getChildAt(parent.getChildCount() - 1);

        // Applies when the whole list is on screen, or when the single visible item is also the
        // last child.
        if ((lastVisibleItemPosition == parent.getAdapter().getItemCount() - 1 && firstVisibleItemPosition == 0)
                || (lastVisibleItemPosition == firstVisibleItemPosition && lastVisibleItemPosition == parent.getChildCount() - 1)) {
            int itemsHeight = parent.getChildAt(lastVisibleItemPosition).getBottom() - parent.getChildAt(firstVisibleItemPosition).getTop();
            //draw the last item at the bottom and hide its own view
            if (itemsHeight < parent.getHeight()) {
                // Draws the last child flush with the bottom edge, shifted by its left margin,
                // then hides the real view so it is not shown twice.
                int left = ((RecyclerView.LayoutParams) lastItem.getLayoutParams()).leftMargin;
                int top = parent.getHeight() - parent.getChildAt(parent.getChildCount() - 1).getHeight();
                c.save();
                c.translate(left, top);
                lastItem.draw(c);
                c.restore();
                lastItem.setVisibility(View.GONE);
            } else {
                // Visibility must be reset here, since a view hidden on an earlier frame would
                // otherwise stay GONE.
                lastItem.setVisibility(View.VISIBLE);
            }
        } else {
            lastItem.setVisibility(View.VISIBLE);
        }
    }
}
