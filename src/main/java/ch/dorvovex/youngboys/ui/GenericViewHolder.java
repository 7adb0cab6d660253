package ch.dorvovex.youngboys.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Generic {@link RecyclerView.ViewHolder} typed by its item view.
 */
public class GenericViewHolder<T extends View> extends RecyclerView.ViewHolder {
    public GenericViewHolder(View view) {
        // The view is stored as given; its type is not checked against T.
        super(view);
    }
}
