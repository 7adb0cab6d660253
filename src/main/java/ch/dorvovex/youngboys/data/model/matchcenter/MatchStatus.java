/*
 * Match phases decoded from the feed's lowercase strings, with an unknown string becoming null.
 * MatchCenterData tests for DONE and LIVE.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

import com.google.gson.annotations.SerializedName;

public enum MatchStatus {
    @SerializedName("preview")
    PREVIEW,

    @SerializedName("prelive")
    PRELIVE,

    @SerializedName("live")
    LIVE,

    @SerializedName("done")
    DONE
}
