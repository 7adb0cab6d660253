// Stand-in for com.mikepenz.fastadapter_extensions.items.ProgressItem (fastadapter-extensions 1.x, not served).
package com.mikepenz.fastadapter_extensions.items;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mikepenz.fastadapter.items.AbstractItem;

/**
 * A list row holding a spinning progress bar, shown while the next page loads.
 */
public class ProgressItem extends AbstractItem<ProgressItem, ProgressItem.ViewHolder> {

    private static final int TYPE = ProgressItem.class.getName().hashCode();

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public int getLayoutRes() {
        // Returns 0 here, unlike the library item, which names its own progress layout. This stub
        // builds the row in code in getViewHolder instead.
        return 0;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        row.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ViewHolder(row);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
