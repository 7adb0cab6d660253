package ch.dorvovex.youngboys.data.model.team;

import java.util.List;

/**
 * Object to hold info about a player type.
 */
public class PlayersTypeData {
    /**
     * Players grouped under one type. The list reference is stored as given.
     */
    public final List<PlayerEntryData> players;
    public final String type;

    public PlayersTypeData(List<PlayerEntryData> players, String type) {
        this.players = players;
        this.type = type;
    }
}
