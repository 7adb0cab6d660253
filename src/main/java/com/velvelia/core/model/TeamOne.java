/*
 * One side of a match, read from the team1 object: colour, formation, logo, name and the squad
 * lists under players. It matches TeamTwo field for field and key for key, so a change to the JSON
 * shape has to be made in both classes.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamOne {

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("formation")
    private String formation;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Read from the players key and null when that key is absent. It is set through setPlayers,
     * which follows the JSON key rather than the field name.
     */
    @Expose
    @SerializedName("players")
    private PlayerData playerData;

    /**
     * Gives Gson a no-argument constructor to build instances through.
     */
    public TeamOne() {
    }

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

    public void setPlayers(PlayerData playerData) {
        this.playerData = playerData;
    }
}
