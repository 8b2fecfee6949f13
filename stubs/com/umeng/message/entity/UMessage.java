// Stand-in for the push SDK's UMessage (its service is not to be had here): one pushed message, read
// from the JSON that the push channel delivers: its display type, id and extra pairs, and the title,
// text and custom data of its body.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {
    public String display_type;
    public String msg_id;
    public String title;
    public String text;
    public String custom;
    /** The extra pairs; null when the message has none. */
    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        display_type = json.optString("display_type", null);
        msg_id = json.optString("msg_id", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            custom = body.optString("custom", null);
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public String getMsgId() {
        return msg_id;
    }

    public String getDisplayType() {
        return display_type;
    }

    public String getCustom() {
        return custom;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getContent() {
        return text;
    }
}
