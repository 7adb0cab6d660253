/*
 * Summary entry for one match in the list response, mapped by Gson to an id, a live flag, a name
 * and a start time.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Match {

    /**
     * Boxed types stay null when the JSON omits the key, so callers must check getId and getIsLive
     * before unboxing.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("is_live")
    private Boolean isLive;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Unparsed string from start_time.
     */
    @Expose
    @SerializedName("start_time")
    private String startTime;

    public Integer getId() {
        return id;
    }

    public Boolean getIsLive() {
        return isLive;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
