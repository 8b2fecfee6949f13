/*
 * Answers data requests with user behavior or page view records. Each fetch method logs its query
 * and queues the lookup on a worker pool, then returns at once. The task gets the query bundle
 * service, runs the query and turns the list of maps into a JSON array string, which it passes to
 * nativeOnSuccess. It calls nativeOnFailed with a short message instead if the service is missing
 * or the query returns null. The callback long is never read in Java, only handed back.
 * @KeepClassMembers keeps member names through ProGuard shrinking and renaming.
 */
package com.autonavi.jni.infer;

import com.amap.api.services.support.BundleServiceManager;
import com.cynetia.navisdk.utils.AdapterLog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import proguard.annotation.KeepClassMembers;

import unnamed.QueryBundleService;
import unnamed.TaskCenter;

@KeepClassMembers
public class MLFeatureFactory {
    private static final String TAG = "MLFeatureFactory";

    public MLFeatureFactory() {
    }
    
    public void fetchBehaviorData(final String bizId, final long startTime, final long endTime, final int limit, final long callback) {
        AdapterLog.info(TAG, "fetchBehaviorData() bizId:" + bizId + " startTime:" + startTime + " endTime:" + endTime + " limit:" + limit);
        // The query runs on a pool thread, so the result arrives later through a native callback
        // rather than as a return value.
        TaskCenter.executors.workerPool.execute(1,
                new Runnable() {
                    @Override
                    public void run() {
                        QueryBundleService BehaviorCollector = BundleServiceManager.Holder.INSTANCE.getBundleService(QueryBundleService.class);
                        if (BehaviorCollector == null) {
                            nativeOnFailed(callback, "behaviorCollector null");
                            return;
                        }
                        List<Map<String, Object>> ret = BehaviorCollector.queryRecords(bizId, startTime, endTime, limit,"ALL");
                        // An empty list is not null, so it is reported as success with the string
                        // [].
                        if (ret != null) {
                            String result = new JSONArray(ret).toString();
                            nativeOnSuccess(callback, result);
                        } else {
                            nativeOnFailed(callback, "params error!");
                        }
                    }
                });
    }

    public void fetchPagePvData(final String eventType, final long startTime, final long endTime, final int limit, final long callback) {
        AdapterLog.info(TAG, "fetchPagePvData() eventType:" + eventType + " startTime:" + startTime + " endTime:" + endTime + " limit:" + limit);
        TaskCenter.executors.workerPool.execute(1,
                new Runnable() {
                    @Override
                    public void run() {
                        QueryBundleService BehaviorCollector = BundleServiceManager.Holder.INSTANCE.getBundleService(QueryBundleService.class);
                        if (BehaviorCollector == null) {
                            nativeOnFailed(callback, "behaviorCollector null");
                            return;
                        }
                        // Here the scope string ALL comes before the limit, the reverse of the
                        // queryRecords call above.
                        List<Map<String, Object>> ret  = BehaviorCollector.queryRecordsByType(eventType, startTime, endTime,"ALL", limit);
                        if (ret != null) {
                            String result = new JSONArray(ret).toString();
                            nativeOnSuccess(callback, result);
                        } else {
                            nativeOnFailed(callback, "params error!");
                        }
                    }
                });
    }

    private native void nativeOnFailed(long callback, String msg);
    private native void nativeOnSuccess(long callback, String msg);
}
