/*
 * Interprets the server's reply to a config-key request and, when that reply names a config file,
 * downloads the file through ConfigFetcher. onFinish reads the JSON code: 1 or 5902 leads to
 * fetchConfigFile, 5901 is reported back, and other codes may repeat the request once through the
 * bridge or park it in bridge.pendingConfig. Results reach the client listener through the
 * bridge's notifyResponse or buildResponse. After a successful download they arrive through
 * deliverConfig instead. The retry counters and pendingConfig it changes live on the bridge and
 * are shared with ConfigFetchCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.security.ccrc.service.IWuKongBridge;

import org.json.JSONObject;

public class ConfigResponseHandler implements FinishCallback {
    public final IWuKongBridge.OnWuKongBridgeListener listener;
    /**
     * Config key read from the app context when the request was sent; it is compared with the
     * current key when a 1006 reply arrives.
     */
    public final String currentPath;
    public final String configKey;

    public final CroWuKongBridge bridge;

    public ConfigResponseHandler(CroWuKongBridge bridge, IWuKongBridge.OnWuKongBridgeListener clientListener, String currentPath, String configKey) {
        this.bridge = bridge;
        this.listener = clientListener;
        this.currentPath = currentPath;
        this.configKey = configKey;
    }

    @Override
    public void onFinish(int httpStatusCode, String responseText) {
        bridge.logMessage("CroWuKongBridge#handleConfig httpStatusCode:" + httpStatusCode + ", responseText:" + responseText);

        // A non-200 HTTP status goes through notifyResponse, which sets active code 5 for any
        // status other than -1.
        if (httpStatusCode != 200) {
            bridge.notifyResponse(httpStatusCode, responseText, listener);
            return;
        }
        try {
            JSONObject response = new JSONObject(responseText);
            int code = response.optInt("code");
            if (code == 1 || code == 5902) {
                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                    bridge.notifyResponse(httpStatusCode, responseText, listener);
                    return;
                }
                JSONObject model = data.optJSONObject("model");
                if (model == null) {
                    bridge.notifyResponse(httpStatusCode, responseText, listener);
                    return;
                }
                String url = model.optString("url");
                String md5 = model.optString("md5");
                // optString yields an empty string when url is absent, so a missing url ends here
                // with active code 4 instead of notifyResponse's 5 or 6.
                if (TextUtils.isEmpty(url)) {
                    bridge.buildResponse(httpStatusCode, responseText, listener);
                    CroActivator.getInstance().setDefaultActiveCode(4);
                    return;
                }
                // Starts the download retry budget at zero, so ConfigFetchCallback allows three
                // retries for this file.
                bridge.configFailCount = 0;
                // 获取配置文件
                fetchConfigFile(url, md5);
            } else if (code == 5901) {
                bridge.notifyResponse(httpStatusCode, responseText, listener);
            } else {
                // 请求配置失败，最多再请求一次
                if (!bridge.isRetryOptEnabled() || bridge.requestCount >= 1) {
                    // Reached when the retry option is off or a retry has already been counted;
                    // the error is also reported with the server code as text.
                    bridge.notifyResponse(httpStatusCode, responseText, listener);
                    ErrorReporter.reportComponentError("CRO", "reqConfigFail", responseText, code + "");
                    return;
                }
                bridge.requestCount++;
                if (code == 1006) {
                    // 配置键未变化时暂存请求，由 flushPendingConfig 再次发起
                    AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
                    String newKey = provider.getAppContext().getConfig().getConfigKey();
                    // A null current key also parks the request, which is sent again only when
                    // flushPendingConfig is called.
                    if (newKey != null && !newKey.equals(currentPath)) {
                        bridge.requestConfig(configKey, listener);
                    } else {
                        bridge.pendingConfig = new WuKongRequest(configKey, listener);
                    }
                } else {
                    bridge.requestConfig(configKey, listener);
                }
            }
        } catch (Exception e) {
            // Invalid JSON is reported with the original HTTP status, for example 200, which gives
            // active code 5.
            bridge.logMessage("CroWuKongBridge#handleConfig response parse failed:" + e);
            bridge.notifyResponse(httpStatusCode, responseText, listener);
        }
    }

    /**
     * Each call creates a new callback bound to this handler, so a retry from onFailure reuses the
     * same listener, url and md5.
     */
    public final void fetchConfigFile(String url, String md5) {
        bridge.logMessage("CroWuKongBridge#getConfig url:" + url + ", md5:" + md5);
        ConfigFetcher fetcher = ConfigFetcher.getInstance();
        fetcher.fetchConfig(
                url, md5,
                new ConfigFetchCallback(this, url, md5)
        );
    }

    /**
     * Only a successful download reaches here; both the client listener and the bridge's
     * stateCallback are told success, and either may be null.
     */
    public final void deliverConfig(String data) {
        if (listener != null) {
            listener.onResponse(true, data);
        }
        if (bridge.stateCallback != null) {
            bridge.stateCallback.onResult(true);
        }
    }
}
