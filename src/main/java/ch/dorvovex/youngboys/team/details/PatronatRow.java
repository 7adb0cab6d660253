/*
 * Wraps the patronat data for one list row, keyed by an id handed to IntHolder. It supplies a
 * ViewHolder whose image clicks are reported to an OnItemClickListener, along with the clicked
 * view and the holder's adapter position.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.data.model.team.PlayerDetailsPatronatData;
import ch.dorvovex.youngboys.ui.IntHolder;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.xentran.bscyb.R;

/**
 * Displays patronat logo
 */
class PatronatRow extends IntHolder {

    PlayerDetailsPatronatData patronat;

    public PatronatRow(PlayerDetailsPatronatData patronat, int id) {
        super(id);
        this.patronat = patronat;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.patronat_image)
        ImageView image;

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);

            // Only the image is clickable, and the listener receives the image view itself, so a
            // receiver can switch on its patronat_image id.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, clicks on the image do nothing.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
