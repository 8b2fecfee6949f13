/*
 * Holds one shared instance carrying a string-keyed map of model info, an untyped list, and a
 * string callback type.
 */
package unnamed;

import com.amap.api.services.support.ImmersiveModelInfo;

import java.util.ArrayList;
import java.util.Map;

public final class Registry {
    public static final Registry INSTANCE = new Registry();
    public Map<String, ImmersiveModelInfo> map;
    public ArrayList list;

    public static interface StringCallback {
        void accept(String value);
    }
}
