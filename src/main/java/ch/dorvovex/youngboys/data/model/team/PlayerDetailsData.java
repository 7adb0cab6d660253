/*
 * Groups a player's detail data into three final parts: patronate image and link, season status
 * statistics, and personal facts, which Gson reads from the personal_info key.
 */
package ch.dorvovex.youngboys.data.model.team;

import com.google.gson.annotations.SerializedName;

public class PlayerDetailsData {
    public final PlayerDetailsPatronatData patronate;
    public final PlayerDetailsStatusData status;
    @SerializedName("personal_info")
    public final PlayerDetailsPersonalData personalInfo;

    public PlayerDetailsData(PlayerDetailsPatronatData patronate, PlayerDetailsStatusData status, PlayerDetailsPersonalData personalInfo) {
        this.patronate = patronate;
        this.status = status;
        this.personalInfo = personalInfo;
    }
}
