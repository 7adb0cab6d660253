package com.velvelia.core.model;

import b.c.c.x.a_2;
import b.c.c.x.c_2;

/**
 * Built by MatchTicker.getDetails from that ticker's details text. Scores and players are kept as
 * strings.
 */
public class MatchTickerDetails {

    @a_2
    @c_2("card_type")
    public String cardType;

    @a_2
    @c_2("goal_type")
    public String goalType;

    @a_2
    @c_2("new_player")
    public String newPlayer;

    @a_2
    @c_2("old_player")
    public String oldPlayer;

    @a_2
    @c_2("player")
    public String player;

    @a_2
    @c_2("score_team1")
    public String scoreTeam1;

    @a_2
    @c_2("score_team2")
    public String scoreTeam2;

    @a_2
    @c_2("team")
    public String team;

    @a_2
    @c_2("to")
    public String to;
}
