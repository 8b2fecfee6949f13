/*
 * Serves WuKong SDK requests by type. Risk data is encrypted and sent through SdkLogger, config
 * keys go to the server with a ConfigResponseHandler, heartbeats are answered at once, and log and
 * rule requests do nothing. Replies reach the caller's listener as JSON built by buildResponse,
 * and notifyResponse also sets CroActivator's default active code. The bridge holds state shared
 * with ConfigResponseHandler and ConfigFetchCallback: requestCount for repeated key requests,
 * configFailCount for download retries, and pendingConfig for a parked request that
 * flushPendingConfig sends. Detect listeners receive the plain data of each risk request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.autonavi.utils.device.NetworkUtil;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.cro.api.inter.ICroDetectResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CroWuKongBridge implements IWuKongBridge {
    /**
     * Guarded by its own lock in add, remove and notify; add rejects null and duplicates.
     */
    public final List<ICroDetectResultListener> detectListeners = new ArrayList<>();

    /**
     * Counts key requests repeated after an error code; ConfigResponseHandler repeats a request
     * only while this is 0.
     */
    public int requestCount = 0;

    /**
     * Download retries for the current config file; it is reset to 0 before each new file and
     * capped at 3 by ConfigFetchCallback.
     */
    public int configFailCount = 0;

    /**
     * Request held after a 1006 reply when the config key has not changed; flushPendingConfig
     * sends it and then clears it.
     */
    public WuKongRequest pendingConfig;

    /**
     * Told true after a config file has been delivered; it may be null.
     */
    public final ResultCallback stateCallback;

    public CroWuKongBridge(ResultCallback getAccLoadResult) {
        this.stateCallback = getAccLoadResult;
    }

    @Override
    public void request(Type type, String data, OnWuKongBridgeListener clientListener) {
        switch (type) {
            case LOG:
                handleLog(data, clientListener);
                break;
            case CONFIG:
                handleConfig(data, clientListener);
                break;
            case RISK:
                handleRisk(data, clientListener);
                break;
            case HEART:
                handleHeartbeat(data, clientListener);
                break;
            case RULE:
                handleRule(data, clientListener);
            default:
                break;
        }
    }

    /**
     * When CroManager has no current sample, the sample fields keep their defaults: null source
     * and serviceType, empty strings, domain 1 and scenesType -1.
     */
    public final void handleRisk(String data, final OnWuKongBridgeListener clientListener) {
        SequenceInfo info = CroManager.getInstance().getCurrentSample();
        String source = null, serviceType = null, standardSource = "";
        // This runs before source and serviceType are filled in from the sample, so this line
        // always logs them as null.
        logMessage("CroWuKongBridge#source: " + source + ", serviceType: " + serviceType + "   sequenceInfo: " + info + ", currThread: " + Thread.currentThread());
        int itinerarySign = 0, domain = 1, orderType = 0;
        String url = "";
        int scenesType = -1;
        if (info != null) {
            source = info.source;
            serviceType = info.serviceType + "";
            standardSource = info.standardSource;
            itinerarySign = info.itinerarySign;
            domain = info.domain;
            orderType = info.orderType;
            url = info.url;
            scenesType = info.scenesType;
            logMessage("CroWuKongBridge#standardSource: " + standardSource);
        }

        String encrypt;
        try {
            // Any exception while getting the public key or encrypting the body stores the plain
            // data and reports -1 to the listener.
            String publicKey = CroManager.getInstance().getUserInfo().getPublicKey();
            encrypt = RsaEncryptor2.encryptString(data, publicKey);
        } catch (Exception e) {
            logMessage("CroWuKongBridge#encrypt risk body exception:" + e.getMessage());
            // The data is stored unencrypted with the same sample fields, and detect listeners
            // still receive it.
            CroStorage.getInstance().saveRiskReqData(data, source, serviceType, standardSource, itinerarySign, domain, true, orderType, url, scenesType);
            buildResponse(-1, "encrypt risk body failed", clientListener);
            notifyDetectResult(data);
            return;
        }
        // Final copies let the anonymous callback capture these values.
        final String riskBody = data;
        final String finalSource = source;
        final String finalServiceType = serviceType;
        final String finalStandardSource = standardSource;
        final int finalItinerarySign = itinerarySign;
        final int finalDomain = domain;
        final int finalOrderType = orderType;
        final String finalUrl = url;
        final int finalScenesType = scenesType;
        SdkLogger.sendLog(
                encrypt, source, serviceType,
                standardSource, itinerarySign,
                domain, true, orderType, url, scenesType,
                new FinishCallback() {
                    @Override
                    public void onFinish(int httpStatusCode, String responseText) {
                        logMessage("CroWuKongBridge#sendAsrResult httpStatusCode:" + httpStatusCode + ", responseText:" + responseText);
                        buildResponse(httpStatusCode, responseText, clientListener);
                        // On failure the plain body, not the encrypted one, is saved with the
                        // sample fields. A stats entry with the HTTP status, the response text and
                        // the order type is also posted.
                        if (!SdkLogger.isSuccessResponse(httpStatusCode, responseText)) {
                            CroStorage.getInstance().saveRiskReqData(riskBody, finalSource, finalServiceType, finalStandardSource, finalItinerarySign, finalDomain, true, finalOrderType, finalUrl, finalScenesType);
                            Map<String, String> param = new HashMap<>();
                            param.put("action", "cro_service_riskrep_res");
                            param.put("httpStatusCode", httpStatusCode + "");
                            param.put("responseText", responseText);
                            param.put("orderType", finalOrderType + "");
                            postStats(param);
                        }
                    }
                }
        );

        // Detect listeners get the plain data whatever the send result is.
        notifyDetectResult(data);
    }

    /**
     * Always answers with code 200 and msg success, so the listener's flag is true.
     */
    public final void handleHeartbeat(String data, OnWuKongBridgeListener clientListener) {
        buildResponse(200, "success", clientListener);
    }

    public final void handleRule(String data, OnWuKongBridgeListener clientListener) {

    }

    public final void handleLog(String data, OnWuKongBridgeListener clientListener) {

    }

    /**
     * An empty key or no network returns without calling the listener or changing CroActivator.
     */
    public final void handleConfig(String configKey, final OnWuKongBridgeListener clientListener) {
        logMessage("CroWuKongBridge#handleConfig currentThread:" + Thread.currentThread().getName());
        if (TextUtils.isEmpty(configKey)) {
            return;
        }
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        boolean connected = NetworkUtil.isNetworkConnected(provider.getAppContext().getContext());
        if (!connected) {
            logMessage("CroWuKongBridge#网络未连接");
            return;
        }
        // The key in effect now is passed as currentPath, so a later 1006 reply can tell whether
        // it has changed.
        String oldKey = provider.getAppContext().getConfig().getConfigKey();
        SdkLogger.sendEvent(
                ConfigFetcher.getInstance().getRequestUrl(),
                configKey,
                new ConfigResponseHandler(this, clientListener, oldKey, configKey)
        );
    }

    /**
     * Reads ajx_cloud_nativeDepend, then its nativeCROConfig string, then its android object, and
     * returns enableCRORetryOpt. A missing entry at any level, or a JSONException (including from
     * an empty config string), gives true.
     */
    public boolean isRetryOptEnabled() {
        try {
            ICloudConfigService cloudConfigService = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String ajxCloudConfig = cloudConfigService.getStrConfig("ajx_cloud_nativeDepend", "");
            String nativeCROConfig = new JSONObject(ajxCloudConfig).optString("nativeCROConfig");
            if (!TextUtils.isEmpty(nativeCROConfig)) {
                JSONObject croConfig = new JSONObject(nativeCROConfig).optJSONObject("android");
                if (croConfig != null) {
                    return croConfig.optBoolean("enableCRORetryOpt", true);
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return true;
    }

    /**
     * Retries go through handleConfig, so they pass the same empty-key and network checks as a
     * fresh request.
     */
    public final void requestConfig(String configKey, OnWuKongBridgeListener listener) {
        handleConfig(configKey, listener);
    }

    public void addDetectResultListener(ICroDetectResultListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (detectListeners) {
            if (detectListeners.contains(listener)) {
                return;
            }
            detectListeners.add(listener);
        }
    }

    public void removeDetectResultListener(ICroDetectResultListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (detectListeners) {
            detectListeners.remove(listener);
        }
    }

    public void notifyDetectResult(String data) {
        if (data == null) {
            return;
        }
        synchronized (detectListeners) {
            // Listeners run while the lock is held, so another thread adding or removing a
            // listener waits until notification ends.
            Iterator<ICroDetectResultListener> iterator = detectListeners.iterator();
            while (iterator.hasNext()) {
                ICroDetectResultListener listener = iterator.next();
                listener.onDetectResult(data);
            }
        }
    }

    /**
     * For example, a 404 reply sets active code 5, and a download that failed four times reports
     * -1 and sets 6.
     */
    public final void notifyResponse(int code, String response, OnWuKongBridgeListener clientListener) {
        buildResponse(code, response, clientListener);
        // 配置拉起结果回调设置风控是否激活
        if (code == -1) {
            CroActivator.getInstance().setDefaultActiveCode(6);
        } else {
            CroActivator.getInstance().setDefaultActiveCode(5);
        }
    }

    /**
     * Sends the parked request again through handleConfig, then clears the field.
     */
    public void flushPendingConfig() {
        if (pendingConfig != null) {
            requestConfig(pendingConfig.bridgeKey, pendingConfig.listener);
            pendingConfig = null;
        }
    }

    /**
     * The listener's flag is true only for status 200, whose msg is always success. Other statuses
     * carry the body as msg, for example code -1 with msg encrypt risk body failed. If a
     * JSONException occurs, the object is still sent as far as it was filled.
     */
    public final void buildResponse(int statusCode, String body, OnWuKongBridgeListener clientListener) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", statusCode);
            result.put("msg", statusCode == 200 ? "success" : body);
        } catch (JSONException e) {
        }
        if (clientListener != null) {
            clientListener.onResponse(statusCode == 200, result.toString());
        }
    }

    /**
     * Debug output goes through CroManager.
     */
    public final void logMessage(String message) {
        CroManager.getInstance().logDebug(message);
    }

    /**
     * Stats maps are handed to CroManager as log extras.
     */
    public final void postStats(Map<String, String> stats) {
        CroManager.getInstance().putLogExtras(stats);
    }

    /**
     * Implemented by whatever is passed to the constructor; it receives true after a config file
     * is delivered.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }
}
