package unnamed;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns the pages' extension objects and the IM engine's report dimensions into the forms that
 * the IM engine and the monitor take.
 */
public final class ExtensionParser {

    private ExtensionParser() {
    }

    /**
     * Each value in its string form; an absent object gives an empty map.
     */
    public static HashMap<String, String> parseExtension(JSONObject json) {
        HashMap<String, String> extension = new HashMap<>(json == null ? 0 : json.length());
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extension.put(key, json.optString(key));
            }
        }
        return extension;
    }

    public static DimensionValueSet toDimensionValueSet(HashMap<String, String> values) {
        DimensionValueSet set = DimensionValueSet.create();
        if (values != null) {
            set.setMap(values);
        }
        return set;
    }
}
