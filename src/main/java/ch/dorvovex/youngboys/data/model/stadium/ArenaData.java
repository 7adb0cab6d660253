/*
 * Keeps a fixed table of stadium points, each an ArenaPoiData with a name, an id and an x/y
 * position. The table is filled once in a static initializer when the class is first used and is
 * read through getPoiEntries or getPoiEntry. The three public constants stay outside that map, so
 * they are reached only through their fields.
 */
package ch.dorvovex.youngboys.data.model.stadium;

import java.util.HashMap;

public class ArenaData {

    /**
     * These service points use ids 501 to 503, set apart from the 1xx to 4xx ids of the lettered
     * entries, with positions in the same 0 to 1 range.
     */
    public static final ArenaPoiData RESTAURANT = new ArenaPoiData("RESTAURANT", 501, 0.68,  0.95);
    public static final ArenaPoiData MUSEUM     = new ArenaPoiData("MUSEUM",     502, 0.97, 0.47);
    public static final ArenaPoiData FANSHOP    = new ArenaPoiData("FANSHOP",     503, 0.505,  0.96);

    /**
     * Each key equals that entry's name; once filled, the map holds 64 entries: 17 A, 15 B, 17 C
     * and 15 D.
     */
    private static final HashMap<String, ArenaPoiData> poiEntries = new HashMap<>(64);

    static {
        // The key letter sets the hundreds digit of the id and the number sets the last two
        // digits, so A1 is 101 and A17 is 117; odd A entries sit at y 0.740 and even ones at
        // 0.860.
        poiEntries.put("A1", new ArenaPoiData("A1", 101, 0.800, 0.740));
        poiEntries.put("A2", new ArenaPoiData("A2", 102, 0.800, 0.860));
        poiEntries.put("A3", new ArenaPoiData("A3", 103, 0.740, 0.740));
        poiEntries.put("A4", new ArenaPoiData("A4", 104, 0.680, 0.860));
        poiEntries.put("A5", new ArenaPoiData("A5", 105, 0.655, 0.740));
        poiEntries.put("A6", new ArenaPoiData("A6", 106, 0.510, 0.860));
        poiEntries.put("A7", new ArenaPoiData("A7", 107, 0.600, 0.740));
        poiEntries.put("A8", new ArenaPoiData("A8", 108, 0.510, 0.860));
        poiEntries.put("A9", new ArenaPoiData("A9", 109, 0.505, 0.740));
        poiEntries.put("A10", new ArenaPoiData("A10", 110, 0.510, 0.860));
        poiEntries.put("A11", new ArenaPoiData("A11", 111, 0.430, 0.740));
        poiEntries.put("A12", new ArenaPoiData("A12", 112, 0.510, 0.860));
        poiEntries.put("A13", new ArenaPoiData("A13", 113, 0.350, 0.740));
        poiEntries.put("A14", new ArenaPoiData("A14", 114, 0.330, 0.860));
        poiEntries.put("A15", new ArenaPoiData("A15", 115, 0.270, 0.740));
        poiEntries.put("A16", new ArenaPoiData("A16", 116, 0.220, 0.860));
        poiEntries.put("A17", new ArenaPoiData("A17", 117, 0.200, 0.740));

        // B entries form two columns, odd at x 0.077 and even at 0.175, sharing y in pairs from
        // 0.810 down to 0.140 for the unpaired B15.
        poiEntries.put("B1", new ArenaPoiData("B1", 201, 0.077, 0.810));
        poiEntries.put("B2", new ArenaPoiData("B2", 202, 0.175, 0.810));
        poiEntries.put("B3", new ArenaPoiData("B3", 203, 0.077, 0.680));
        poiEntries.put("B4", new ArenaPoiData("B4", 204, 0.175, 0.680));
        poiEntries.put("B5", new ArenaPoiData("B5", 205, 0.077, 0.600));
        poiEntries.put("B6", new ArenaPoiData("B6", 206, 0.175, 0.600));
        poiEntries.put("B7", new ArenaPoiData("B7", 207, 0.077, 0.520));
        poiEntries.put("B8", new ArenaPoiData("B8", 208, 0.175, 0.520));
        poiEntries.put("B9", new ArenaPoiData("B9", 209, 0.077, 0.450));
        poiEntries.put("B10", new ArenaPoiData("B10", 210, 0.175, 0.450));
        poiEntries.put("B11", new ArenaPoiData("B11", 211, 0.077, 0.360));
        poiEntries.put("B12", new ArenaPoiData("B12", 212, 0.175, 0.360));
        poiEntries.put("B13", new ArenaPoiData("B13", 213, 0.077, 0.270));
        poiEntries.put("B14", new ArenaPoiData("B14", 214, 0.175, 0.270));
        poiEntries.put("B15", new ArenaPoiData("B15", 215, 0.077, 0.140));

        // Odd C entries sit at y 0.222; even ones sit at 0.08 for C2 and C4 and at 0.008 from C6
        // on, with x spanning 0.19 to 0.83.
        poiEntries.put("C1", new ArenaPoiData("C1", 301, 0.19, 0.222));
        poiEntries.put("C2", new ArenaPoiData("C2", 302, 0.19, 0.08));
        poiEntries.put("C3", new ArenaPoiData("C3", 303, 0.265, 0.222));
        poiEntries.put("C4", new ArenaPoiData("C4", 304, 0.285, 0.08));
        poiEntries.put("C5", new ArenaPoiData("C5", 305, 0.34, 0.222));
        poiEntries.put("C6", new ArenaPoiData("C6", 306, 0.400, 0.008));
        poiEntries.put("C7", new ArenaPoiData("C7", 307, 0.430, 0.222));
        poiEntries.put("C8", new ArenaPoiData("C8", 308, 0.460, 0.008));
        poiEntries.put("C9", new ArenaPoiData("C9", 309, 0.505, 0.222));
        poiEntries.put("C10", new ArenaPoiData("C10", 310, 0.550, 0.008));
        poiEntries.put("C11", new ArenaPoiData("C11", 311, 0.580, 0.222));
        poiEntries.put("C12", new ArenaPoiData("C12", 312, 0.630, 0.008));
        poiEntries.put("C13", new ArenaPoiData("C13", 313, 0.670, 0.222));
        poiEntries.put("C14", new ArenaPoiData("C14", 314, 0.725, 0.008));
        poiEntries.put("C15", new ArenaPoiData("C15", 315, 0.740, 0.222));
        poiEntries.put("C16", new ArenaPoiData("C16", 316, 0.830, 0.008));
        poiEntries.put("C17", new ArenaPoiData("C17", 317, 0.820, 0.222));

        // D entries form columns at x 0.93 for odd numbers and 0.83 for even, with y never falling
        // from 0.15 at D1 to 0.83 at D15.
        poiEntries.put("D1", new ArenaPoiData("D1", 401, 0.93, 0.15));
        poiEntries.put("D2", new ArenaPoiData("D2", 402, 0.83, 0.27));
        poiEntries.put("D3", new ArenaPoiData("D3", 403, 0.93, 0.27));
        poiEntries.put("D4", new ArenaPoiData("D4", 404, 0.83, 0.35));
        poiEntries.put("D5", new ArenaPoiData("D5", 405, 0.93, 0.35));
        poiEntries.put("D6", new ArenaPoiData("D6", 406, 0.83, 0.41));
        poiEntries.put("D7", new ArenaPoiData("D7", 407, 0.93, 0.41));
        poiEntries.put("D8", new ArenaPoiData("D8", 408, 0.83, 0.47));
        poiEntries.put("D9", new ArenaPoiData("D9", 409, 0.93, 0.52));
        poiEntries.put("D10", new ArenaPoiData("D10", 410, 0.83, 0.54));
        poiEntries.put("D11", new ArenaPoiData("D11", 411, 0.93, 0.61));
        poiEntries.put("D12", new ArenaPoiData("D12", 412, 0.83, 0.61));
        poiEntries.put("D13", new ArenaPoiData("D13", 413, 0.93, 0.7));
        poiEntries.put("D14", new ArenaPoiData("D14", 414, 0.83, 0.7));
        poiEntries.put("D15", new ArenaPoiData("D15", 415, 0.93, 0.83));
    }

    /**
     * Returns the shared static map itself, so a put or remove by any caller changes what every
     * later lookup sees.
     */
    public static HashMap<String, ArenaPoiData> getPoiEntries() {
        return poiEntries;
    }

    /**
     * For example, B3 gives id 203 at (0.077, 0.680), while an unknown key, null or a constant
     * name such as RESTAURANT returns null.
     */
    public static ArenaPoiData getPoiEntry(String key) {
        return poiEntries.get(key);
    }
}
