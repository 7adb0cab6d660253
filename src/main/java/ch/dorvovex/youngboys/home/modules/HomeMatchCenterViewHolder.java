/*
 * Shows one match from HomeData.matchCenter: both team logos and names, then one of three layouts
 * chosen by the match status. LIVE and DONE show the score together with the minute or
 * end-of-match text. Any other status with a known start time starts the countdown and shows the
 * weekday, date and kick-off time in German formats. A click anywhere on the item calls the
 * listener's onMatchCenterClicked.
 */
package ch.dorvovex.youngboys.home.modules;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.ui.CountdownView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchData;
import com.velvelia.core.model.MatchStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeMatchCenterViewHolder
	extends RecyclerView.ViewHolder
	implements View.OnClickListener
{
	private HomeModuleCallbacks listener;
	@BindView(R.id.match_title)
	TextView matchTitle;
	@BindView(R.id.home_logo)
	ImageView homeLogo;
	@BindView(R.id.team_name_home)
	TextView teamNameHome;
	@BindView(R.id.away_logo)
	ImageView awayLogo;
	@BindView(R.id.team_name_away)
	TextView teamNameAway;
	@BindView(R.id.result)
	TextView result;
	@BindView(R.id.above_result_text)
	TextView aboveResultText;
	@BindView(R.id.bellow_result_text)
	TextView bellowResultText;
	@BindView(R.id.match_time)
	TextView matchTime;

	/**
	 * EEEE gives the full German weekday name, "dd. MMM" a two-digit day with a short month name,
	 * and HH:mm a 24-hour time. These instances are per holder and used only by bindMatch.
	 */
	private final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.GERMAN);
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd. MMM", Locale.GERMAN);
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);

	@BindView(R.id.countdown_view)
	CountdownView countdownView;

	public HomeMatchCenterViewHolder(View itemView, HomeModuleCallbacks listener) {
		super(itemView);
		this.listener = listener;
		ButterKnife.bind(this, itemView);
		// The whole item is clickable, routed to onClick below.
		itemView.setOnClickListener(this);
	}

	public void bindMatch(Context context, HomeData data) {
		MatchData matchData = data.matchCenter.getMatchData();
		matchTitle.setText(matchData.getType());
		Glide.with(context).load(NetworkSetup.rewrite(matchData.getTeamOne().getLogo())).into(homeLogo);
		teamNameHome.setText(matchData.getTeamOne().getName());
		Glide.with(context).load(NetworkSetup.rewrite(matchData.getTeamTwo().getLogo())).into(awayLogo);
		teamNameAway.setText(matchData.getTeamTwo().getName());

		// The status comes from HomeData rather than matchData. LIVE and DONE share the score line
		// before their layouts differ.
		if (data.getMatchStatus() == MatchStatus.LIVE || data.getMatchStatus() == MatchStatus.DONE) {
			// INVISIBLE keeps the countdown's space, whereas the no-start-time branch below uses
			// GONE.
			countdownView.setVisibility(View.INVISIBLE);
			result.setText(matchData.getMatchScore().toString());
			if (data.getMatchStatus() == MatchStatus.LIVE) {
				aboveResultText.setVisibility(View.GONE);
				bellowResultText.setVisibility(View.GONE);
				matchTime.setVisibility(View.VISIBLE);
				if (matchData.getIsRunning()) {
					// While running, the played minutes get ":00" appended, so 67 shows as
					// "67:00".
					matchTime.setText(matchData.getTimePlayed().toString() + ":00");
				} else if (matchData.getHasFinished()) {
					matchTime.setText(R.string.home_matchcenter_end_of_match);
				} else {
					matchTime.setText(R.string.home_matchcenter_break_1);
				}
			} else {
				// For a finished match, the end label goes above the score and the played time
				// below it, as in "90:00".
				matchTime.setVisibility(View.GONE);
				aboveResultText.setVisibility(View.VISIBLE);
				aboveResultText.setText(R.string.home_matchcenter_end_of_match);
				bellowResultText.setVisibility(View.VISIBLE);
				bellowResultText.setText(matchData.getTimePlayed().toString() + ":00");
			}
		} else {
			Date startTimeDate = matchData.getStartTimeDate();
			// Without a start time, only the countdown is hidden; result and the texts keep
			// whatever an earlier bind put there.
			if (startTimeDate != null) {
				countdownView.setVisibility(View.VISIBLE);
				// The countdown's base is the start time in epoch milliseconds.
				countdownView.setBase(startTimeDate.getTime());
				countdownView.start();

				aboveResultText.setVisibility(View.VISIBLE);
				bellowResultText.setVisibility(View.VISIBLE);
				matchTime.setVisibility(View.GONE);

				result.setText(dateFormat.format(startTimeDate));
				aboveResultText.setText(weekdayFormat.format(startTimeDate));
				// Kick-off time plus the localized matchcenter_time string, for example "20:00"
				// followed by that text.
				bellowResultText.setText(timeFormat.format(startTimeDate) + " " + context.getString(R.string.matchcenter_time));
			} else {
				countdownView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The listener is used without a null check, so the constructor must be given one.
		listener.onMatchCenterClicked();
	}
}
