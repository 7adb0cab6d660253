/*
 * Lays out a match statistics list: position 0 is a header with the title, then one row per entry,
 * then a last row holding an ad. The view types are 0, 1 and 2. Each entry row shows the home and
 * away values as two coloured bars whose LinearLayout weights split the row in proportion to the
 * values. The constructor flag sets which side gets the highlight colours, and that choice is
 * fixed for each holder when it is created. setData swaps the data and refreshes, and null data
 * shows nothing.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.data.model.matchcenter.StatisticsData;
import ch.dorvovex.youngboys.data.model.matchcenter.StatisticsEntryData;
import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parsed once per class load and shared by every row.
     */
    private static final int highlightColor = Color.parseColor("#FABF40");
    private static final int darkColor = Color.parseColor("#242424");
    private static final int grayColor = Color.parseColor("#676767");
    private static final int lightColor = Color.parseColor("#e5e5e5");

    private StatisticsData data;
    private List<StatisticsEntryData> entries;
    private boolean homeTeamHighlighted;

    public StatisticsAdapter(FragmentActivity context, StatisticsData data, boolean homeTeamHighlighted) {
        this.data = data;
        // Reads data.entries directly, so unlike setData this constructor needs non-null data.
        this.entries = data.entries;
        this.homeTeamHighlighted = homeTeamHighlighted;
    }

    public void setData(StatisticsData data) {
        this.data = data;
        this.entries = data != null ? data.entries : null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(entries != null) {
            // Adds header and footer. Five entries give 7 rows: 0 is the header, 1 to 5 are the
            // entries, and 6 is the footer. An empty list still gives the header and footer.
            return entries.size() + 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        }
        // The last position is always the footer, because getItemCount reserves it.
        if(position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 1) {
            ItemViewHolder itemHolder = (ItemViewHolder)holder;
            // Minus one skips the header at position 0.
            StatisticsEntryData entryData = entries.get(position - 1);
            itemHolder.headline.setText(entryData.headline);
            // Holders are recycled and an earlier bind may have hidden one side, so both are reset
            // first.
            itemHolder.homeTeamStat.setVisibility(View.VISIBLE);
            itemHolder.awayTeamStat.setVisibility(View.VISIBLE);

            // Missing or empty values count as 0. Integer.parseInt throws NumberFormatException on
            // text that is not a plain integer, such as "45.5".
            int homeValue = 0;
            int awayValue = 0;
            if(AppUtils.isNotEmpty(entryData.team1)) {
                homeValue = Integer.parseInt(entryData.team1);
            }
            if(AppUtils.isNotEmpty(entryData.team2)) {
                awayValue = Integer.parseInt(entryData.team2);
            }
            // Both non-zero: the weights are each side's share of the total. Home 60 and away 40
            // give weights 0.6 and 0.4, shown as "60%" and "40%" for a non-NUMBER type.
            if(homeValue != 0 && awayValue != 0) {
                itemHolder.homeTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", homeValue));
                ((LinearLayout.LayoutParams)itemHolder.homeTeamStat.getLayoutParams()).weight = (float) homeValue / ((float) homeValue + (float) awayValue);
                itemHolder.awayTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", awayValue));
                ((LinearLayout.LayoutParams)itemHolder.awayTeamStat.getLayoutParams()).weight = (float) awayValue / ((float) homeValue + (float) awayValue);
            } else if(homeValue == 0 && awayValue == 0) {
                // Both zero: both sides show 0 with equal weight 1, so each takes half the row.
                itemHolder.homeTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", homeValue));
                ((LinearLayout.LayoutParams)itemHolder.homeTeamStat.getLayoutParams()).weight = 1f;
                itemHolder.awayTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", awayValue));
                ((LinearLayout.LayoutParams)itemHolder.awayTeamStat.getLayoutParams()).weight = 1f;
            } else {
                // Exactly one side is zero: that side is hidden and the other gets weight 1 and
                // fills the row. Home 0 and away 3 shows only "3".
                if (homeValue == 0) {
                    itemHolder.homeTeamStat.setVisibility(View.GONE);
                    itemHolder.awayTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", awayValue));
                    ((LinearLayout.LayoutParams)itemHolder.awayTeamStat.getLayoutParams()).weight = 1f;
                } else {
                    itemHolder.awayTeamStat.setVisibility(View.GONE);
                    itemHolder.homeTeamStat.setText(String.format(entryData.type == StatisticsEntryData.StatisticsType.NUMBER ? "%d" : "%d%%", homeValue));
                    ((LinearLayout.LayoutParams)itemHolder.homeTeamStat.getLayoutParams()).weight = 1f;
                }
            }

            // The weights were changed on the existing LayoutParams objects, which does not
            // re-measure by itself, so the row is asked to lay out again.
            itemHolder.statsHolder.requestLayout();

        } else if(getItemViewType(position) == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            // data.title must be non-null; an empty title hides the header text.
            if(data.title.isEmpty()) {
                headerHolder.title.setVisibility(View.GONE);
            } else {
                headerHolder.title.setVisibility(View.VISIBLE);
                headerHolder.title.setText(data.title);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_header_row, parent, false);
                return new HeaderViewHolder(headerRow);
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_item_row, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                // The highlight colours come from the constructor flag; setData does not change
                // that flag.
                itemViewHolder.homeTeamStat.setTextColor(homeTeamHighlighted ? darkColor : lightColor);
                itemViewHolder.homeTeamStat.setBackgroundColor(homeTeamHighlighted ? highlightColor : grayColor);
                itemViewHolder.awayTeamStat.setTextColor(homeTeamHighlighted ? lightColor : darkColor);
                itemViewHolder.awayTeamStat.setBackgroundColor(homeTeamHighlighted ? grayColor : highlightColor);
                return itemViewHolder;
            case 2:
                // A new ad load starts each time a footer holder is created; onBindViewHolder does
                // nothing for type 2.
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_dorvovex_footer, parent, false);
                BannerView footerBannerView = footerView.findViewById(R.id.footer_ad);
                footerBannerView.loadAd("de/matchcenter/statistics");
                return new GenericViewHolder<>(footerView);
            default:
                // Not reached: getItemViewType only returns 0, 1 or 2.
                return null;
        }
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching HeaderViewHolder binder.
            ButterKnife.bind(this, view);
        }
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headline)
        TextView headline;

        @BindView(R.id.stats_holder)
        LinearLayout statsHolder;

        @BindView(R.id.home_team_stat)
        TextView homeTeamStat;

        @BindView(R.id.away_team_stat)
        TextView awayTeamStat;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the four annotated fields through the matching ItemViewHolder binder.
            ButterKnife.bind(this, view);
        }
    }
}
