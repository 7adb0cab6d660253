/*
 * One calendar fixture as Gson reads it from the feed. The date and time stay display strings next
 * to a numeric timestamp, and the competition is decoded through CompetitionType.
 */
package ch.dorvovex.youngboys.data.model.calendar;

import com.google.gson.annotations.SerializedName;

import ch.dorvovex.youngboys.data.model.matchcenter.CompetitionType;

public class CalendarEventData {
    public final String city;
    public final long timestamp;
    public final String date;
    public final String time;
    /**
     * Gson returns null here for a competition code that CompetitionType does not list.
     */
    public final CompetitionType competition;
    public final String team;
    public final String opponent;
    public final String venue;
    /**
     * Read from the JSON key "logo" and not from the field's own name.
     */
    @SerializedName("logo")
    public final String opponentLogo;

    public CalendarEventData(String city, long timestamp, String date, String time, CompetitionType competition, String team, String opponent, String venue, String opponentLogo) {
        this.city = city;
        this.timestamp = timestamp;
        this.date = date;
        this.time = time;
        this.competition = competition;
        this.team = team;
        this.opponent = opponent;
        this.venue = venue;
        this.opponentLogo = opponentLogo;
    }
}
