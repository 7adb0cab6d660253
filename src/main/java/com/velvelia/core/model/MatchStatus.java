package com.velvelia.core.model;

/**
 * Listed in match order. MatchData.getMatchStatus picks exactly one value.
 */
public enum MatchStatus {
    PREVIEW, // Before prelive status
    PRELIVE, // Prelive status (2 hour before match start)
    LIVE, // Live Match status
    DONE // Match finished status
}
