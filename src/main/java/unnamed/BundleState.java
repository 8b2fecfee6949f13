package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The download state of one bundle of an update, by the bundle's key (its patch file's name):
 * 0 not started, 1 downloading, 2 downloaded, -1 failed. The states of all bundles of an update
 * are kept together as one JSON array, so a broken-off update resumes where it stood.
 */
public class BundleState {
    public String name;
    public int state;

    public BundleState() {
    }

    /** The state of the bundle a server entry describes, not started yet. */
    public BundleState(String bundleJson) throws JSONException {
        this.name = BundleInfo.keyOf(new JSONObject(bundleJson));
    }

    /** Adds the bundle of a server entry, not started, to the states and the names. */
    public void addEntry(String bundleJson, Map<String, BundleState> states, List<String> names) throws JSONException {
        BundleState entry = new BundleState(bundleJson);
        states.put(entry.name, entry);
        names.add(entry.name);
    }

    /** Reads back what serialize wrote into the states and the names; unreadable text is skipped. */
    public void restoreFrom(String data, Map<String, BundleState> states, List<String> names) {
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                BundleState entry = new BundleState();
                entry.name = item.getString("name");
                entry.state = item.optInt("state", 0);
                states.put(entry.name, entry);
                names.add(entry.name);
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    public String serialize(Map<String, BundleState> states) {
        JSONArray array = new JSONArray();
        try {
            for (BundleState entry : states.values()) {
                JSONObject item = new JSONObject();
                item.put("name", entry.name);
                item.put("state", entry.state);
                array.put(item);
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return array.toString();
    }
}
