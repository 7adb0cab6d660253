/*
 * The player photo row of the team details list. It keeps the image string and the IntHolder id,
 * and its ViewHolder finds the photo view once.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import ch.dorvovex.youngboys.ui.IntHolder;
import ch.xentran.bscyb.R;

/**
 * Displays the player photo
 */
class PhotoRow extends IntHolder {

    String image;

    public PhotoRow(String image, int id) {
        super(id);
        this.image = image;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.player_photo);
        }
    }
}
