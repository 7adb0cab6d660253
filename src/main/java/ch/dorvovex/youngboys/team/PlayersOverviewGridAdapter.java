/*
 * Feeds a RecyclerView with one cell per PlayerEntryData and one extra footer cell, which is
 * always last. getItemCount adds one to the list size, so the footer's position equals
 * players.size(). getItemViewType returns 0 for player cells and 1 for the footer, and
 * onCreateViewHolder and onBindViewHolder switch on those same two numbers. Player cells load
 * their photo with Glide and pass clicks to the listener with the adapter position. Because the
 * footer comes last, that position is also the player's index in the list.
 */
package ch.dorvovex.youngboys.team;

import android.graphics.Color;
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
import ch.dorvovex.youngboys.data.model.team.PlayerEntryData;
import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

import java.util.List;

public class PlayersOverviewGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two row shades, parsed once when the class loads.
     */
    private static final int lightStripeColor = Color.parseColor("#f5f5f5");
    private static final int darkStripeColor = Color.parseColor("#dedede");

    private FragmentActivity activity;
    private List<PlayerEntryData> players;
    private OnItemClickListener listener;

    public PlayersOverviewGridAdapter(FragmentActivity activity, List<PlayerEntryData> players, OnItemClickListener listener) {
        this.activity = activity;
        this.players = players;
        this.listener = listener;
    }

    /**
     * With 5 players the count is 6, so position 5 is the footer. With an empty list, position 0
     * is the footer.
     */
    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return players.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Positions 0 and 3 are dark and positions 1 and 2 are light, and the pattern
                // repeats every 4 (position 4 dark, 5 light). In the two-column grid that
                // TeamPlayersFragment sets up, this gives a checkerboard: row 0 is dark then
                // light, row 1 is light then dark.
                if (position % 4 == 0 || (position + 1) % 4 == 0) {
                    itemViewHolder.itemView.setBackgroundColor(darkStripeColor);
                } else {
                    itemViewHolder.itemView.setBackgroundColor(lightStripeColor);
                }

                // Type 0 is only returned for positions below players.size(), so this index is
                // always in range.
                PlayerEntryData playerEntryData = players.get(position);
                // overviewPhoto is appended to the base URL. appendNamedSizeSuffix then inserts
                // ".overview_<size>" before the last four characters, and the result goes through
                // NetworkSetup.rewrite. For example, "x/p.jpg" becomes "x/p.overview_small.jpg" on
                // a small screen. ImageUrlHelper.initSizeSuffix must have run first, or the size
                // part is the text "null".
                Glide.with(activity)
                        .load(NetworkSetup.rewrite(ImageUrlHelper.appendNamedSizeSuffix("https://club-app.example/" + playerEntryData.overviewPhoto, "overview")))
                        .fitCenter()
                        .into(itemViewHolder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.players_overview_item, parent, false);
                return new ItemViewHolder(itemView, listener);
            case 1:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dorvovex_footer, parent, false);
                return new GenericViewHolder<>(footerView);
        }

        // getItemViewType only ever returns 0 or 1, so this line is reached only for another view
        // type.
        return null;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        ImageView image;

        OnItemClickListener listener;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the image field through the generated ViewBinder, so the field is usable only
            // after this call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is not
            // bound to an adapter position. Footer cells use GenericViewHolder and never reach
            // this handler.
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }
    }
}
