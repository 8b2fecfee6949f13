package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The ride order that recorded audio belongs to, as the business side sends it in JSON.
 */
public class OrderInfo4 {
    public String orderId;
    public String source;
    public int serviceType;
    public String standardSource;
    public int itinerarySign;
    public int domain;
    public int segment;
    public int orderType;
    public String url;
    public int scenesType;

    /**
     * Null for empty or invalid JSON; missing keys give "" or 0.
     */
    public static OrderInfo4 parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            OrderInfo4 info = new OrderInfo4();
            info.orderId = object.optString("orderId");
            info.source = object.optString("source");
            info.serviceType = object.optInt("serviceType");
            info.standardSource = object.optString("standardSource");
            info.itinerarySign = object.optInt("itinerarySign");
            info.domain = object.optInt("domain");
            info.segment = object.optInt("segment");
            info.orderType = object.optInt("orderType");
            info.url = object.optString("url");
            info.scenesType = object.optInt("scenesType");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
