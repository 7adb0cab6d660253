/*
 * Goal counts for the two sides, read from the team1 and team2 keys inside the score object.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchScore {
    @Expose
    @SerializedName("team1")
    private Integer teamOneScore;

    @Expose
    @SerializedName("team2")
    private Integer teamTwoScore;

    public Integer getTeamOneScore() {
        return teamOneScore;
    }

    public Integer getTeamTwoScore() {
        return teamTwoScore;
    }

    public void setTeamOneScore(Integer teamOneScore) {
        this.teamOneScore = teamOneScore;
    }

    public void setTeamTwoScore(Integer teamTwoScore) {
        this.teamTwoScore = teamTwoScore;
    }

    /**
     * Joins both counts with " : ", so 2 and 1 give "2 : 1". A missing count is printed as the
     * text "null".
     */
    @Override
    public String toString() {
        return teamOneScore + " : " + teamTwoScore;
    }
}
