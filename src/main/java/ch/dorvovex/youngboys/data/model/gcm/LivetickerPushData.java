/*
 * Fields read from a liveticker push payload under the keys eventtype and yb_affected. Both stay
 * raw strings without further parsing.
 */
package ch.dorvovex.youngboys.data.model.gcm;

import com.google.gson.annotations.SerializedName;

public class LivetickerPushData {
    @SerializedName("eventtype")
    public final String eventType;

    @SerializedName("yb_affected")
    public final String ybAffected;

    public LivetickerPushData(String eventType, String ybAffected) {
        this.eventType = eventType;
        this.ybAffected = ybAffected;
    }
}
