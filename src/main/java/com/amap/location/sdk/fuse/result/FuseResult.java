/*
 * Holds one fused-location verdict (type, confidence, freshness, message) that callers overwrite
 * in place with set, log as JSON through toString and test with isUsable.
 */
package com.amap.location.sdk.fuse.result;

import org.json.JSONException;
import org.json.JSONObject;

public class FuseResult {

    public int type;

    public int confidence;

    public int freshness;

    public String message = "";

    public void set(int type, int confidence, int freshness, String message) {
        this.type = type;
        this.confidence = confidence;
        this.freshness = freshness;
        this.message = message;
    }

    @Override
    public String toString() {
        // Keys are shortened to conf and msg; a JSONException is swallowed and the fields already
        // added are still returned.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("conf", confidence);
            object.put("freshness", freshness);
            object.put("msg", message);
        } catch (JSONException e) {

        }
        return object.toString();
    }

    /**
     * @return 判断当前的融合定位结果数据是否有效
     */
    public boolean isUsable() {
        // Type 0 or any type from 30 to 39 is usable: 35 / 10 == 3 passes, 40 / 10 == 4 does not.
        return type == 0 || type / 10 == 3;
    }

}
