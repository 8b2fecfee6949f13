/*
 * Holds an interrupt rule for speech text parsed from JSON. The three constants name how a target
 * message is placed relative to the original.
 */
package com.valdevia.android.tts.api.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class InterruptSDKTTS {
    public static final int INTERRUPT_REPLACE = 0;     // 替换
    public static final int INTERRUPT_JOIN_FRONT = 1;  // 在最前面插入
    public static final int INTERRUPT_JOIN_BEHIND = 2; // 在后面插入

    public String originMsg;        // 原始tts
    public int position;            // 打断位置
    public int soundCount;
    public String targetMsg;        // 目标tts

    /**
     * Never returns null. Malformed JSON leaves Java defaults (null strings, 0 ints), while a
     * valid object missing keys gives empty strings and -1. Note that the key rulePos fills
     * position.
     */
    public static InterruptSDKTTS parse(String jsonStr) {
        InterruptSDKTTS sdktts = new InterruptSDKTTS();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            sdktts.originMsg = jsonObject.optString("originMsg", "");
            sdktts.position = jsonObject.optInt("rulePos", -1);
            sdktts.soundCount = jsonObject.optInt("soundCount", -1);
            sdktts.targetMsg = jsonObject.optString("targetMsg", "");
        } catch (JSONException e) {

        }
        return sdktts;
    }
}
