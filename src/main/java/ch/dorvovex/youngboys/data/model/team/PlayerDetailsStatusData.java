/*
 * Holds a player's photo, name, position and per-season statistics. Every value is kept as a
 * string, including counts such as games, minutes, goals and cards, so comparisons or sums need
 * parsing first. Gson maps the snake_case keys through the annotations.
 */
package ch.dorvovex.youngboys.data.model.team;

import com.google.gson.annotations.SerializedName;

public class PlayerDetailsStatusData {
    public final String assists;
    public final String photo;

    @SerializedName("first_name")
    public final String firstName;

    @SerializedName("last_name")
    public final String lastName;

    public final String saison;
    public final String position;
    public final String games;
    public final String minutes;
    public final String substitution;
    public final String goals;

    @SerializedName("yellow_cards")
    public final String yellowCards;

    @SerializedName("red_cards")
    public final String redCards;

    @SerializedName("yellow_red_cards")
    public final String yellowRedCards;

    /**
     * Arguments follow the field order; with thirteen parameters of the same type, a swapped pair
     * still compiles, so callers must match positions exactly.
     */
    public PlayerDetailsStatusData(String assists, String photo, String firstName, String lastName, String saison,
                          String position, String games, String minutes, String substitution,
                          String goals, String yellowCards, String redCards, String yellowRedCards) {
        this.assists = assists;
        this.photo = photo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.saison = saison;
        this.position = position;
        this.games = games;
        this.minutes = minutes;
        this.substitution = substitution;
        this.goals = goals;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
        this.yellowRedCards = yellowRedCards;
    }
}
