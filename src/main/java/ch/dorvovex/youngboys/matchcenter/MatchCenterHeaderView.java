/*
 * Builds the match centre header: a title, both teams' logos and names, and then one of two
 * layouts. Live or finished matches get the score and a match clock; any other status gets the
 * kickoff date, the kickoff time and a countdown. Every constructor inflates the
 * matchcenter_header layout into this frame and binds its views, so the fields are ready before a
 * caller passes each new MatchCenterData to showMatchData.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ch.dorvovex.youngboys.NetworkSetup;

import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.ui.CountdownView;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchData;
import com.velvelia.core.model.MatchStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MatchCenterHeaderView extends FrameLayout {

	/**
	 * Each view owns its own formatters, since SimpleDateFormat keeps mutable state. The German
	 * locale fixes the weekday names used by the EE pattern.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("EE, dd.MM.yyyy", Locale.GERMAN);
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);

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


	@BindView(R.id.result_played_container)
	View resultPlayedContainer;
	@BindView(R.id.result)
	TextView result;
	@BindView(R.id.result_halftime)
	TextView resultHalftime;

	@BindView(R.id.upcoming_container)
	View upcomingContainer;
	@BindView(R.id.match_start_date)
	TextView matchStartDate;
	@BindView(R.id.match_start_time)
	TextView matchStartTime;

	@BindView(R.id.match_time)
	TextView currentMatchTime;
	@BindView(R.id.countdown_view)
	CountdownView countdownView;

	public MatchCenterHeaderView(final Context context) {
		super(context);
		initView();
	}

	public MatchCenterHeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MatchCenterHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MatchCenterHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the layout's views directly to this FrameLayout.
		// ButterKnife.bind has to come after, because the views only exist once inflation is done.
		inflate(getContext(), R.layout.matchcenter_header, this);
		ButterKnife.bind(this);
	}

	public void showMatchData(final MatchCenterData data) {
		final MatchData matchData = data.getMatchData();
		// The title text is always set, but only the live and finished branch below makes it
		// visible.
		matchTitle.setText(matchData.getType());

		// Logo URLs pass through NetworkSetup.rewrite before Glide loads them. Team one fills the
		// home slots and team two the away slots.
		Glide.with(getContext()).load(NetworkSetup.rewrite(matchData.getTeamOne().getLogo())).into(homeLogo);
		teamNameHome.setText(matchData.getTeamOne().getName());

		Glide.with(getContext()).load(NetworkSetup.rewrite(matchData.getTeamTwo().getLogo())).into(awayLogo);
		teamNameAway.setText(matchData.getTeamTwo().getName());

		// Live and finished matches share the score layout; every other status takes the upcoming
		// layout in the else branch.
		if (matchData.getMatchStatus() == MatchStatus.LIVE || matchData.getMatchStatus() == MatchStatus.DONE) {
			matchTitle.setVisibility(VISIBLE);
			upcomingContainer.setVisibility(GONE);
			resultPlayedContainer.setVisibility(VISIBLE);
			countdownView.setVisibility(GONE);

			result.setText(matchData.getMatchScore().toString());
			// The halftime score is always hidden here, and this method never sets its text.
			resultHalftime.setVisibility(GONE);

			// The clock row shows only while LIVE. For DONE the text below is still chosen but
			// stays hidden.
			currentMatchTime.setVisibility(matchData.getMatchStatus() == MatchStatus.LIVE ? VISIBLE : GONE);
			if (matchData.getIsRunning()) {
				// A running match shows minutes played with ":00" appended, so a timePlayed of 67
				// shows "67:00". A finished match gets the end-of-match text; anything else gets
				// the break text.
				currentMatchTime.setText(matchData.getTimePlayed().toString() + ":00");
			} else if (matchData.getHasFinished()) {
				currentMatchTime.setText(R.string.home_matchcenter_end_of_match);
			} else {
				currentMatchTime.setText(R.string.home_matchcenter_break_1);
			}
		} else {
			matchTitle.setVisibility(GONE);
			resultPlayedContainer.setVisibility(GONE);
			upcomingContainer.setVisibility(VISIBLE);

			final Date startTimeDate = matchData.getStartTimeDate();
			// With no start time, the date and time labels keep their earlier text and the
			// countdown's visibility is left as it was.
			if (startTimeDate != null) {
				matchStartDate.setText(dateFormat.format(startTimeDate));
				// HH:mm gives 24-hour time such as "19:30", followed by a space and the
				// matchcenter_time string.
				matchStartTime.setText(timeFormat.format(startTimeDate) + " " + getContext().getString(R.string.matchcenter_time));

				countdownView.setVisibility(View.VISIBLE);
				// The countdown's base is the kickoff as epoch milliseconds. The live branch above
				// only hides the countdown.
				countdownView.setBase(startTimeDate.getTime());
				countdownView.start();
			}
		}
	}

}
