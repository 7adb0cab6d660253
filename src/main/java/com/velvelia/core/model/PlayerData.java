/*
 * Splits one team's squad by status into five player lists: on field, injured, substitute,
 * suspended and absent. Gson fills each list from its key. The same player can appear in more than
 * one list only if the server sends it that way, because nothing here checks for that.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlayerData {

    /**
     * Each list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null. A key sent as an explicit null replaces the list with null.
     */
    @Expose
    @SerializedName("on_field")
    private List<Player> onFieldPlayerList = new ArrayList<>();

    @Expose
    @SerializedName("injured")
    private List<Player> injuredPlayerList = new ArrayList<>();

    @Expose
    @SerializedName("substitute")
    private List<Player> substitutePlayerList = new ArrayList<>();

    @Expose
    @SerializedName("suspended")
    private List<Player> suspendedPlayerList = new ArrayList<>();

    @Expose
    @SerializedName("absent")
    private List<Player> absentPlayerList = new ArrayList<>();

    /**
     * Getters return the stored list itself, so a caller that adds or removes players changes this
     * object.
     */
    public List<Player> getAbsentPlayerList() {
        return absentPlayerList;
    }

    public List<Player> getInjuredPlayerList() {
        return injuredPlayerList;
    }

    public List<Player> getOnFieldPlayerList() {
        return onFieldPlayerList;
    }

    public List<Player> getSubstitutePlayerList() {
        return substitutePlayerList;
    }

    public List<Player> getSuspendedPlayerList() {
        return suspendedPlayerList;
    }

    /**
     * Setters store the given list as passed, null included, so later changes made through the
     * caller's reference show up here.
     */
    public void setAbsentPlayerList(List<Player> absentPlayerList) {
        this.absentPlayerList = absentPlayerList;
    }

    public void setInjuredPlayerList(List<Player> injuredPlayerList) {
        this.injuredPlayerList = injuredPlayerList;
    }

    public void setOnFieldPlayerList(List<Player> onFieldPlayerList) {
        this.onFieldPlayerList = onFieldPlayerList;
    }

    public void setSubstitutePlayerList(List<Player> substitutePlayerList) {
        this.substitutePlayerList = substitutePlayerList;
    }

    public void setSuspendedPlayerList(List<Player> suspendedPlayerList) {
        this.suspendedPlayerList = suspendedPlayerList;
    }
}
