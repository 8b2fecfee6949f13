/*
 * Estimates server time from one blocking request and publishes the estimate to static fields here
 * and in ServerTimeSync; syncTimeAsync runs the same call on a log thread pool.
 */
package com.amap.api.services.support;

import android.content.Context;

import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.network.request.BaseResult;
import com.cynetia.solution.network.request.RequestConfig;
import com.cynetia.solution.time.TimeSyncResponse;

import org.json.JSONObject;

public final class TimeSyncUtil  {
    
    public static volatile long serviceEndTime;
    public static long localSyncTime;
    public static boolean futureDetected;

    public static void syncTime(Context context) {

        RequestConfig<Void, TimeSyncResponse> request = new TimeSyncRequest(context);
        try {
            long st = System.currentTimeMillis();
            TimeSyncResponse syncResponse = request.getData();
            localSyncTime = System.currentTimeMillis();
            long delay = localSyncTime - st;
            // A round trip over 2000 ms is discarded: only a warning is recorded and the earlier
            // estimate stays, although localSyncTime has already been overwritten.
            if (delay > 2000) {
                String detail = "startQueryTime:" + st + "|delayTime:" + delay;
                LogDispatcher.record(ALCLogLevel.LOG_WARN, "TimeSyncUtil", "syncTime", "netDelay", detail);
                return;
            }

            BaseResult result = (BaseResult) syncResponse.data;
            if (result != null && result.extra != null) {
                JSONObject jsonObject = new JSONObject(result.extra);
                long endTime = jsonObject.optLong("serviceEndTime");
                if (endTime > 0) {
                    // Half the round trip is added to cover the reply's travel time; for example,
                    // endTime 1,000,000 and delay 400 give 1,000,200.
                    serviceEndTime = endTime + delay / 2;
                    ServerTimeSync.serverTime = serviceEndTime;
                    ServerTimeSync.localSyncTime = localSyncTime;
                    String detail = "serviceEndTime:" + serviceEndTime
                            + "|mSyncLocalTime:" + localSyncTime
                            + "|delayTime:" + delay;
                    LogDispatcher.record(ALCLogLevel.LOG_INFO, "TimeSyncUtil", "syncTime", "check", detail);
                    // 1.记一条，看偏差
                    if (Math.abs(localSyncTime - serviceEndTime) > 5000) {
                        LogDispatcher.recordImmediate(ALCLogLevel.LOG_WARN, "TimeSyncUtil", "syncTime", "", "sync time");
                    }
                    // 2.本地时间超前于服务端，记一条
                    if (localSyncTime - serviceEndTime > 5000) {
                        LogDispatcher.recordImmediate(ALCLogLevel.LOG_WARN, "TimeSyncUtil", "syncTime", "", "sync time future");
                        futureDetected = true;
                        ServerTimeSync.localClockAhead = true;
                    }
                }
            } else {
                BusinessLogUtils.logDebug("TimeSyncUtil", "syncTime", "resultIsNull");
            }
        } catch (Exception e) {
            SExceptionLog.e("TimeSyncUtil", "syncTime", e);
        }
    }

    public static void syncTimeAsync(final Context context){
        ThreadPoolExecutorUtil.getInstance().executeLog(()->{
            syncTime(context);
        });
    }
}
