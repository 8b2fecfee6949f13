package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of an IM message of one kind (image, audio, location, ...), written into the
 * message's JSON for the pages.
 */
public abstract class MessageContent {

    public ContentType contentType;

    public abstract void toJson(JSONObject json) throws JSONException;
}
