/*
 * Runs a serial rollback of bundles through one shared instance. startRollback sorts the given
 * list into rollbackBundles, which holds everything to report, and pendingQueue, which holds those
 * to run. It then runs one bundle at a time, and each completion callback starts the next. When
 * the queue is empty, pending patches are cleared, the run's non-skipped bundles are recorded as a
 * JSON string plus a group, and rollbackBundles goes to Ajx3BundleDataManager to be applied or
 * marked ready.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleRollbackManager {

    /** 待回滚队列 */
    public volatile Deque<BundleInfo> pendingQueue = new ArrayDeque<>();

    /** 所有需要回滚的 bundle，用于最终上报 */
    public final List<BundleInfo> rollbackBundles = new ArrayList<>();

    /**
     * Set only when the queue has work and cleared once reporting ends. While it is true,
     * startRollback returns at once.
     */
    public volatile boolean running = false;

    // ==================== 单例（Holder 模式） ====================

    public static BundleRollbackManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final BundleRollbackManager instance = new BundleRollbackManager();

        public static BundleRollbackManager getInstance() {
            return instance;
        }
    }

    /**
     * 对外入口：传入需要回滚的 bundle 列表
     * @param bundleInfoList 需要回滚的 bundle 列表
     */
    public void startRollback(List<BundleInfo> bundleInfoList) {
        if (running) {
            return;
        }
        // rollbackBundles is cleared here, so each new run reports only its own bundles.
        rollbackBundles.clear();
        collectRollbackBundles(bundleInfoList);
        if (pendingQueue.isEmpty()) {
            // 没有需要回滚的，直接进入上报
            Ajx3BundleDataManager.getInstance().clearPendingPatches();
            reportRollback();
            return;
        }
        // 启动队列消费
        running = true;
        rollbackNext();
    }


    /**
     * A null list throws NullPointerException. Skipped bundles get state 4 and are only reported,
     * not queued. Valid bundles that need rollback are both reported and queued. All others are
     * dropped.
     */
    public final void collectRollbackBundles(List<BundleInfo> bundleInfosJSON) {
        for (BundleInfo info : bundleInfosJSON) {
            if (info.skipDownload) {
                info.state = 4;
                rollbackBundles.add(info);
            } else if (info.isValid() && needsRollback(info)) {
                rollbackBundles.add(info);
                pendingQueue.add(info);
            }
        }
    }

    public final void rollbackNext() {
        BundleInfo next = pendingQueue.poll();
        if (next != null) {
            next.run(rollbackCallback);
        }
    }

    /**
     * 串行队列消费完毕后的上报阶段
     */
    public final void reportRollback() {
        buildRollbackInfo();
        // The session check decides whether patches are applied now or only announced as ready.
        if (AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()) {
            Ajx3BundleDataManager.getInstance().applyPatches(rollbackBundles);
        } else {
            Ajx3BundleDataManager.getInstance().onPatchesReady(rollbackBundles);
        }

        running = false;
    }

    /** 串行回滚回调，执行完毕后驱动队列继续消费 */
    public BundleInfo.RollbackCallback rollbackCallback = new BundleInfo.RollbackCallback() {
        @Override
        public void onSuccess(BundleInfo info) {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "PatchRunCallBack");
            map.put("result", "onSuccesses");
            map.put("info", info.fileName);
            AjxLog.log("ajxBundleRollBack", map);
            BundleRollbackManager.this.drainQueue();
        }

        @Override
        public void onFailed(BundleInfo info) {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "PatchRunCallBack");
            map.put("result", "onFailed");
            map.put("info", info.fileName);
            AjxLog.log("ajxBundleRollBack", map);
            BundleRollbackManager.this.drainQueue();
        }
    };

    /**
     * 构建并保存回滚信息
     */
    public final void buildRollbackInfo() {
        // Skips null and skipDownload entries. Example: [A(skip), B, C] appends one JSON string
        // holding two {bundleName, fileName} objects and the group [B, C]. If every entry is
        // skipped, nothing is appended.
        JSONArray array = new JSONArray();
        List<BundleInfo> bundleInfoList = new ArrayList<>();
        for (BundleInfo info : rollbackBundles) {
            if (info == null || info.skipDownload) {
                continue;
            }
            bundleInfoList.add(info);
            JSONObject item = new JSONObject();
            try {
                item.put("bundleName", info.bundleName);
                item.put("fileName", info.fileName);
            } catch (JSONException e) {
                Logger7.logException(e);
            }
            array.put(item);
        }

        if (array.length() > 0) {
            Ajx3BundleDataManager.getInstance().getPendingPatchList().add(array.toString());
            Ajx3BundleDataManager.getInstance().getPendingPatchGroups().add(bundleInfoList);
        }
    }

    public final void drainQueue() {
        if (pendingQueue.isEmpty()) {
            running = false;
            // Cleared before reportRollback, so the clear happens before buildRollbackInfo adds
            // this run's entries.
            Ajx3BundleDataManager.getInstance().clearPendingPatches();
            reportRollback();
        } else {
            rollbackNext();
        }
    }

    /** 判断该 bundle 是否需要回滚 */
    public final boolean needsRollback(BundleInfo info) {
        String bundleConfig = "";
        if (!TextUtils.isEmpty(info.bundleType)) {
            bundleConfig = info.bundleType;
        } else {
            // 从已有配置中查找 bundle 类型，可能为 null
            BundleEntry bundleEntry = Ajx3BundleDataManager.getInstance().getBundle(info.bundleName);
            if (bundleEntry != null) {
                bundleConfig = bundleEntry.bundleType;
            }
        }
        if (TextUtils.isEmpty(bundleConfig)) {
            // 没有类型信息时需要回滚
            return true;
        }
        // 只有类型为 web 的包不回滚
        if ("all".equalsIgnoreCase(bundleConfig)) {
            return true;
        }
        if (!"web".equalsIgnoreCase(bundleConfig)) {
            return true;
        }
        return false;
    }

}
