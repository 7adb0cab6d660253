/*
 * Holds a player's personal facts as plain strings, so height, weight and dates arrive as display
 * text and must be parsed before any arithmetic.
 */
package ch.dorvovex.youngboys.data.model.team;

import com.google.gson.annotations.SerializedName;

public class PlayerDetailsPersonalData {
    public final String birthday;
    public final String height;
    public final String weight;
    public final String nationality;

    /**
     * Gson reads this field from the in_yb_since key; the Java name alone would not match it.
     */
    @SerializedName("in_yb_since")
    public final String inYBSince;

    public final String hobbies;
    public final String clubs;

    public PlayerDetailsPersonalData(String birthday, String height, String weight, String nationality, String inYBSince, String hobbies, String clubs) {
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.nationality = nationality;
        this.inYBSince = inYBSince;
        this.hobbies = hobbies;
        this.clubs = clubs;
    }
}
