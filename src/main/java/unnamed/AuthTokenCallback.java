/*
 * Supplies IM access and refresh tokens when the SDK asks for them. It builds a JSON request
 * description from the cloud API config registered under the login key, plus the owner's device id
 * and the app key for the user's domain. It then hands that description to the network service and
 * answers the SDK callback from inside the asynchronous network result with onSuccess or
 * onFailure. Each response outcome is also written to the ALC log service under the IM tag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.dingpaas.base.DPSAuthToken;
import com.alibaba.dingpaas.base.DPSAuthTokenCallback;
import com.alibaba.dingpaas.base.DPSAuthTokenExpiredReason;
import com.alibaba.dingpaas.base.DPSAuthTokenGotCallback;
import com.alibaba.dingpaas.base.DPSUserId;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the owner only for its url, sent as deviceId, and its extras map, looked up by the user's
 * domain to get the appKey.
 */
public class AuthTokenCallback implements DPSAuthTokenCallback {

    public final SelectionData owner;

    public AuthTokenCallback(SelectionData owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(DPSUserId userId, DPSAuthTokenGotCallback callback, DPSAuthTokenExpiredReason expiredReason) {

        // Filled inside the try below; if a JSONException stops the build partway, whatever was
        // put so far is still serialized and sent.
        JSONObject requestBody = new JSONObject();

        try {
            IMultiCloudService cloudService = ServiceLookup.getDefaultImpl(IMultiCloudService.class);

            ApiRequestConfig apiRequestConfig = cloudService.getApiRequestConfigByKey("LOGIN_DINGTALK");
            // Domain and path are concatenated as they are, with no separator added, e.g. domain
            // "a" and path "/b" give "a/b".
            String url = apiRequestConfig.getDomain() + apiRequestConfig.getPath();
            String host = apiRequestConfig.getHost();

            requestBody.put("url", url);
            requestBody.put("method", "post");

            JSONObject body = new JSONObject();
            body.put("deviceId", owner.url);
            body.put("appKey", owner.extras.get(userId.domain));
            body.put("appUid", userId.uid);
            body.put("domain", userId.domain);

            // Collects five field names into a sign array that goes under aosSign in the request.
            JSONObject headers = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("_yy_eid");
            jsonArray.put("_yy_ts");
            jsonArray.put("channel");
            jsonArray.put("appUid");
            jsonArray.put("appKey");
            headers.put("sign", jsonArray);
            requestBody.put("aosSign", headers);
            requestBody.put("body", body);

            // A Host header is added only when the config gives a non-empty host; otherwise the
            // request carries no headers key at all.
            if (!TextUtils.isEmpty(host)) {
                JSONObject hostHeader = new JSONObject();
                hostHeader.put("Host", host);
                requestBody.put("headers", hostHeader);
            }
        } catch (JSONException e) {
            //nothing
        }

        INetworkService networkService = ServiceLookup.getDefaultImpl(INetworkService.class);
        // The SDK callback is answered only from this result; each branch below ends by calling
        // onSuccess or onFailure on it.
        networkService.fetch(requestBody.toString(), new ICommonCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                try {
                    if (result.getStatusCode() == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getResponse());
                            // A missing code reads as 0, so only an explicit code of 1 counts as
                            // success.
                            final int code = jsonObject.optInt("code", 0);
                            if (code == 1) {
                                Map<String, String> logMap = new HashMap<>();
                                logMap.put("action", "IMTokenCallback.success");
                                // the tokens in "data" are kept out of the log
                                JSONObject logged = new JSONObject(jsonObject.toString());
                                logged.remove("data");
                                logMap.put("msg", logged.toString());
                                ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("IM", logMap);
                                // optJSONObject gives null when data is absent, and getString
                                // throws when a token is absent; either way control reaches the
                                // catch below, which reports a failure.
                                JSONObject data = jsonObject.optJSONObject("data");
                                String accessToken = data.getString("accessToken");
                                String refreshToken = data.getString("refreshToken");
                                callback.onSuccess(new DPSAuthToken(accessToken, refreshToken));
                            } else {
                                Map<String, String> logMap = new HashMap<>();
                                logMap.put("action", "IMTokenCallback.failed");
                                logMap.put("msg", jsonObject.toString());
                                ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("IM", logMap);
                                // The server's message is passed on, with a fixed fallback text
                                // when the field is missing.
                                String msg = jsonObject.optString("message", "server error!");
                                // Every failure path reports code -5 with the same prefix,
                                // followed by the server message, the exception message or the raw
                                // response body.
                                callback.onFailure(-5, "fetch token http error:" + msg);
                            }
                        } catch (Exception e) {
                            Map<String, String> logMap = new HashMap<>();
                            logMap.put("action", "IMTokenCallback.failed");
                            logMap.put("msg", e.getMessage());
                            ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("IM", logMap);
                            callback.onFailure(-5, "fetch token http error:" + e.getLocalizedMessage());
                        }
                    } else {
                        Map<String, String> logMap = new HashMap<>();
                        logMap.put("action", "IMTokenCallback.failed");
                        logMap.put("msg", "httpStatusCode:" + result.getStatusCode());
                        ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("IM", logMap);
                        callback.onFailure(-5, "fetch token http error:" + result.getResponse());
                    }
                } catch (Throwable e) {
                    Logger7.logException(e);
                }
            }
        });
    }
}
