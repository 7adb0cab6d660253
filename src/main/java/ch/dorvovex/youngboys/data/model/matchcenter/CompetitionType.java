/*
 * Maps the feed's short competition codes to constants through @SerializedName. A code not listed
 * here decodes to null.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

import com.google.gson.annotations.SerializedName;

public enum CompetitionType {
    @SerializedName("rsl")
    MEISTERSCHAFT,

    @SerializedName("cl")
    UEFA,

    @SerializedName("sc")
    SCHWEIZER_CUP,

    @SerializedName("tg")
    TESTSPIELE
}
