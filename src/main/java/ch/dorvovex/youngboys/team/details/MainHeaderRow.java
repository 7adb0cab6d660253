/*
 * Holds the first name, last name and season name for the player details header row, with the row
 * id passed up to IntHolder. Its nested ViewHolder has its two text views filled by ButterKnife
 * from the item view.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.ui.IntHolder;
import ch.xentran.bscyb.R;

/**
 * Displays player name and season name
 */
class MainHeaderRow extends IntHolder {

    String firstName;
    String lastName;
    String seasonName;

    public MainHeaderRow(String firstName, String lastName, String seasonName, int id) {
        super(id);
        this.firstName = firstName;
        this.lastName = lastName;
        this.seasonName = seasonName;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_name)
        TextView playerName;
        @BindView(R.id.season_name)
        TextView seasonName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets playerName and seasonName before the holder is used,
            // which requires the item layout to contain both ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
