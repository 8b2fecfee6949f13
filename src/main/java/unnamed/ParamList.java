/*
 * Declares a collection of OutlineInfo items that are added, found and removed by string id, read
 * back as a JSON params array and filled from a JSON object.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ParamList {
    void addItem(OutlineInfo outlineInfo);

    OutlineInfo findItem(String id);

    List<OutlineInfo> getItems();

    List<Integer> getIds();

    JSONArray getParams();

    void putParams(JSONObject params);

    void removeItem(String id);
}
