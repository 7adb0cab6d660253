/*
 * Full state of one match as Gson reads it, plus a derived MatchStatus. getMatchStatus checks the
 * finished and started flags first. Only for a match that has not started does it call
 * isPreliveStatus, which parses startTimeIso through the instance's formatter and tests whether
 * kickoff is less than two hours away. The formatter is transient, so Gson neither reads nor
 * writes it, and each instance creates its own.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MatchData {

    @Expose
    @SerializedName("has_extra_time")
    private Boolean hasExtraTime;

    @Expose
    @SerializedName("has_finished")
    private Boolean hasFinished;

    @Expose
    @SerializedName("has_started")
    private Boolean hasStarted;

    @Expose
    @SerializedName("header_text")
    private String headerText;

    @Expose
    @SerializedName("is_live")
    private Boolean isLive;

    @Expose
    @SerializedName("is_running")
    private Boolean isRunning;

    @Expose
    @SerializedName("id")
    private Integer matchId;

    @Expose
    @SerializedName("referee")
    private String matchReferee;

    @Expose
    @SerializedName("score")
    private MatchScore matchScore;

    @Expose
    @SerializedName("nach")
    private String nach;

    @Expose
    @SerializedName("start_time_iso")
    private String startTimeIso;

    @Expose
    @SerializedName("team1")
    private TeamOne teamOne;

    @Expose
    @SerializedName("team2")
    private TeamTwo teamTwo;

    @Expose
    @SerializedName("time_played")
    private Integer timePlayed;

    @Expose
    @SerializedName("total_time")
    private Integer totalTime;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("venue")
    private String venue;

    /**
     * Pattern Z takes a numeric offset such as +0200 after the seconds. A start time that does not
     * fit this pattern makes getStartTimeDate return null.
     */
    private final transient SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");


    /**
     * True only inside the open window from two hours before kickoff up to kickoff. For example, a
     * 20:00 kickoff gives the window 18:00 to 20:00, so at 19:15 it is true, and at exactly 20:00
     * or later it is false. getStartTimeDate must return a date here, because a null passed to
     * setTime throws.
     */
    private boolean isPreliveStatus() {
        final Date planDate = getStartTimeDate();
        final Date nowDate = Calendar.getInstance().getTime();

        // Calculate min time for prelive - 2hour
        Calendar preliveCalendar = Calendar.getInstance();
        preliveCalendar.setTime(planDate);
        // Subtracting two hours rolls the date back when needed, so a 01:00 kickoff opens the
        // window at 23:00 the day before.
        preliveCalendar.add(Calendar.HOUR, -2);

        return(nowDate.after(preliveCalendar.getTime()) && nowDate.before(planDate));
    }

    public Boolean getHasExtraTime() {
        return hasExtraTime;
    }

    public Boolean getHasFinished() {
        return hasFinished;
    }

    public Boolean getHasStarted() {
        return hasStarted;
    }

    public String getHeaderText() {
        return headerText;
    }

    public Boolean getIsRunning() {
        return isRunning;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public String getMatchReferee() {
        return matchReferee;
    }

    public MatchScore getMatchScore() {
        return matchScore;
    }

    /**
     * The order decides ties: a match flagged both finished and started reports DONE, and the
     * clock is consulted only when neither flag is true. Both flags are unboxed, so a null value
     * throws a NullPointerException.
     */
    public MatchStatus getMatchStatus() {
        // return Prelive status when match will start in interval < 2 hour.
        if (hasFinished) return MatchStatus.DONE;
        else if (hasStarted) return MatchStatus.LIVE;
        else if (isPreliveStatus()) return MatchStatus.PRELIVE;
        else return MatchStatus.PREVIEW;
    }

    public String getNach() {
        return nach;
    }

    /**
     * Parses startTimeIso with the shared formatter. On a ParseException it prints the stack trace
     * and returns null instead of throwing, so callers must handle null.
     */
    public Date getStartTimeDate() {
        try {
            return dateFormat.parse(startTimeIso);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getStartTimeIso() {
        return startTimeIso;
    }

    public TeamOne getTeamOne() {
        return teamOne;
    }

    public TeamTwo getTeamTwo() {
        return teamTwo;
    }

    public Integer getTimePlayed() {
        return timePlayed;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public String getType() {
        return type;
    }

    public String getVenue() {
        return venue;
    }

    public void setHasExtraTime(Boolean hasExtraTime) {
        this.hasExtraTime = hasExtraTime;
    }

    public void setHasFinished(Boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public void setHasStarted(Boolean hasStarted) {
        this.hasStarted = hasStarted;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setIsRunning(Boolean isRunning) {
        this.isRunning = isRunning;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setMatchReferee(String matchReferee) {
        this.matchReferee = matchReferee;
    }

    public void setMatchScore(MatchScore matchScore) {
        this.matchScore = matchScore;
    }

    public void setNach(String nach) {
        this.nach = nach;
    }

    public void setStartTimeIso(String startTimeIso) {
        this.startTimeIso = startTimeIso;
    }

    /**
     * The setter is named after the JSON key team1, although it stores teamOne.
     */
    public void setTeam1(TeamOne teamOne) {
        this.teamOne = teamOne;
    }

    public void setTimePlayed(Integer timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    /**
     * The counterpart for team2, storing teamTwo.
     */
    public void setTeam2(TeamTwo teamTwo) {
            this.teamTwo = teamTwo;
   }
}
