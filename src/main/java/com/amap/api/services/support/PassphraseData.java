package com.amap.api.services.support;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of a passphrase lookup: the code type (a) and the scheme that the passphrase opens (b).
 */
public final class PassphraseData implements Serializable {
    public int a;
    public String b;

    public void fromJson(JSONObject json) {
        this.a = json.optInt("codeType");
        this.b = json.optString("scheme", null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("codeType", this.a);
        json.put("scheme", this.b);
        return json;
    }
}
