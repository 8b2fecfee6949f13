/*
 * Parses a JSON string into auth fields and exposes them, plus three values from a supplied
 * IdentityInfo, through the AppInfoProvider getters. The getters map fields under other names, so
 * callers reading getChannelId get the sign field, for example.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthParams implements AppInfoProvider {
    public String faceId;
    public String userId;
    public boolean advance;
    public String orderNo;
    public String version;
    public String sign;
    public String nonce;

    public IdentityInfo mConfig;

    /**
     * mConfig is stored before parsing, so it is set even if the JSON is invalid; in that case the
     * exception is logged and every parsed field keeps its default of null or false.
     */
    public FaceAuthParams(String jsonStr, IdentityInfo middleCston) {
        mConfig = middleCston;

        try {
            JSONObject json = new JSONObject(jsonStr);
            faceId = json.optString("faceId", "");
            userId = json.optString("userId");
            // optInt yields 0 when the key is missing or not numeric, so only a non-zero value
            // such as "isAdvance": 2 sets advance to true.
            advance = json.optInt("isAdvance") != 0;
            orderNo = json.optString("orderNo");
            // A missing version falls back to "1.0.0", and a missing faceId to an empty string.
            version = json.optString("version", "1.0.0");
            sign = json.optString("sign");
            nonce = json.optString("nonce");
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isTestEnvironment() {
        return advance;
    }

    @Override
    public String getDeviceId() {
        // The interface getters map to JSON fields under different names: the device id is faceId,
        // the app name is userId, the app key is orderNo.
        return faceId;
    }

    @Override
    public String getAndroidId() {
        return nonce;
    }

    @Override
    public String getAppKey() {
        return orderNo;
    }

    @Override
    public String getBuildNumber() {
        // This getter, getUserAgent and getSdkVersion read from mConfig rather than the JSON, so
        // they need a non-null IdentityInfo.
        return mConfig.getPrimaryId();
    }

    @Override
    public String getChannelId() {
        return sign;
    }

    @Override
    public String getUserAgent() {
        return mConfig.getRegionCode();
    }

    @Override
    public String getAppName() {
        return userId;
    }

    @Override
    public String getSdkVersion() {
        return mConfig.getSecretKey();
    }
}
