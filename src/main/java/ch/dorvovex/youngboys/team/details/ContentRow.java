/*
 * A row of the team details list holding an icon, a title and a text, with its id passed to
 * IntHolder. Its ViewHolder looks up the three views once when created, so binding a recycled row
 * needs no tree search.
 */
package ch.dorvovex.youngboys.team.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dorvovex.youngboys.ui.IntHolder;
import ch.xentran.bscyb.R;

/**
 * Displays one label and its value, with an optional icon; value holds the position of the
 * section header.
 */
class ContentRow extends IntHolder {

    enum Icon {
        /**
         * NONE means the row shows no icon.
         */
        NONE, GOAL, YELLOW_CARD, RED_CARD, YELLOW_REDCARD
    }

    Icon icon;
    String title;
    String text;

    public ContentRow(Icon icon, String title, String text, int id) {
        super(id);
        this.icon = icon;
        this.title = title;
        this.text = text;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView value;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the row layout lacks the id, and binding would then
            // fail.
            title = itemView.findViewById(R.id.content_title);
            value = itemView.findViewById(R.id.content_value);
            icon = itemView.findViewById(R.id.content_icon);
        }
    }
}
