/*
 * Feeds a RecyclerView with one row per MatchTicker followed by a single footer ad row. Rows for
 * plain ticker entries show a timeline dot, while other event types show a type-specific icon and
 * a share view. Each row also shows the minute and a comment text taken from the description,
 * parsed HTML, title plus description, or title. Lists pass through prepareTickers both in the
 * constructor and in setTickers before they are stored, and setTickers then redraws everything
 * with notifyDataSetChanged. A tap on the share view reaches the OnItemClickListener together with
 * the holder's adapter position.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchTicker;
import com.velvelia.core.model.MatchTickerType;

import java.util.Iterator;
import java.util.List;

public class LivetickerCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int VIEW_TYPE_NORMAL = 0;
	private static final int VIEW_TYPE_AD = 1;

	/**
	 * Holds a pixel value rounded from a dimension resource. It serves as the top margin of the
	 * first row's line and as the whole height of the last row's line.
	 */
	private final int lineTopMargin;
	private List<MatchTicker> tickers;
	private OnItemClickListener listener;

	/**
	 * The caller's list is stored without a copy, and the return value of prepareTickers is
	 * ignored because it returns its own argument.
	 */
	public LivetickerCommentsAdapter(Context context, List<MatchTicker> tickers, OnItemClickListener listener) {
		prepareTickers(tickers);

		this.tickers = tickers;
		this.listener = listener;
		this.lineTopMargin = Math.round(context.getResources().getDimension(R.dimen.liveticker_comments_line_top_margin));
	}

	/**
	 * Calls getDetails on every ticker for its side effect and leaves the list's contents and
	 * order unchanged. The list must not be null.
	 */
	private List<MatchTicker> prepareTickers(List<MatchTicker> tickers) {
		Iterator<MatchTicker> iterator = tickers.listIterator();
		while (iterator.hasNext()) {
			MatchTicker ticker = iterator.next();
			ticker.getDetails(); // result unused; called for its side effect on the ticker
		}

		return tickers;
	}

	public void setTickers(List<MatchTicker> tickers) {
		prepareTickers(tickers);
		this.tickers = tickers;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The extra item is the footer ad. For example, 5 tickers give 6 items: positions 0 to 4
		// are tickers and position 5 is the ad.
		return tickers != null ? tickers.size() + 1 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is always the ad. With 5 tickers, getItemCount is 6, so position 5
		// returns VIEW_TYPE_AD.
		if (position == this.getItemCount() - 1) {
			return VIEW_TYPE_AD;
		}

		return VIEW_TYPE_NORMAL;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Ad rows need no binding because their banner is loaded when the holder is created.
		if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
			ItemViewHolder itemHolder = (ItemViewHolder) holder;

			MatchTicker ticker = tickers.get(position);
			boolean isFirstEvent = position == 0;
			// This compares against the ticker count, not the item count. With 3 tickers, position
			// 2 is the last event even though the ad follows at position 3.
			boolean isLastEvent = position == tickers.size() - 1;

			// INVISIBLE rather than GONE keeps the minute column's space, so the rest of the row
			// stays aligned.
			if (AppUtils.isNotEmpty(ticker.getOnMinute())) {
				itemHolder.matchMinute.setVisibility(View.VISIBLE);
				// A minute of "45" is shown as "45'".
				itemHolder.matchMinute.setText(String.format("%s'", ticker.getOnMinute()));
			} else {
				itemHolder.matchMinute.setVisibility(View.INVISIBLE);
			}

			// A null type or a TICKER type takes the else branch with the dot only. Every other
			// type swaps the dot for the icon and shows the share view.
			if (ticker.getType() != null && ticker.getType() != MatchTickerType.TICKER) {
				itemHolder.timelinePoint.setVisibility(View.GONE);
				itemHolder.eventIcon.setVisibility(View.VISIBLE);
				itemHolder.shareComment.setVisibility(View.VISIBLE);

				switch (ticker.getType()) {
					case VAR: {
						itemHolder.eventIcon.setImageResource(R.mipmap.ic_var);
						// This runs after the share view was made visible above, so the VAR row
						// ends up with an invisible share view.
						itemHolder.shareComment.setVisibility(View.INVISIBLE); // VAR events cannot be shared.
						break;
					}

					case SUBSTITUTION:
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_substitution);
						break;

					case PENALTY:
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_penalty);
						break;

					case GOAL: {
						// A goal without details or goal type shows the plain goal icon.
						String goalType = ticker.getMatchTickerDetails() != null ? ticker.getMatchTickerDetails().goalType : null;
						// equals is called on the literal, so a null goalType falls through to the
						// plain goal icon.
						if ("penalty".equals(goalType)) {
							itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_penalty);
						} else if ("own".equals(goalType)) {
							itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_owngoal);
						} else {
							itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_goal);
						}
						break;
					}

					case CARD: {
						if (ticker.getMatchTickerDetails() != null && ticker.getMatchTickerDetails().cardType != null) {
							String card = ticker.getMatchTickerDetails().cardType;
							// Any cardType other than "yellow" or "red", including unknown
							// strings, gets the yellow-red icon.
							if (card.equals("yellow")) {
								itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_card_yellow);
							} else if (card.equals("red")) {
								itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_card_red);
							} else { // yellow-red card.
								itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_card_yellow_red);
							}
						} else {
							// Clears the icon a recycled holder may still carry.
							itemHolder.eventIcon.setImageResource(android.R.color.transparent);
						}
						break;
					}

					// PAUSED and RESUMED fall through to STARTED, so all three show the whistle
					// icon.
					case PAUSED:
						// no break
					case RESUMED:
						// no break
					case STARTED:
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_whistle);
						break;

					case FINISHED:
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_whistle);
						break;
				}
			} else {
				itemHolder.timelinePoint.setVisibility(View.VISIBLE);
				itemHolder.eventIcon.setVisibility(View.GONE);
				itemHolder.shareComment.setVisibility(View.GONE);
			}


			// Adjust the timeline margins based on the position in the liveticker.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemHolder.timelineLine.getLayoutParams();
			// Rows other than the first get 0, which resets a margin a recycled holder may carry
			// from an earlier first row.
			lp.setMargins(0, isFirstEvent ? lineTopMargin : 0, 0, 0);

			// For the last event, only draw part of the line.
			itemHolder.timelineLine.getLayoutParams().height = isLastEvent ? lineTopMargin : FrameLayout.LayoutParams.MATCH_PARENT;

			String description = ticker.getDescription();
			if (description != null && !description.isEmpty()) {
				// Only descriptions that contain an anchor tag are parsed as HTML.
				// LinkMovementMethod is set so that the links inside them respond to taps.
				if (description.contains("<a href=")) {
					itemHolder.comment.setText(Html.fromHtml(ticker.getDescription()));
					itemHolder.comment.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					// For the VAR event type, the title is shown together with the description.
					if (ticker.getType() == MatchTickerType.VAR) {
						// The title is added to the description only on this non-HTML path.
						itemHolder.comment.setText(ticker.getTitleAndDescription());
					} else {
						itemHolder.comment.setText(ticker.getDescription());
					}
				}
			} else { // There may not always be a description, so we show the title.
				// Covers both a null and an empty description.
				itemHolder.comment.setText(ticker.getTitle());
			}
		}
	}

	/**
	 * ButterKnife fills the annotated fields from the row view. Only the share view is wired to
	 * onClick.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.match_minute)
		TextView matchMinute;
		@BindView(R.id.timeline_line)
		View timelineLine;
		@BindView(R.id.timeline_point)
		ImageView timelinePoint;
		@BindView(R.id.event_icon)
		ImageView eventIcon;
		@BindView(R.id.comment)
		TextView comment;
		@BindView(R.id.share_comment)
		View shareComment;

		private OnItemClickListener clickListener;

		public ItemViewHolder(View v, OnItemClickListener clickListener) {
			super(v);
			ButterKnife.bind(this, v);
			this.clickListener = clickListener;
			// This has to come after ButterKnife.bind, because shareComment is null until the
			// binding runs.
			shareComment.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				// The view passed on is the share view. getAdapterPosition returns
				// RecyclerView.NO_POSITION when the holder has no current position, for example
				// while it is being removed.
				clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The viewType comes from getItemViewType, which returns only VIEW_TYPE_NORMAL or
		// VIEW_TYPE_AD.
		switch (viewType) {
			case VIEW_TYPE_NORMAL: {
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveticker_comments_row, parent, false);
				return new ItemViewHolder(v, listener);
			}

			case VIEW_TYPE_AD: {
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_dorvovex_footer, parent, false);
				BannerView footerAd = v.findViewById(R.id.footer_ad);
				// The banner loads once for each created ad holder. onBindViewHolder does nothing
				// for ad rows, so a recycled ad holder keeps the banner it already has.
				footerAd.loadAd("de/matchcenter/liveticker/details");

				return new GenericViewHolder<>(v);
			}

			default:
				// This case is never reached, because getItemViewType has only the two values
				// handled above.
				return null;
		}
	}
}
