/*
 * Passphrase styling data serialised to JSON under keys that match the field names.
 */
package com.valdevia.android.share.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePassphraseInfo {

    public String shortMessage; //短信息
    public String backgroundColor; //背景色
    public String buttonColor; //按钮色
    public String fontColor; //字体色
    public String activityId; //活动id

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.put with a null value removes the key, so unset fields are left out of the
        // result rather than written as null.
        jsonObject.put("shortMessage",shortMessage);
        jsonObject.put("backgroundColor",backgroundColor);
        jsonObject.put("buttonColor",buttonColor);
        jsonObject.put("fontColor",fontColor);
        jsonObject.put("activityId",activityId);

        return jsonObject;
    }

}
