/*
 * Passphrase generation response that adds a data object to the base response; fromJson fills the
 * base fields and then replaces data only when a "data" object is present, and toJson writes data
 * back under that same key.
 */
package com.autonavi.minimap.bundle.share.passphrase.model;

import com.amap.api.services.support.PassphraseData;
import com.autonavi.minimap.falcon.base.BaseResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口令gen 响应
 */
public class PassphraseResponse extends BaseResponse implements Serializable {
    /**
     * Starts non-null, so toJson can call data.toJson() even when fromJson never ran or the JSON
     * had no data.
     */
    public PassphraseData data = new PassphraseData();

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        super.fromJson(json);
        JSONObject item = json.optJSONObject("data");
        if (null != item) {
            PassphraseData content = new PassphraseData();
            content.fromJson(item);
            data = content;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("data", data.toJson());
        return object;
    }
}
