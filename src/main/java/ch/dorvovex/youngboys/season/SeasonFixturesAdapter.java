/*
 * Fills a RecyclerView with one row per fixture plus a single footer at the end. The row count is
 * the fixture list size plus one, and getItemViewType marks only the last position as the footer.
 * onCreateViewHolder inflates either a row, or an ad or plain footer. onBindViewHolder fills each
 * row from the FixtureMatchData at the same index and leaves the footer untouched. Row taps go
 * through ViewHolder to the OnItemClickListener together with the adapter position.
 */
package ch.dorvovex.youngboys.season;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchStatus;
import ch.dorvovex.youngboys.data.model.matchcenter.fixtures.FixtureMatchData;
import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class SeasonFixturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This prefix is joined to each team's relative logo path before sizing and rewriting.
     */
    private static final String API_BASE = "https://club-app.example/";

    private List<FixtureMatchData> fixtures;
    private FragmentActivity activity;
    private OnItemClickListener itemClickListener;
    private boolean showMoreIndicator;
    private static final int VIEW_ITEM = 1;
    private static final int FOOTER = 2;
    private String adSection;

    public SeasonFixturesAdapter(FragmentActivity activity, List<FixtureMatchData> fixtures, OnItemClickListener itemClickListener,
        boolean showMoreIndicator, String adSection) {
        this.activity = activity;
        this.fixtures = fixtures;
        this.itemClickListener = itemClickListener;
        this.showMoreIndicator = showMoreIndicator;
        this.adSection = adSection;

    }

    /**
     * Valid only for fixture positions 0 to size-1. The footer position, equal to size, has no
     * fixture.
     */
    public FixtureMatchData getItem(int position) {
        return fixtures.get(position);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer: 5 fixtures give 6 items with the footer at position 5, and
        // a null list gives just the footer.
        return fixtures != null ? fixtures.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return VIEW_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != FOOTER) {
            final ViewHolder itemHolder = (ViewHolder) holder;
            // Backgrounds alternate by position parity: even rows get the first color and odd rows
            // the second.
            holder.itemView.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#323232" : "#383838"));
            FixtureMatchData data = fixtures.get(position);
            Spannable spanText = new SpannableString(data.starttime);
            // Greys the text before the first space and from the last space to the end, leaving
            // the middle in the default color. For "A B C" the grey spans are "A" and " C".
            // starttime must hold at least one space, because indexOf would otherwise give -1 as
            // the span end.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#a2a2a2")), 0, data.starttime.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#a2a2a2")), data.starttime.lastIndexOf(" "), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            itemHolder.matchDate.setText(spanText);

            if (data.home != null) {
                // The logo URL is API_BASE plus the relative path, given the "season" size suffix
                // and then passed through NetworkSetup.rewrite. centerCrop fills the ImageView.
                Glide.with(activity).load(NetworkSetup.rewrite(ImageUrlHelper.appendNamedSizeSuffix(API_BASE + data.home.logo, "season"))).centerCrop().into(itemHolder.homeLogo);
                itemHolder.teamNameHome.setText(data.home.shortname);
            }

            if (data.away != null) {
                Glide.with(activity).load(NetworkSetup.rewrite(ImageUrlHelper.appendNamedSizeSuffix(API_BASE + data.away.logo, "season"))).centerCrop().into(itemHolder.awayLogo);
                itemHolder.teamNameAway.setText(data.away.shortname);
            }

            // && binds tighter than ||, so the non-empty liveticker check applies only to DONE.
            // PRELIVE and LIVE show the indicator on their own, and every case also needs
            // showMoreIndicator.
            if (showMoreIndicator && (data.status == MatchStatus.PRELIVE || data.status == MatchStatus.LIVE
                || data.status == MatchStatus.DONE && AppUtils.isNotEmptyList(data.liveticker))) {
                itemHolder.moreIndication.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's layout space.
                itemHolder.moreIndication.setVisibility(View.INVISIBLE);
            }

            // Live and finished matches show the score. Among them, halftime text is set only when
            // finished, halftime shows only when not live, and the live marker shows only when
            // live.
            if (data.isLiveMatch() || data.isFinishedMatch()) {
                itemHolder.resultPlaceholder.setVisibility(View.GONE);
                itemHolder.resultPlayedContainer.setVisibility(View.VISIBLE);
                itemHolder.result.setVisibility(View.VISIBLE);
                itemHolder.result.setText(data.result);

                if (data.isFinishedMatch()) {
                    itemHolder.resultHalftime.setText(data.resultHalftime);
                }

                itemHolder.resultHalftime.setVisibility(data.isLiveMatch() ? View.GONE : View.VISIBLE);
                itemHolder.liveIndicator.setVisibility(data.isLiveMatch() ? View.VISIBLE : View.GONE);
            } else {
                // Other matches hide the whole result block and show the placeholder instead.
                itemHolder.resultPlayedContainer.setVisibility(View.GONE);
                itemHolder.resultPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_fixtures_row, parent, false);
                return new ViewHolder(view, itemClickListener);
            }
            case FOOTER: {
                View view;
                // adSection only chooses the ad footer, and the banner loads a fixed ad path
                // whatever its value.
                if (adSection != null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_dorvovex_footer, parent, false);
                    BannerView footerAd = view.findViewById(R.id.footer_ad);
                    footerAd.loadAd("de/matchcenter/liveticker/details");
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dorvovex_footer, parent, false);
                }
                return new GenericViewHolder(view);
            }

            default:
                // Unreachable for the two types that getItemViewType returns.
                return null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.match_date)
        TextView matchDate;
        @BindView(R.id.home_logo)
        ImageView homeLogo;
        @BindView(R.id.away_logo)
        ImageView awayLogo;
        @BindView(R.id.team_name_home)
        TextView teamNameHome;
        @BindView(R.id.team_name_away)
        TextView teamNameAway;
        @BindView(R.id.result_played_container)
        View resultPlayedContainer;
        @BindView(R.id.result)
        TextView result;
        @BindView(R.id.result_halftime)
        TextView resultHalftime;
        @BindView(R.id.live_indicator)
        TextView liveIndicator;
        @BindView(R.id.result_placeholder)
        TextView resultPlaceholder;
        @BindView(R.id.more)
        View moreIndication;

        OnItemClickListener clickListener;

        public ViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            // Fills the @BindView fields from the row view before any bind call uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is no
                // longer tied to an adapter item, so the listener may receive -1.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
