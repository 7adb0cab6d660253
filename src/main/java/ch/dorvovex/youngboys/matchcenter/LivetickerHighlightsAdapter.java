/*
 * Feeds a RecyclerView with a highlights timeline. filterEvents removes FORMATION, SPECTATORS and
 * TICKER entries in place from the list it is given. Each remaining ticker becomes a home or away
 * row, chosen by its details' team, and one footer ad row is added at the end. A row shows player
 * names, an event icon, the minute and a timeline line. The first and last rows get extra line and
 * item margins so the line starts and ends inside them. setTickers filters the new list in place,
 * stores it, and redraws with notifyDataSetChanged.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.web.ads.BannerView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchTicker;
import com.velvelia.core.model.MatchTickerDetails;
import com.velvelia.core.model.MatchTickerType;

import java.util.Iterator;
import java.util.List;

public class LivetickerHighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int VIEW_TYPE_HOME = 0;
	private static final int VIEW_TYPE_AWAY = 1;
	private static final int VIEW_TYPE_AD = 3;

	/**
	 * Extra outer margin in pixels, applied above the first row and below the last row.
	 */
	private final int itemMargin;
	private final int lineTopMargin;
	/**
	 * Gap in pixels between the substitution arrow drawables and the player names.
	 */
	private final int drawablePadding;
	/**
	 * Kept so that onBindViewHolder can load the substitution drawables through ResourcesCompat.
	 */
	private final Context context;
	private List<MatchTicker> tickers;

	/**
	 * The caller's list is filtered in place and then stored without a copy, so the caller sees
	 * the removals.
	 */
	public LivetickerHighlightsAdapter(Context context, List<MatchTicker> tickers) {
		this.context = context;
		filterEvents(tickers);

		this.tickers = tickers;
		lineTopMargin = Math.round(context.getResources().getDimension(R.dimen.liveticker_hightlights_line_top_margin));
		itemMargin = Math.round(context.getResources().getDimension(R.dimen.liveticker_items_top_bottom_margin));
		drawablePadding = Math.round(context.getResources().getDimension(R.dimen.liveticker_items_drawable_padding));
	}

	/**
	 * Removing through the iterator avoids ConcurrentModificationException, but the list must
	 * support remove. A fixed-size list from Arrays.asList would throw
	 * UnsupportedOperationException. For example, [STARTED, TICKER, GOAL] becomes [STARTED, GOAL].
	 */
	private List<MatchTicker> filterEvents(List<MatchTicker> tickers) {
		Iterator<MatchTicker> iterator = tickers.listIterator();
		while (iterator.hasNext()) {
			MatchTicker ticker = iterator.next();
			ticker.getDetails(); // result unused; called for its side effect on the ticker

			// Remove events that should not be displayed in the Highlights timeline.
			if (ticker.getType() != null
					&& (ticker.getType().equals(MatchTickerType.FORMATION)
					|| ticker.getType().equals(MatchTickerType.SPECTATORS)
					|| ticker.getType().equals(MatchTickerType.TICKER))) {
				iterator.remove();
			}
		}

		return tickers;
	}

	public void setTickers(List<MatchTicker> tickers) {
		filterEvents(tickers);

		this.tickers = tickers;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// One extra position is reserved for the trailing ad. Two tickers give 3 items.
		return tickers == null ? 0 : tickers.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions below the ticker count are tickers. A team of "team1" gives the home row and
		// any other non-null team gives the away row. Missing details or a missing team default to
		// home.
		if (position < tickers.size()) {

			if (tickers.get(position).getMatchTickerDetails() != null
					&& tickers.get(position).getMatchTickerDetails().team != null) {
				if (tickers.get(position).getMatchTickerDetails().team.equals("team1")) {
					return VIEW_TYPE_HOME;
				} else {
					return VIEW_TYPE_AWAY;
				}
			}

			return VIEW_TYPE_HOME;
		} else {
			return VIEW_TYPE_AD;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == VIEW_TYPE_HOME
				|| getItemViewType(position) == VIEW_TYPE_AWAY) {
			// Both home and away rows use ItemViewHolder. They differ only in the inflated layout.
			ItemViewHolder itemHolder = (ItemViewHolder) holder;

			MatchTicker ticker = tickers.get(position);
			boolean isFirstEvent = position == 0;
			boolean isLastEvent = position == tickers.size() - 1;

			MatchTickerDetails details = ticker.getDetails();

			if (details != null) {
				// A set player shows one name. Otherwise a newPlayer means a substitution pair,
				// with the incoming player in player1 and oldPlayer in player2. When neither is
				// set, both names are hidden.
				if (details.player != null) {
					itemHolder.player1.setVisibility(View.VISIBLE);
					itemHolder.player1.setText(details.player);
					itemHolder.player2.setVisibility(View.GONE);
				} else {
					if (details.newPlayer != null) {
						itemHolder.player1.setVisibility(View.VISIBLE);
						itemHolder.player2.setVisibility(View.VISIBLE);
						itemHolder.player1.setText(details.newPlayer);
						itemHolder.player2.setText(details.oldPlayer);
					} else {
						itemHolder.player1.setVisibility(View.GONE);
						itemHolder.player2.setVisibility(View.GONE);
					}
				}
			} else {
				itemHolder.player1.setVisibility(View.GONE);
				itemHolder.player2.setVisibility(View.GONE);
			}

			// The result view is always hidden by this adapter.
			itemHolder.result.setVisibility(View.GONE);

			// For every type except substitution, this shows the icon and clears compound
			// drawables that a recycled holder may still carry from a substitution row.
			if (ticker.getType() != MatchTickerType.SUBSTITUTION) {
				itemHolder.eventIcon.setVisibility(View.VISIBLE);
				itemHolder.player1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				itemHolder.player2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if (ticker.getType() != null) {
				switch (ticker.getType()) {
					case VAR: {
						itemHolder.eventIcon.setImageResource(R.mipmap.ic_var);
						itemHolder.player1.setVisibility(View.VISIBLE);
						// The title replaces any player name set above.
						itemHolder.player1.setText(ticker.getTitle());
						break;
					}

					case GOAL: {
						// A goal without details or goal type shows the plain goal icon.
						String goalType = ticker.getMatchTickerDetails() != null ? ticker.getMatchTickerDetails().goalType : null;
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

					case SUBSTITUTION: {
						itemHolder.eventIcon.setVisibility(View.GONE);

						Resources resources = context.getResources();
						// setCompoundDrawablesWithIntrinsicBounds takes the drawables in left,
						// top, right, bottom order. Home rows get the arrows on the right and away
						// rows get them on the left.
						if (getItemViewType(position) == VIEW_TYPE_HOME) {
							itemHolder.player1.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ticker_icon_substitution_in, null), null);
							itemHolder.player2.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ticker_icon_substitution_out, null), null);
						} else {
							itemHolder.player1.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ticker_icon_substitution_in, null), null, null, null);
							itemHolder.player2.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ticker_icon_substitution_out, null), null, null, null);
						}

						itemHolder.player1.setCompoundDrawablePadding(drawablePadding);
						itemHolder.player2.setCompoundDrawablePadding(drawablePadding);
						break;
					}

					case PENALTY:
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_penalty);
						break;

					// STARTED, PAUSED and RESUMED fall through to FINISHED, so all four show the
					// whistle and put the title in player1, replacing any name.
					case STARTED: // fall-through to PAUSED.
						// no break
					case PAUSED: // fall-through to RESUMED.
						// no break
					case RESUMED: // fall-through to FINISHED.
						// no break
					case FINISHED: {
						itemHolder.eventIcon.setImageResource(R.drawable.ticker_icon_whistle);
						itemHolder.player1.setText(ticker.getTitle());
						itemHolder.player1.setVisibility(View.VISIBLE);
						break;
					}

					// Any other non-null type gets a transparent icon, so no image from an earlier
					// binding remains.
					default: {
						itemHolder.eventIcon.setImageResource(android.R.color.transparent);
						break;
					}
				}
			} else {
				// A null type shows no icon and hides both names, overriding the details branch
				// above.
				itemHolder.eventIcon.setImageResource(android.R.color.transparent);
				itemHolder.player1.setVisibility(View.GONE);
				itemHolder.player2.setVisibility(View.GONE);
			}

			// getOnMinute must not be null here. An empty minute keeps its space through
			// INVISIBLE, and "90" is shown as "90'".
			if (!ticker.getOnMinute().isEmpty()) {
				itemHolder.matchMinute.setVisibility(View.VISIBLE);
				itemHolder.matchMinute.setText(String.format("%s'", ticker.getOnMinute()));
			} else {
				itemHolder.matchMinute.setVisibility(View.INVISIBLE);
			}

			// Adjust the timeline margins based on the position in the liveticker.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemHolder.timelineLine.getLayoutParams();
			// Rows after the first get a margin of 0, which undoes the top margin on a holder
			// recycled from the first row.
			lp.setMargins(0, isFirstEvent ? lineTopMargin : 0, 0, 0);

			// For the last event, only draw part of the line.
			itemHolder.timelineLine.getLayoutParams().height = isLastEvent ? lineTopMargin : FrameLayout.LayoutParams.MATCH_PARENT;

			// margins above the first and below the last row.
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemHolder.itemView.getLayoutParams();
			// With 3 tickers, position 0 gets a top margin of itemMargin and position 2 gets a
			// bottom margin of itemMargin. A single ticker gets both margins.
			marginLayoutParams.setMargins(0, isFirstEvent ? itemMargin : 0, 0, isLastEvent ? itemMargin : 0);
		}
	}

	/**
	 * Unlike the comments rows, these rows have no click handling.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.player1)
		TextView player1;
		@BindView(R.id.player2)
		TextView player2;
		@BindView(R.id.result)
		TextView result;
		@BindView(R.id.event_icon)
		ImageView eventIcon;
		@BindView(R.id.match_minute)
		TextView matchMinute;
		@BindView(R.id.timeline_line)
		View timelineLine;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;

		// Home and away rows inflate separate layouts under their own view types, so RecyclerView
		// never recycles a home holder for an away position.
		switch (viewType) {
			case VIEW_TYPE_HOME: {
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveticker_highlights_home_row, parent, false);
				return new ItemViewHolder(v);
			}

			case VIEW_TYPE_AWAY: {
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveticker_highlights_away_row, parent, false);
				return new ItemViewHolder(v);
			}

			case VIEW_TYPE_AD: {
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_dorvovex_footer, parent, false);
				BannerView footerAd = v.findViewById(R.id.footer_ad);
				// The banner loads once per created ad holder, because ad rows are never bound.
				footerAd.loadAd("de/matchcenter/liveticker/highlights");

				return new GenericViewHolder<>(v);
			}
			default:
				// Never reached, because getItemViewType returns only the three types handled
				// above.
				return null;
		}
	}
}
