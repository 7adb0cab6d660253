/*
 * Gson model of one scored goal, mapped from the on_minute, player, team and type keys; the scorer
 * arrives as a nested player object.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Goal {

    /**
     * Kept as the raw string from the JSON rather than a number, so any formatting such as added
     * time is whatever the server sends.
     */
    @Expose
    @SerializedName("on_minute")
    private String onMinute;

    @Expose
    @SerializedName("player")
    private Player player;

    @Expose
    @SerializedName("team")
    private String team;

    @Expose
    @SerializedName("type")
    private String type;

    public Goal() {
    }

    public String getOnMinute() {
        return onMinute;
    }

    public Player getPlayer() {
        return player;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    public void setOnMinute(String onMinute) {
        this.onMinute = onMinute;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setType(String type) {
        this.type = type;
    }
}
