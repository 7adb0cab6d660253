/*
 * A section title row of the team details list, with its id passed to IntHolder. Its ViewHolder
 * finds the title view once, so recycled rows only need their text set.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ch.dorvovex.youngboys.ui.IntHolder;
import ch.xentran.bscyb.R;

/**
 * Displays a section title
 */
class HeaderRow extends IntHolder {

    String title;

    public HeaderRow(String title, int id) {
        super(id);
        this.title = title;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_title);
        }
    }
}
