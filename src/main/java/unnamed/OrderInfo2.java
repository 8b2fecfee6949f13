/*
 * Parses a JSON order string into an OrderInfo2 whose public fields hold the values. Empty input
 * or any parsing exception yields null. Missing keys fall back to optString's empty string, 0 for
 * most ints, 0 for orderType and -1 for scenesType.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class OrderInfo2 {
    public int itinerarySign;
    public int orderType;
    public String orderId;
    public int segment;
    public String serviceType;
    public String source;
    /**
     * -1 is the default both for instances not built by parse and for JSON without a scenesType
     * key.
     */
    public int scenesType = -1;
    public String securityUrl;
    public String standardSource;


    public static OrderInfo2 parse(String js){
        if (TextUtils.isEmpty(js)) {
            return null;
        }

        try {
            OrderInfo2 positionModel = new OrderInfo2();
            JSONObject object = new JSONObject(js);
            positionModel.orderId = object.optString("orderId");
            positionModel.source = object.optString("source");
            positionModel.segment = object.optInt("segment");
            positionModel.serviceType = object.optString("serviceType");
            positionModel.itinerarySign = object.optInt("itinerarySign");
            object.optInt("domain",1);
            positionModel.orderType = object.optInt("orderType", 0);
            positionModel.securityUrl = object.optString("securityUrl");
            positionModel.standardSource = object.optString("standardSource");
            positionModel.scenesType = object.optInt("scenesType", -1);
            return positionModel;
        } catch (Exception e) {
            return null;
        }
    }

}
