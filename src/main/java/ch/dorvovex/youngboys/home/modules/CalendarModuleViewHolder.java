/*
 * Lists calendar events in a LinearLayout. showEvents clears the container, then inflates one row
 * per entry in homeData.calendar.events, alternates two dark backgrounds and fills each row
 * through the nested ViewHolder. Clicks on the show-calendar view go to the HomeModuleCallbacks
 * listener when one was given. The row colours are set once in the static initializer at the end.
 */
package ch.dorvovex.youngboys.home.modules;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.calendar.CalendarEventData;
import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

public class CalendarModuleViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.calendar_items)
	public LinearLayout calendarItemsContainer;
	@BindView(R.id.calendar_title)
	public TextView calendarTitle;

	/**
	 * Both colours are assigned in the static block below, so every instance shares them.
	 */
	private static final int rowColorOdd;
	private static final int rowColorEven;
	private HomeModuleCallbacks listener;

	public CalendarModuleViewHolder(View itemView, HomeModuleCallbacks listener) {
		super(itemView);
		this.listener = listener;
		ButterKnife.bind(this, itemView);
	}

	public void showEvents(HomeData homeData) {
		calendarTitle.setText(R.string.home_fixtures_header);
		// Clearing first lets the holder be rebound without rows from an earlier call piling up.
		calendarItemsContainer.removeAllViews();
		for (int i = 0; i < homeData.calendar.events.size(); i++) {
			CalendarEventData event = homeData.calendar.events.get(i);
			// Passing the container as parent with attachToRoot false applies its layout params,
			// and the row is then added explicitly below.
			View item = LayoutInflater.from(itemView.getContext())
				.inflate(R.layout.home_calendar_row, calendarItemsContainer, false);
			// Even indexes get rowColorEven. With three events, rows 0 and 2 use #383838 and row 1
			// uses #323232.
			item.setBackgroundColor(i % 2 == 0 ? rowColorEven : rowColorOdd);
			// The row holder is not kept; it only fills that row's views once.
			new ViewHolder(item).bindEvent(event);
			calendarItemsContainer.addView(item);
		}
	}

	@OnClick(R.id.show_calendar)
	public void showFixturesClicked(View view) {
		// With a null listener the click is simply ignored.
		if (listener != null) {
			listener.onFixturesClicked();
		}
	}

	protected static class ViewHolder {
		@BindView(R.id.date) TextView date;
		@BindView(R.id.opponent_logo) ImageView opponentLogo;
		@BindView(R.id.tournament) TextView tournament;
		@BindView(R.id.opponent_name) TextView opponentName;
		@BindView(R.id.venue_name) TextView venue;

		public ViewHolder(View itemView) {
			ButterKnife.bind(this, itemView);
		}

		public void bindEvent(CalendarEventData event) {
			// The event's logo path is prefixed with the base URL, given a size suffix, then
			// passed through NetworkSetup.rewrite before Glide loads it.
			Glide.with(opponentLogo.getContext())
				.load(NetworkSetup.rewrite(ImageUrlHelper.appendNamedSizeSuffix("https://app.example/" + event.opponentLogo, "season_home")))
				.into(opponentLogo);
			// A competition not listed here leaves tournament with its layout text, since each row
			// is freshly inflated.
			switch (event.competition) {
				case MEISTERSCHAFT:
					tournament.setText(R.string.fixtures_filter_rsl);
					break;
				case UEFA:
					tournament.setText(R.string.fixtures_filter_cl);
					break;
				case TESTSPIELE:
					tournament.setText(R.string.fixtures_filter_tg);
					break;
				case SCHWEIZER_CUP:
					tournament.setText(R.string.fixtures_filter_sc);
					break;
			}
			date.setText(event.date);
			opponentName.setText(event.opponent);
			venue.setText(event.venue);
		}
	}

	static {
		rowColorEven = Color.parseColor("#383838");
		rowColorOdd = Color.parseColor("#323232");
	}
}
