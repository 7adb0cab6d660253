/*
 * Gson model of one match-center entry, loaded by BTDService's match center calls and nested in
 * HomeData. Every field except matchData is final and comes from the constructor or from Gson.
 * matchData is set afterwards through setMatchData, so it stays null until that is called, unless
 * the JSON has a matchData key. HomeData.getMatchStatus reads it through getMatchData.
 * isFinishedMatch and isLiveMatch test only the feed's own status.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import com.velvelia.core.model.MatchData;

public class MatchCenterData {

	public final TeamData homeTeam;

	public final String id;

	@SerializedName("sdk_id")
	public final String sdkId;

	public final CompetitionType competition;

	public final String season;

	/**
	 * This is the feed's own MatchStatus, separate from the velvelia status that getMatchData
	 * carries.
	 */
	public final MatchStatus status;

	public final String matchday;

	public final String venue;

	public final String starttime;

	public final String endtime;

	/**
	 * A long absent from the JSON stays 0, which callers cannot tell apart from a real value.
	 */
	public final long startTimestamp;

	public final long endTimestamp;

	public final TeamData awayTeam;

	@SerializedName("result_halftime")
	public final String resultHalftime;

	public final String result;

	public final String info;

	public final String statistics;

	@SerializedName("match_review")
	public final String matchReview;

	public final String currentMatchTime;

    @SerializedName("ticketsurl")
    public final String ticketsUrl;

	/**
	 * Kept as a raw JsonElement, so any JSON shape is accepted; callers must check whether it is
	 * an array, object or primitive before reading it.
	 */
	@SerializedName("startTimeArray")
	public final JsonElement startTimeInfo;

	/**
	 * A plain flag separate from status; when the key is missing it stays false.
	 */
	public final boolean currentMatchStatus;

    public final long endRadioTimestamp;

	/**
	 * The one mutable field, which the constructor does not take.
	 */
	private MatchData matchData;

	public MatchCenterData(TeamData homeTeam, String id, String sdkId, CompetitionType competition, String season, MatchStatus status, String matchday, String venue, String starttime, String endtime, long startTimestamp, long endTimestamp, TeamData awayTeam, String resultHalftime, String result, String info, String statistics, String matchReview, String currentMatchTime, String ticketsUrl, JsonElement startTimeInfo, boolean currentMatchStatus, long endRadioTimestamp) {
		this.homeTeam = homeTeam;
		this.id = id;
		this.sdkId = sdkId;
		this.competition = competition;
		this.season = season;
		this.status = status;
		this.matchday = matchday;
		this.venue = venue;
		this.starttime = starttime;
		this.endtime = endtime;
		this.startTimestamp = startTimestamp;
		this.endTimestamp = endTimestamp;
		this.awayTeam = awayTeam;
		this.resultHalftime = resultHalftime;
		this.result = result;
		this.info = info;
		this.statistics = statistics;
		this.matchReview = matchReview;
		this.currentMatchTime = currentMatchTime;
        this.ticketsUrl = ticketsUrl;
		this.startTimeInfo = startTimeInfo;
		this.currentMatchStatus = currentMatchStatus;
        this.endRadioTimestamp = endRadioTimestamp;
	}

	/**
	 * Returns false whenever status is null, for example when the feed sends an unknown status
	 * string.
	 */
	public boolean isFinishedMatch() {
		return status == MatchStatus.DONE;
	}

    /**
     * Matches LIVE only, so a PRELIVE match counts as not live.
     */
    public boolean isLiveMatch() {
        return status == MatchStatus.LIVE;
    }

	public MatchData getMatchData() {
		return matchData;
	}

	/**
	 * Replaces any earlier value and accepts null.
	 */
	public void setMatchData(MatchData matchData) {
		this.matchData = matchData;
	}
}
