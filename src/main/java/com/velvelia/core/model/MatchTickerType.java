package com.velvelia.core.model;

import b.c.c.x.c_2;

/**
 * Constant names differ from their quoted strings, for example OWNGOAL with "own". Keep the
 * strings unchanged when renaming constants.
 */
public enum MatchTickerType {
    @c_2("var")             VAR,
    @c_2("ticker")          TICKER,
    @c_2("goal")            GOAL,
    @c_2("own")             OWNGOAL,
    @c_2("card")            CARD,
    @c_2("yellowcard")      YELLOW_CARD,
    @c_2("redcard")         RED_CARD,
    @c_2("yellowredcard")   YELLOW_REDCARD,
    @c_2("change_in_players")   SUBSTITUTION,
    @c_2("penalty")     PENALTY,
    @c_2("started")     STARTED,
    @c_2("resumed")     RESUMED,
    @c_2("paused")      PAUSED,
    @c_2("finished")    FINISHED,
    @c_2("formation")   FORMATION,
    @c_2("update_spectators")  SPECTATORS
}
