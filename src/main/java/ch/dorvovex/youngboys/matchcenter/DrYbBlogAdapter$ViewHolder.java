/*
 * Holds the image and text views of one blog row and forwards clicks to an OnItemClickListener,
 * together with the row's current adapter position.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.xentran.bscyb.R;

public class DrYbBlogAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.news_image)
    ImageView image;

    @BindView(R.id.news_date)
    TextView date;

    @BindView(R.id.news_category_title)
    TextView category;

    @BindView(R.id.news_subtitle)
    TextView subtitle;

    @BindView(R.id.news_title)
    TextView title;

    @BindView(R.id.news_type)
    TextView type;

    /**
     * Optional; while it is null, clicks on the row are ignored.
     */
    OnItemClickListener listener;

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the row's current place in the adapter, which can differ from
        // the position it was bound at once items have moved.
        if (listener != null)
            listener.onItemClick(v, getAdapterPosition());
    }

    protected DrYbBlogAdapter$ViewHolder() {
        super(null);
    }

}
