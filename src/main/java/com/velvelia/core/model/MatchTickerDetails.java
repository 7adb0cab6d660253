/*
 * Target type that MatchTicker.getDetails parses the ticker's details string into. Every value,
 * the scores included, stays a string, and any key missing from that JSON leaves its field null.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchTickerDetails {

    @Expose
    @SerializedName("card_type")
    public String cardType;

    @Expose
    @SerializedName("goal_type")
    public String goalType;

    @Expose
    @SerializedName("new_player")
    public String newPlayer;

    @Expose
    @SerializedName("old_player")
    public String oldPlayer;

    @Expose
    @SerializedName("player")
    public String player;

    @Expose
    @SerializedName("score_team1")
    public String scoreTeam1;

    @Expose
    @SerializedName("score_team2")
    public String scoreTeam2;

    @Expose
    @SerializedName("team")
    public String team;

    @Expose
    @SerializedName("to")
    public String to;
}
