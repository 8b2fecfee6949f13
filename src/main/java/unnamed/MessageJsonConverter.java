package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON forms of IM messages for the pages, and the id lists that the pages send back.
 */
public final class MessageJsonConverter {

    private MessageJsonConverter() {
    }

    public static JSONArray toJsonArray(List<ImMessage> messages) {
        JSONArray array = new JSONArray();
        if (messages != null) {
            for (ImMessage message : messages) {
                if (message != null) {
                    array.put(message.toJson());
                }
            }
        }
        return array;
    }

    public static JSONArray messagesToJson(List<ImMessage> messages) {
        return toJsonArray(messages);
    }

    /**
     * The strings of a JSON array such as ["id1","id2"]; empty for empty or invalid input.
     */
    public static ArrayList<String> parseStringList(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            ImLog.error("MessageJsonConverter", "parse: " + e);
        }
        return list;
    }

    public static ArrayList<String> parseIdList(String json) {
        return parseStringList(json);
    }
}
