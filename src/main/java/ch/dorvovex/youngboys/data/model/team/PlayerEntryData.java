/*
 * Holds one player list entry: an id, an overview photo, a url and a type string, each fixed at
 * construction.
 */
package ch.dorvovex.youngboys.data.model.team;

import com.google.gson.annotations.SerializedName;

/**
 * Object to hold info about a player entry.
 */
public class PlayerEntryData {

    public final String id;

    /**
     * Read by Gson from the overview_photo key.
     */
    @SerializedName("overview_photo")
    public final String overviewPhoto;

    public final String url;

    public final String type;

    public PlayerEntryData(String id, String overviewPhoto, String url, String type) {
        this.id = id;
        this.overviewPhoto = overviewPhoto;
        this.url = url;
        this.type = type;
    }
}
