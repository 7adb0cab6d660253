package com.velvelia.core.model;

import b.c.c.x.a_2;
import b.c.c.x.c_2;

/**
 * Second team of a match. It mirrors TeamOne field for field, so keep the two in step.
 */
public class TeamTwo {

    @a_2
    @c_2("color")
    private String color;

    @a_2
    @c_2("formation")
    private String formation;

    @a_2
    @c_2("logo")
    private String logo;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("players")
    private PlayerData playerData;

    public String getColor() {
        return color;
    }

    public String getFormation() {
        return formation;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named setPlayers, while the getter is getPlayerData.
     */
    public void setPlayers(PlayerData playerData) {
        this.playerData = playerData;
    }
}
