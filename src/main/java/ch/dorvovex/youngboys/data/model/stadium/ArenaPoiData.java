/*
 * Immutable stadium point: a name, an integer id and x and y coordinates, all set once by the
 * constructor and read back through getters that add no other logic.
 */
package ch.dorvovex.youngboys.data.model.stadium;

public class ArenaPoiData {

    private final String name;
    private final int poiId;
    private final double positionX;
    private final double positionY;

    public ArenaPoiData(String name, int poiId, double positionX, double positionY) {
        this.name = name;
        this.poiId = poiId;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public String getName() {
        return name;
    }

    public int getPoiId() {
        return poiId;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }
}
