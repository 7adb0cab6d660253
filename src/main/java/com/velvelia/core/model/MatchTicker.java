/*
 * One ticker event. The details key arrives as a JSON string, and getDetails parses it into
 * MatchTickerDetails and caches the result in matchTickerDetails. getMatchTickerDetails returns
 * only that cached value, so it stays null until getDetails or the setter has run. The type value
 * is mapped through MatchTickerType's serialized names.
 */
package com.velvelia.core.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchTicker {
    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("details")
    private String details;

    private MatchTickerDetails matchTickerDetails;

    @Expose
    @SerializedName("on_minute")
    private String onMinute;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private MatchTickerType type;

    public String getDescription() {
        return description;
    }

    /**
     * Runs a new parse on every call and overwrites the cached value. A null details string yields
     * null.
     */
    public MatchTickerDetails getDetails() {
        matchTickerDetails = new Gson().fromJson(details, MatchTickerDetails.class);
        return matchTickerDetails;
    }

    public MatchTickerDetails getMatchTickerDetails() {
        return matchTickerDetails;
    }

    public String getOnMinute() {
        return onMinute;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For a title of "Goal" and a description of "Header", this returns "Goal. Header". A null or
     * empty description returns the title alone.
     */
    public String getTitleAndDescription() {
        final String originTitle = title;
        final String separator = ". ";

        // Return simple title
        if ((description == null) || (description.isEmpty())) {
            return originTitle;
        } else {
            return originTitle + separator + description;
        }
    }

    public MatchTickerType getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMatchTickerDetails(MatchTickerDetails matchTickerDetails) {
        this.matchTickerDetails = matchTickerDetails;
    }

    public void setOnMinute(String onMinute) {
        this.onMinute = onMinute;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(MatchTickerType type) {
        this.type = type;
    }
}
