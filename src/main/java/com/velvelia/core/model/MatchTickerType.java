/*
 * Maps the ticker type strings in the JSON to constants by their SerializedName. For example,
 * "own" becomes OWNGOAL and "change_in_players" becomes SUBSTITUTION. Gson yields null for a
 * string that matches no constant, so switches on getType need a null case.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.SerializedName;

public enum MatchTickerType {
    @SerializedName("var")             VAR,
    @SerializedName("ticker")          TICKER,
    @SerializedName("goal")            GOAL,
    @SerializedName("own")             OWNGOAL,
    @SerializedName("card")            CARD,
    @SerializedName("yellowcard")      YELLOW_CARD,
    @SerializedName("redcard")         RED_CARD,
    @SerializedName("yellowredcard")   YELLOW_REDCARD,
    @SerializedName("change_in_players")   SUBSTITUTION,
    @SerializedName("penalty")     PENALTY,
    @SerializedName("started")     STARTED,
    @SerializedName("resumed")     RESUMED,
    @SerializedName("paused")      PAUSED,
    @SerializedName("finished")    FINISHED,
    @SerializedName("formation")   FORMATION,
    @SerializedName("update_spectators")  SPECTATORS
}
