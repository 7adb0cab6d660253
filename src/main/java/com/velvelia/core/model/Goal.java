package com.velvelia.core.model;

import b.c.c.x.a_2;
import b.c.c.x.c_2;

/**
 * One goal as returned by the match goals endpoint. The minute stays text and is never parsed.
 */
public class Goal {

    @a_2
    @c_2("on_minute")
    private String onMinute;

    @a_2
    @c_2("player")
    private Player player;

    @a_2
    @c_2("team")
    private String team;

    @a_2
    @c_2("type")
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
