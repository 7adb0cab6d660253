package com.velvelia.core.model;

import b.c.c.f_2;
import b.c.c.x.a_2;
import b.c.c.x.c_2;

public class MatchTicker {
    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("details")
    private String details;

    /**
     * Carries none of the annotations the other fields have. It holds whatever getDetails or
     * setMatchTickerDetails last stored.
     */
    private MatchTickerDetails matchTickerDetails;

    @a_2
    @c_2("on_minute")
    private String onMinute;

    @a_2
    @c_2("title")
    private String title;

    @a_2
    @c_2("type")
    private MatchTickerType type;

    public String getDescription() {
        return description;
    }

    /**
     * Every call builds a new object from the details text and overwrites matchTickerDetails, so
     * getMatchTickerDetails reflects the last call.
     */
    public MatchTickerDetails getDetails() {
        matchTickerDetails = new f_2().a(details, MatchTickerDetails.class);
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
     * A null or empty description returns the title alone. Otherwise the result is title, ". ",
     * description, for example "Goal. Header".
     */
    public String getTitleAndDescription() {
        final String originTitle = title;
        final String separator = ". ";

        // Return simple title
        if ((description == null) || (description.isEmpty())) {
            return originTitle;
        } else {
            return originTitle + (title.isEmpty() ? "" : separator + description);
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
