/*
 * Retries security reports that were cached after failing. Each cache entry's key must contain a
 * millisecond timestamp as its second underscore-separated field, and entries under two days old
 * are retried. A retried entry's JSON value is rebuilt into an OrderInfo3 and sent through the
 * SecurityClient from SecurityManager. When the reply has status 200 and JSON code 1, the entry is
 * removed from SecurityCache; otherwise it stays for a later run. Entries two days old or older
 * are skipped here but not removed.
 */
package unnamed;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 安全缓存上传器
 * 负责重试上传失败的安全报告
 */
public class SecurityCacheUploader {
    /**
     * 上传缓存中的事件
     * 重试2天内的失败记录
     */
    public static void uploadCachedEvents() {
        // A null cache map ends the method without doing anything.
        Map<String, String> eventMap = SecurityCache.getInstance().getCache();
        if (eventMap == null) {
            return;
        } else {
            // 遍历缓存中的所有事件
            for (Map.Entry<String, String> entry : eventMap.entrySet()) {
                // Each entry has its own try block. A key with no underscore, or with a
                // non-numeric second field, is logged and the loop moves on to the next entry.
                try {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // 从缓存键中提取时间戳
                    long time = Long.parseLong(key.split("_")[1]);
                    // 只重试2天内的记录
                    if (System.currentTimeMillis() - time < 172800000L) {
                        // The limit 172800000 is 2 × 24 × 3600 × 1000 ms. For example, an entry
                        // 86400000 ms (one day) old passes and is retried.
                        retryUpload(key, value);
                    }
                } catch (Exception e) {
                    SecurityManager.getInstance().log("SecurityBiz#uploadCache exception: " + e);
                }
            }
        }
    }

    /**
     * 获取安全客户端
     */
    public static SecurityClient getSecurityClient() {
        return SecurityManager.getInstance().getSecurityService();
    }

    /**
     * 解析响应码
     */
    public static int parseResponseCode(int statusCode, String response) {
        // A non-200 status or an unparseable response gives -1. A parsed response with no "code"
        // field gives 0, because optInt defaults to 0.
        if (statusCode == 200) {
            try {
                return new JSONObject(response).optInt("code");
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String eventId, File file, FileUploadListener listener) {
        getSecurityClient().uploadFile(eventId, file, listener);
    }

    /**
     * 判断是否为成功响应
     */
    public static boolean isSuccessResponse(int statusCode, String response) {
        // The result is true only for status 200 with code 1. A parse failure keeps it false.
        boolean isSuccess = false;
        if (statusCode == 200) {
            try {
                if (new JSONObject(response).optInt("code") == 1) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * 发送安全事件报告
     * @param orderInfo 订单信息
     * @param listener 完成监听
     */
    public static void sendEvent(OrderInfo3 orderInfo, OnFinishListener listener) {
        // A null orderInfo returns early, and the listener is never called.
        if (orderInfo == null) {
            return;
        } else {
            // 通过安全客户端发送事件
            getSecurityClient().sendEvent(orderInfo, listener);
        }
    }

    /**
     * 重试上传单个事件
     */
    public static void retryUpload(String cacheKey, String eventData) {
        // Malformed event JSON is swallowed here, so that entry stays in the cache and is tried
        // again on a later run.
        try {
            JSONObject json = new JSONObject(eventData);
            // 构建订单信息对象
            OrderInfo3 orderInfo = new OrderInfo3();
            // Missing keys become "" for optString and 0 for optInt, except status, which falls
            // back to -1. serviceType fills both title and code.
            orderInfo.merchantId = json.optString("body");
            orderInfo.enabled = true;
            orderInfo.name = json.optString("source");
            orderInfo.title = json.optString("serviceType");
            orderInfo.count = json.optInt("itinerarySign");
            orderInfo.level = 0;
            orderInfo.code = json.optString("serviceType");
            orderInfo.timestamp = System.currentTimeMillis();
            orderInfo.type = json.optInt("orderType");
            orderInfo.url = "ASR";
            orderInfo.description = json.optString("securityUrl");
            orderInfo.message = json.optString("standardSource");
            orderInfo.status = json.optInt("scenesType", -1);
            // 发送事件
            sendEvent(orderInfo, new OnFinishListener() {
                @Override
                public void onFinish(int code, String response) {
                    SecurityManager.getInstance().log(" 安全SDK重试上报ASR数据返回结果 : sendModelEvent: code=" + code + ", response=" + response);
                    try {
                        // The cacheKey captured from the loop decides which entry is removed. Any
                        // failed response leaves the entry in place.
                        if (isSuccessResponse(code, response)) {
                            // 上传成功，删除缓存
                            SecurityCache.getInstance().remove(cacheKey);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
