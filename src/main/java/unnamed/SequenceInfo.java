/*
 * Order-sequence details read from a JSON string into public fields. parse returns null for empty
 * input or malformed JSON; otherwise it returns an object whose absent keys fall back to defaults.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class SequenceInfo {
    public String orderId;
    public String source;
    public int segment;
    public String serviceType;
    public int itinerarySign;
    public int domain;
    public int orderType;
    public String standardSource;
    public String url;
    /**
     * Starts at -1, the same default parse uses when the key is absent.
     */
    public int scenesType = -1;

    /**
     * 解析 jsonStr 为 SequenceInfo，解析失败返回 null
     */
    public static SequenceInfo parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            SequenceInfo info = new SequenceInfo();
            JSONObject json = new JSONObject(jsonStr);
            // Absent string keys become empty strings and absent int keys become 0, unless a
            // default is given below.
            info.orderId = json.optString("orderId");
            info.source = json.optString("source");
            info.segment = json.optInt("segment");
            info.serviceType = json.optString("serviceType");
            info.itinerarySign = json.optInt("itinerarySign");
            // domain defaults to 1 and scenesType to -1, so {"orderId":"A1"} yields domain 1,
            // orderType 0 and scenesType -1.
            info.domain = json.optInt("domain", 1);
            info.orderType = json.optInt("orderType", 0);
            info.standardSource = json.optString("standardSource");
            info.url = json.optString("url");
            info.scenesType = json.optInt("scenesType", -1);
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
