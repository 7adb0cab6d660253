/*
 * Backs the filter dropdown: each row shows the first string of a pair, rows darken step by step
 * down the list, and the chosen row is marked through its selected state. A tap records that row's
 * position in the adapter and reports it to the click listener held by the holder. It then rebinds
 * every row so that only the new choice stays selected.
 */
package ch.dorvovex.youngboys.ui.filterlist;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.xentran.bscyb.R;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {

    private List<Pair<String, String>> filters;
    private OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row shows as selected until a row is tapped.
     */
    private int selectedPosition;

    public FilterListAdapter(List<Pair<String, String>> filters) {
        this.filters = filters;
    }

    public Pair<String, String> getFilter(int position) {
        return filters.get(position);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_row, parent, false);
        // Each holder keeps the listener it was created with, so setting a listener later does not
        // reach holders that already exist.
        return new FilterViewHolder(view, this.itemClickListener);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setText(filters.get(position).first);
        //linearly darkening background for each following row
        float lightness = 0.31f;
        // Gray lightness starts at 0.31 and drops 0.015 per row, with a floor of 0.071. Row 4 gets
        // 0.25, and from row 16 on every row gets the floor.
        lightness = lightness - (position * 0.015f);
        lightness = Math.max(lightness, 0.071f);
        holder.textView.setBackgroundColor(Color.HSVToColor(new float[] {0, 0, lightness}));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private final OnItemClickListener clickListener;

        public FilterViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.text);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION while the adapter is updating; such a tap picks no filter.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            v.setSelected(true);
            if (clickListener != null) {
                clickListener.onItemClick(v, selectedPosition);
            }
            // Rebinding all rows clears the selected state on the previously chosen row.
            notifyDataSetChanged();
        }
    }
}
