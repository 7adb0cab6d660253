/*
 * Holds one static, process-wide map from string keys to any objects, returned directly for shared
 * use.
 */
package ch.dorvovex.youngboys.store;

import java.util.HashMap;
import java.util.Map;

public class GlobalStore {

    private static HashMap<String, Object> values = new HashMap<>();

    public static Map<String, Object> getValues() {
        return values;
    }

}
