/*
 * Serializes id and filePath into a JSONObject under "id" and "file_path". On a JSONException it
 * logs through Logger7 and returns the object built so far.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class FileItem {
    public String id;
    public String filePath;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("file_path", filePath);

        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return json;
    }
}
