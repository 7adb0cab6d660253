package com.velvelia.core.model;

import b.c.c.x.a_2;
import b.c.c.x.c_2;

/**
 * One entry of the all-matches list. The fields use boxed types, so an absent value stays null
 * rather than turning into false or 0.
 */
public class Match {

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("is_live")
    private Boolean isLive;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("start_time")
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
