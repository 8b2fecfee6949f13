/*
 * Uploads entries cached in CroStorage and deletes each one only after its upload succeeds.
 * uploadCache reads every stored entry, routes it by key prefix to one of three senders, and
 * pauses after each one. Every sender parses the JSON and calls SdkLogger, and its callback
 * removes the key on success, so entries that fail to parse or to send stay for a later run.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CroCacheUploadTask implements Runnable {

	/**
	 * Parses a cached risk-data record and resends it. Absent fields read as empty, zero or false,
	 * except scenesType, which defaults to -1.
	 */
	public final void uploadRiskData(final String key, String value) {
		try {
			JSONObject jo = new JSONObject(value);
			String postData = jo.optString("body");
			String ua = jo.optString("source");
			String serviceType = jo.optString("serviceType");
			int itinerarySign = jo.optInt("itinerarySign");
			int domain = jo.optInt("domain");
			boolean transfer = jo.optBoolean("transfer");
			int orderType = jo.optInt("orderType");
			String standardSource = jo.optString("standardSource");
			String url = jo.optString("url");
			int scenesType = jo.optInt("scenesType", -1);
			SdkLogger.sendLog(postData, ua, serviceType, standardSource, itinerarySign, domain,
					transfer, orderType, url, scenesType, new FinishCallback() {
						@Override
						public void onFinish(int code, String result) {
							if (SdkLogger.isSuccessResponse(code, result)) {
								CroStorage.getInstance().removeKey(key);
							}
						}
					});
		} catch (Exception e) {
		}
	}

	public final void uploadCache() {
		// The store keeps only strings.
		@SuppressWarnings("unchecked")
		Map<String, String> cache = (Map<String, String>) CroStorage.getInstance().getAll();
		if (cache == null) {
			return;
		}

		log("CroCacheUploadTask#uploadCache count:" + cache.size());

		// A failing entry, such as a value that is not a String, is logged and the loop continues.
		for (Map.Entry<String, String> entry : cache.entrySet()) {
			try {
				String key = entry.getKey();
				String value = entry.getValue();
                // The part of the key before the first '_' tells which upload the entry belongs to.
                String firstKey = key.split("_")[0];
                // For example "asrSdkLog_17" yields "asrSdkLog" and goes to uploadSdkLog. A key
                // with no '_' is compared whole, and unmatched prefixes are skipped with no pause.
                switch (firstKey) {
                    case "asrRiskData":
                        uploadRiskData(key, value);
                        // Blocks the calling thread for 2000 ms per dispatched entry, so n
                        // matching entries take at least 2n seconds.
                        Thread.sleep(2000L);
                        break;
                    case "asrSdkLog":
                        uploadSdkLog(key, value);
                        Thread.sleep(2000L);
                        break;
                    case "asrRuleConfigData":
                        uploadRuleConfig(key, value);
                        Thread.sleep(2000L);
                        break;
                    default:
                        break;
                }
			} catch (Exception e) {
				log("CroCacheUploadTask#uploadCache exception: " + e);
			}
		}
	}

	public void log(String msg) {
		CroManager.getInstance().logDebug(msg);
	}
	
	/**
	 * Same pattern as uploadRiskData, built from orderId, body and ts. uploadRuleConfig below
	 * differs only in calling sendConfigLog.
	 */
	public final void uploadSdkLog(final String key, String json) {
        try {
            JSONObject jo = new JSONObject(json);
            String orderId = jo.optString("orderId");
            String data = jo.optString("body");
            long ts = jo.optLong("ts");
            SdkLogger.sendProjectLog(orderId, data, ts, new FinishCallback() {
                @Override
                public void onFinish(int code, String result) {
                    if (SdkLogger.isSuccessResponse(code, result)) {
                        CroStorage.getInstance().removeKey(key);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public final void uploadRuleConfig(final String key, String json) {
        try {
            JSONObject jo = new JSONObject(json);
            String orderId = jo.optString("orderId");
            String data = jo.optString("body");
            long ts = jo.optLong("ts");
            SdkLogger.sendConfigLog(orderId, data, ts, new FinishCallback() {
                @Override
                public void onFinish(int code, String result) {
                    if (SdkLogger.isSuccessResponse(code, result)) {
                        CroStorage.getInstance().removeKey(key);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

	@Override
	public void run() {
		// Logs any exception escaping uploadCache rather than letting it reach the thread running
		// this task.
		try {
			uploadCache();
		} catch (Exception e) {
			log("CroCacheUploadTask#run exception: " + e);
		}
	}
}
