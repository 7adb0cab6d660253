/*
 * Feeds a RecyclerView grid of gallery thumbnails. Each cell inflates gallery_overview_item. On
 * bind, Glide loads the entry's image, named with a size suffix, from the media host through
 * NetworkSetup.rewrite, showing a dark placeholder until it arrives. Taps go from the ViewHolder
 * to the OnItemClickListener together with the adapter position.
 */
package ch.dorvovex.youngboys.gallery;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.news.GalleryImageData;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

import java.util.List;

public class GalleryOverviewGridAdapter extends RecyclerView.Adapter<GalleryOverviewGridAdapter.ViewHolder> {

    private List<GalleryImageData> items;
    private FragmentActivity activity;
    private OnItemClickListener itemClickListener;

    public GalleryOverviewGridAdapter(FragmentActivity activity, List<GalleryImageData> items, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Positions run from 0 to getItemCount() - 1, so a null list never reaches here.
        GalleryImageData data = items.get(position);
        // Unlike the pager, which loads data.image as is, the grid first passes the name through
        // ImageUrlHelper.appendSizeSuffix. Glide's into replaces any earlier load on the same
        // recycled ImageView.
        Glide
                .with(activity)
                .load(NetworkSetup.rewrite("https://media.example/" + ImageUrlHelper.appendSizeSuffix(data.image)))
                .placeholder(R.color.colorBackgroundDark)
                .into(viewHolder.image);

    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return (items != null ? items.size() : 0);
    }

    @Override
    public GalleryOverviewGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        final View view = inflater.inflate(R.layout.gallery_overview_item, viewGroup, false);

        return new ViewHolder(view, itemClickListener);
    }



    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        ImageView image;

        OnItemClickListener clickListener;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);

            this.clickListener = listener;

            // Binding runs after super(view) so the holder's view is set. The whole cell is
            // clickable, not just the image.
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position is read at tap time, so it reflects the adapter's current state
                // rather than the one at bind.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


}
