/*
 * Downloads diff bundle packages through two separate queues and records their progress so an
 * interrupted run can resume. parseResponse turns a check-update response into PatchBatch groups
 * and BundleInfo tasks and queues them in waitingTasks. startNextTask then runs them one at a
 * time, and the onStart, onProgress, onSuccess and onFailed callbacks move tasks between lists
 * until onDownloadFinished appends the finished groups. onNewConfig does the same for a config
 * payload with bundleGroups, pendingTasks and runningTasks; restorePending and the two pending
 * callbacks drive that queue, and saveDiffGroups closes it. Per-bundle states are persisted under
 * the session id, and the raw response or config is cached, so an identical payload resumes the
 * saved groups instead of rebuilding them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdevia.android.alc.api.IAlcService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 差分包下载管理类
 */
public class DiffUpdateManager implements BundleInfo.RollbackCallback, BundleInfo.TaskListener {

    /**
     * Shared by all instances and bound to the main looper, so every Listener notification posted
     * through it runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 待下载的任务
    public List<BundleInfo> pendingTasks = new ArrayList<>();
    // 下载中
    public List<BundleInfo> runningTasks = new ArrayList<>();
    // 等待下载的任务
    public List<BundleInfo> waitingTasks = new ArrayList<>();
    // 活动中的任务
    public List<BundleInfo> activeTasks = new ArrayList<>();
    // 资源包分组
    public List<PatchBatch> bundleGroups = new ArrayList<>();
    // 待下载的资源组
    public List<PatchBatch> pendingGroups = new ArrayList<>();
    // 是否有新消息
    public boolean hasNewUpdate = false;
    // 是否追加中
    public boolean isAppending = false;

    public Context context;
    // 当前更新任务是否为全量
    public boolean isFullDownload;
    /**
     * Set by onNewConfig and cleared by restoreState; addBundleFromString passes it on, and
     * isBundleEnabled reads it for "web" bundles in both pipelines.
     */
    public boolean isFullUpdate;
    /**
     * Maps each bundle key to its BundleState; the whole map is serialized as the break info
     * stored under the current session id.
     */
    public HashMap<String, BundleState> bundleStates = new HashMap<>();
    /**
     * Keys in the order they were added; isAllBundlesReady walks this list, and hasChangedBundles
     * compares incoming names against it.
     */
    public List<String> bundleNames = new ArrayList<>();
    public File diffTmpDir;
    /**
     * Set while parsing a response; checkBundleNeedDownload reads it to test whether the bundle
     * directory is complete.
     */
    public String bundleDir;
    /**
     * Set to the bundle count of the group being parsed; the rollback branch of
     * checkBundleNeedDownload decrements it.
     */
    public long remainingCount;
    /**
     * Overwritten with each group's "totalSize", so after parsing it holds the last group's value,
     * which is reported as spaceSize.
     */
    public long totalSize = 0;
    /**
     * Progress counters returned by getProgress; updateBundleNames resets them when the bundle
     * list changes.
     */
    public long downloadedBytes;
    public long downloadedCount;
    // 更新消息的发布订单号
    public String publishOrderId;
    /**
     * Holds the order id from the last config after publishOrderId has been cleared.
     */
    public String lastPublishOrderId = "";

    /**
     * Both temp directories are only described here as paths under the cache dir; nothing creates
     * them.
     */
    public DiffUpdateManager(Context context) {
        this.context = context.getApplicationContext();
        diffTmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        cpDiffTmpDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
    }

    /**
     * The notify helpers use listener without a null check; every caller checks listener before
     * posting them to mainHandler.
     */
    private void notifyAllFinished() {
        listener.onAllFinished();
    }

    private void notifyDownloadStart(long totalSize) {
        listener.onDownloadStart(totalSize);
    }

    private void notifyProgressUpdate(long downloadedCount, long totalSize) {
        listener.onProgressUpdate(downloadedCount, totalSize);
    }

    private void notifyUnzipFinished() {
        listener.onUnzipFinished();
    }

    private void notifyUnzipStart() {
        listener.onUnzipStart();
    }

    /**
     * Writes only when the config switch is on and the text is non-empty; the target is
     * diff_version.json inside the diff directory.
     */
    public final void saveBundleInfo(String bundleInfo) {
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            if (!TextUtils.isEmpty(bundleInfo)) {
                AjxFileUtils.writeData(bundleInfo, Ajx3BundleDataManager.getInstance().getDiffDirAbs()
                        + "/diff_version.json");
            }
        }
    }

    /**
     * Only the active task counts; its stored state becomes 1, the value that
     * checkBundleNeedDownload treats as a partial download.
     */
    @Override
    public void onStart(BundleInfo task, long totalSize) {

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "onStartDownLoad: " + totalSize;
        }

        if (activeTasks.contains(task)) {
            if (null != listener) {
                mainHandler.post(()-> notifyDownloadStart(totalSize));
            }
            updateBundleState(task, 1);
        }
    }

    /**
     * Keys with no stored state are ignored. After each change the whole map is serialized and
     * stored again, so progress survives a restart.
     */
    public final void updateBundleState(BundleInfo task, int stateNew) {
        BundleState state = bundleStates.get(task.bundleKey);
        if (state != null) {
            state.state = stateNew;
            String content = state.serialize(bundleStates);
            MultiCacheStore.setBundleBreakInfo(context, AppSessionManager.INSTANCE.getYyEid(), content);
        }
    }

    /**
     * Element 0 is the downloaded byte count and element 1 is the downloaded bundle count.
     */
    public long[] getProgress() {
        return new long[] {downloadedBytes, downloadedCount};
    }

    /**
     * Deletes only plain files directly inside the temp directory; subdirectories and their
     * contents are left in place.
     */
    public final void clearDiffTmpFiles() {

        if (!diffTmpDir.exists() || !diffTmpDir.isDirectory()) {
            return;
        }
        File[] files = diffTmpDir.listFiles();
        if (null == files || files.length <= 0) {
            return;
        }

        for (File file : files) {
            if (file.isFile()) {
                LoggingFileUtils.delete(file);
            }
        }
    }

    /**
     * startNextTask calls this once both waitingTasks and activeTasks are empty.
     */
    public final void onDownloadFinished() {

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  onDownloadFinished , begin to append: " + isAppending;
        }

        if (!isAppending) {
            return;
        }

        // The completion flag is first taken from every group's own state, and the append loop
        // below can still clear it.
        boolean isAllFinished = true;
        for (PatchBatch group : pendingGroups) {
            if (!group.isAllFinished()) {
                isAllFinished = false;
            }
        }

        List<BundleInfo> tasks = new ArrayList<>();
        List<PatchBatch> callFinishedGroups = new ArrayList<>();
        // Empty groups are dropped. A group whose appendPatchList returns true adds its tasks to
        // the report and is dropped; any other group stays for a later retry. Example: with groups
        // A (appends) and B (fails), A's tasks are reported, B stays in pendingGroups and the flag
        // ends false.
        for (PatchBatch group : pendingGroups) {
            if (group.tasks.size() <= 0) {
                callFinishedGroups.add(group);
                continue;
            }
            if (group.appendPatchList()) {
                tasks.addAll(group.tasks);
                callFinishedGroups.add(group);
            } else {
                isAllFinished = false;
            }
        }

        // Removal happens after the loop because removing from pendingGroups while iterating it
        // would throw ConcurrentModificationException.
        for (PatchBatch group : callFinishedGroups) {
            pendingGroups.remove(group);
        }

        // Once everything is done, the cached response and task are cleared, so the next response
        // is parsed fresh and not treated as a resume.
        if (isAllFinished) {
            MultiCacheStore.setLastCheckUpdateResponse(context, "");
            MultiCacheStore.setLastCheckUpdateTask(context, "");
        } else {
            saveGroups();
        }

        MultiCacheStore.setLoginCpState(1, context, 1);
        Ajx3BundleDataManager.getInstance().onPatchResult(tasks, "1");

        if (null != listener) {
            mainHandler.post(()-> notifyUnzipFinished());
        }

        // Cleared last, so a repeated call returns at the guard at the top.
        isAppending = false;
    }

    /**
     * 保存差分包资源数据
     */
    public final void saveDiffGroups() {

        if (!hasNewUpdate) {
            return;
        }

        // Same append logic as onDownloadFinished, applied to bundleGroups.
        boolean isAllFinished = true;
        for (PatchBatch group : bundleGroups) {
            if (!group.isAllFinished()) {
                isAllFinished = false;
            }
        }

        List<BundleInfo> tasks = new ArrayList<>();
        List<PatchBatch> callFinishedGroups = new ArrayList<>();
        for (PatchBatch group : bundleGroups) {
            if (group.tasks.size() <= 0) {
                callFinishedGroups.add(group);
                continue;
            }
            if (group.appendPatchList()) {
                tasks.addAll(group.tasks);
                callFinishedGroups.add(group);
            } else {
                isAllFinished = false;
            }
        }

        for (PatchBatch group : callFinishedGroups) {
            bundleGroups.remove(group);
        }

        // Clearing the saved config means the next onNewConfig cannot match it and rebuilds from
        // scratch; unfinished groups are saved for restoreState instead.
        if (isAllFinished) {
            BundlePrefs.setSavedConfig(context,"");
            BundlePrefs.setSavedGroups(context, "");
        } else {
            saveState();
        }

        // With the switch on, the tasks are reported through onPatchResult with "2" and a
        // performance record is added; otherwise onPatchDownloaded receives them.
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            Ajx3BundleDataManager.getInstance().onPatchResult(tasks, "2");

            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class))
                    .addALCPerformance("oneAPP","oneAPP",
                            "onDownloadFinished: " + isAllFinished + " listSize: " + tasks.size());
        } else {
            Ajx3BundleDataManager.getInstance().onPatchDownloaded(tasks);
        }
        hasNewUpdate = false;
    }

    /**
     * 当下载成功时
     */
    @Override
    public void onSuccess(BundleInfo task) {

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = " onSuccessed: " + task.bundleName;
        }

        if (activeTasks.contains(task)) {

            if (null != listener) {
                mainHandler.post(()-> notifyUnzipStart());
            }

            updateBundleState(task, 2);

            activeTasks.remove(task);
            startNextTask();
        }
    }

    /**
     * 启动新下载
     */
    public synchronized void startNextTask() {
        // The size limit of 1 makes downloads run strictly one after another, in the order they
        // were queued.
        while (waitingTasks.size() > 0 && activeTasks.size() < 1) {
            BundleInfo task = waitingTasks.remove(0);
            activeTasks.add(task);
            task.startDownload(this);
        }

        // Runs when nothing is queued or running, including when startNextTask is called with
        // empty lists.
        if (waitingTasks.size() <= 0 && activeTasks.size() <= 0) {

            if (!TextUtils.isEmpty(publishOrderId)) {

                JSONObject json = new JSONObject();
                try {
                    json.put("publishOrderId", publishOrderId);
                } catch (JSONException exception) {
                    Logger7.logException(exception);
                }

                publishOrderId = "";

                AjxLog.log("ajxHotUpdate" , json.toString());
            }

            onDownloadFinished();
        }
    }

    /**
     * 解析检查更新的响应并开始下载，返回等待下载的任务数
     */
    public int parseResponse(String response, boolean isFullUpdate,
                             BundleResultInfo resultInfo) {

        this.isFullDownload = isFullUpdate;
        // A literal "null" string counts as empty: the cached response is cleared and a null
        // result is reported.
        if (TextUtils.isEmpty(response) || "null".equals(response)) {
            MultiCacheStore.setLastCheckUpdateResponse(context, "");
            Ajx3BundleDataManager.getInstance().onPatchResult(null, "1");
            return 0;
        }

        // For an incremental update, a response that differs from the cached one discards the
        // saved task. An identical one resumes through restoreGroups, which returns 0 here; it
        // falls through to a fresh parse only when nothing was saved.
        if (!this.isFullDownload) {
            String lastResponse = MultiCacheStore.getLastCheckUpdateResponse(context);

            if (AjxDebugSettings.isDebugEnabled()) {
                String log = " received the response: "
                        + response + " , the old one: " + lastResponse;
            }

            if (!response.equals(lastResponse)) { // 响应不同的话，清空旧的缓存

                MultiCacheStore.setLastCheckUpdateTask(context, "");
                resetState();
            } else { // 内容同上一次相同，继续上次下载
                if (restoreGroups()) {
                    return 0;
                }
            }
        }

        // isAppending is set before parsing, and each early exit below clears it again.
        isAppending = true;
        resetState();
        MultiCacheStore.setLastCheckUpdateTask(context, "");
        try {
            JSONObject json = new JSONObject(response);

            if (json.has("publishOrderId")) {
                publishOrderId = json.optString("publishOrderId");
            }

            if (!json.has("groups")) {
                isAppending = false;
                Ajx3BundleDataManager.getInstance().onPatchResult(null, "1");
                return 0;
            }

            String groupsRes = json.getString("groups");
            boolean saveBundle = AppSessionManager.INSTANCE.isConfigSwitchOn();

            // bundle_info.json is written only with the switch on, a non-empty bundleInfo and
            // groups, and a non-empty "bundles" array; a bundleInfo without "bundles" throws and
            // ends the whole parse with 0.
            if (saveBundle && json.has("bundleInfo")
                    && !TextUtils.isEmpty(json.getString("bundleInfo"))
                    && !TextUtils.isEmpty(groupsRes)) {

                String content = json.getString("bundleInfo");
                JSONObject bundleJson = new JSONObject(content);
                String bundleInfo = bundleJson.getString("bundles");
                if (!TextUtils.isEmpty(bundleInfo)
                        && new JSONArray(bundleInfo).length() > 0) {

                    AjxFileUtils.writeData(json.getString("bundleInfo"),
                            Ajx3BundleDataManager.getInstance().getBundleDir()
                                    + "/bundle_info.json");
                }
            }

            if (TextUtils.isEmpty(groupsRes)) {
                isAppending = false;
                Ajx3BundleDataManager.getInstance().onPatchResult(null, "1");
                return 0;
            }

            JSONArray groups = new JSONArray(groupsRes);
            int count = groups.length();
            if (count <= 0) {
                isAppending = false;
                Ajx3BundleDataManager.getInstance().onPatchResult(null, "1");
                return 0;
            }

            for (int i = 0; i < count; ++i) {
                String item = groups.getString(i);
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                JSONObject groupJson = new JSONObject(item);
                if (!groupJson.has("bundles")) {
                    continue;
                }

                String group = groupJson.getString("bundles");
                if (TextUtils.isEmpty(group)) {
                    continue;
                }

                totalSize = groupJson.optLong("totalSize");
                JSONArray bundles = new JSONArray(group);
                // Only the first bundle of a group is checked. When its type is 1 and it has a
                // local path, the group's bundle list is saved through saveBundleInfo.
                if (bundles.length() > 0) {
                    BundleInfo bundle = new BundleInfo(context, bundles.getString(0), isFullDownload);
                    if (1 == bundle.type && !TextUtils.isEmpty(bundle.getLocalPath())) {
                        saveBundleInfo(group);
                    }
                }

                PatchBatch bundleGroup = new PatchBatch();
                // The group is registered before its tasks are added, so a group that gets no
                // tasks is still kept; onDownloadFinished drops it later.
                pendingGroups.add(bundleGroup);
                int size = bundles.length();
                bundleDir = Ajx3BundleDataManager.getInstance().getBundleDir();
                remainingCount = size;
                // Must run before the tasks are added, because checkBundleNeedDownload in
                // addBundleToGroup reads the bundleStates it loads or rebuilds.
                updateBundleNames(bundles);
                for (int j = 0; j < size; ++j) {
                    addBundleToGroup(bundles.getString(j), bundleGroup);
                }
                // Overwritten per group, so it ends as the last group's bundle count.
                resultInfo.totalNumber = size;
            }
        } catch (JSONException ignored) {
            isAppending = false;
            return 0;
        }

        resultInfo.spaceSize = totalSize;
        // The response is cached only after a full parse, so an identical response arriving later
        // resumes instead of starting over.
        MultiCacheStore.setLastCheckUpdateResponse(context, response);
        // Counted before startNextTask moves the first task into activeTasks; with 3 waiting tasks
        // this returns 3.
        int tasksCount = waitingTasks.size();
        startNextTask();
        return tasksCount;
    }

    /**
     * Resets every response group, then empties the queues; bundleStates and the saved break info
     * are left untouched.
     */
    public void resetGroups() {
        for (PatchBatch group : pendingGroups) {
            group.resetAll();
        }

        activeTasks.clear();
        waitingTasks.clear();
        pendingGroups.clear();
    }

    /**
     * 是否处于追加状态中
     */
    public boolean isAppendingMode() {
        return hasNewUpdate;
    }

    /**
     * Returns whether the task must be fetched and adjusts the progress counters to match. State 1
     * (from onStart) adds the partial file's length from cpDiffTmpDir and still downloads. State 2
     * (from onSuccess) is skipped unless every bundle is ready but the directory is incomplete;
     * then the file listing decides, and a key missing from it is rolled back. Example: totalSize
     * 1000, task.size 200 and remainingCount 5 give remainingCount 4, downloadedBytes 800,
     * downloadedCount 4, and a result of true.
     */
    public final boolean checkBundleNeedDownload(BundleInfo task) {
        BundleState state = bundleStates.get(task.bundleKey);
        boolean needDownload = true;
        if (null != state) {
            if (state.state == 2) {
                if (AjxFileUtils.isBundleComplete(bundleDir)
                    || !isAllBundlesReady()) {
                    addDownloaded(task.size);
                } else {
                    if (AjxFileUtils.listAjxFiles(bundleDir).contains(task.bundleKey)) {
                        needDownload = false;
                    } else {
                        //rollback bundle count
                        --remainingCount;
                        downloadedBytes = totalSize - task.size;
                        downloadedCount = remainingCount;
                        return true;
                    }
                }
            } else if (state.state == 1) {
                File file = new File(cpDiffTmpDir, state.name);
                downloadedBytes += file.exists() ? file.length() : 0;
            }
            // Every state-2 case that reaches this point is counted as present and not downloaded
            // again.
            if (state.state == 2) {
                needDownload = false;
            }
        }

        return needDownload;
    }

    /**
     * 设置追加状态
     */
    public void setAppending(boolean appending) {
        this.isAppending = appending;
    }

    /**
     * 恢复下载
     */
    public void resumeDownload() {

        AjxDebugSettings.isDebugEnabled();

        if (isAppendingDone()) {
            for (PatchBatch group : pendingGroups) {
                group.resetAll();
            }
            saveGroups();
        }
    }

    /**
     * Frees the single running slot so restorePending can start the next task; unlike onSuccess,
     * no bundle state is written.
     */
    @Override
    public void onPendingSuccess(BundleInfo task) {

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = " onSuccessed: " + task.bundleName;
        }

        if (runningTasks.contains(task)) {
            runningTasks.remove(task);
            restorePending();
        }
    }

    /**
     * 下载进度回调
     */
    @Override
    public void onProgress(BundleInfo task, long completeSize, long totalSize) {

        if (activeTasks.contains(task)) {
            if (null != listener) {
                mainHandler.post(() -> notifyProgressUpdate(completeSize, totalSize));
            }
        }
    }

    /**
     * 获取追加状态
     */
    public boolean isAppendingDone() {
        return isAppending;
    }

    /**
     * 当前平台是否允许更新
     */
    public final boolean isBundleEnabled(BundleInfo task) {

        String platform = "";

        if (!TextUtils.isEmpty(task.platform)) {
            platform = task.platform;
        } else {
            BundleEntry bundle = Ajx3BundleDataManager.getInstance()
                    .getBundle(task.bundleName);
            if (null != bundle) {
                platform = bundle.platform;
            }
        }

        if (TextUtils.isEmpty(platform)) {
            return true;
        }

        if ("all".equalsIgnoreCase(platform)) {
            return true;
        }

        if ("web".equalsIgnoreCase(platform)) {
            return isFullUpdate;
        }

        return true;
    }

    /**
     * Counts one bundle and its bytes toward progress.
     */
    public final void addDownloaded(long size) {
        ++downloadedCount;
        downloadedBytes += size;
    }

    /**
     * 资源包下载监听类
     */
    public interface Listener {
        /**
         * 启动下载时
         */
        void onDownloadStart(long totalSize);

        /**
         * 全部下载完成
         */
        void onAllFinished();

        /**
         * 启动解压时
         */
        void onUnzipStart();

        /**
         * 解压完成后
         */
        void onUnzipFinished();


        /**
         * 升级中
         */
        void onProgressUpdate(long totalSize, long tempSize);
    }

    /**
     * May be null; every place that posts a notification checks it first.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Acts only while a config run is in progress; it resets each config group and persists them
     * through saveState so restoreState can rebuild them.
     */
    public void pauseDownload() {

        AjxDebugSettings.isDebugEnabled();

        if (isAppendingMode()) {
            for (PatchBatch group : bundleGroups) {
                group.resetAll();
            }

            saveState();
        }
    }

    /**
     * Starts at 1 and goes up with each restoreState call; it is logged as "time" and reset to 1
     * after that log or when the config changes.
     */
    public int retryCount = 1;

    /**
     * Returns true immediately if a config run is already in progress, and false only when no
     * groups were saved. Malformed saved JSON is ignored, leaving whatever groups parsed so far,
     * and the method still returns true.
     */
    public boolean restoreState() {

        // A restored run is treated as incremental.
        isFullUpdate = false;
        retryCount += 1;

        AjxDebugSettings.isDebugEnabled();

        if (isAppendingMode()) {
            return true;
        }

        bundleGroups.clear();
        runningTasks.clear();
        pendingTasks.clear();

        String groupsRes = BundlePrefs.getSavedGroups(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  ^ ^restore: " + groupsRes;
        }

        if (TextUtils.isEmpty(groupsRes)) {
            return false;
        }

        try {
            JSONArray groups = new JSONArray(groupsRes);
            int count = groups.length();
            for (int i = 0; i < count; ++i) {
                PatchBatch group = generateGroup(groups.getString(i));
                if (null != group) {
                    bundleGroups.add(group);
                }
            }
        } catch (JSONException ignored) {
        }

        for (PatchBatch group : bundleGroups) {
            pendingTasks.addAll(group.tasks);
        }

        hasNewUpdate = true;

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  ^ ^restore begin: " + pendingTasks.size();
        }

        // The saved groups are cleared once read; pauseDownload or saveDiffGroups writes them
        // again if work remains.
        BundlePrefs.setSavedGroups(context, "");

        // With no tasks restored, this goes straight to the drained branch and saveDiffGroups.
        restorePending();

        return true;
    }

    /**
     * Works like startNextTask for the config queue. When it drains, it logs the order id together
     * with retryCount, reports it if the cloud switch is on, clears pending patches in the data
     * manager, then runs saveDiffGroups.
     */
    public final synchronized void restorePending() {
        while (pendingTasks.size() > 0 && runningTasks.size() < 1) {
            BundleInfo task = pendingTasks.remove(0);
            runningTasks.add(task);
            task.startPendingDownload(this);
        }
        if (pendingTasks.size() <= 0 && runningTasks.size() <= 0) {

            if (!TextUtils.isEmpty(publishOrderId)) {

                JSONObject json = new JSONObject();
                try {
                    json.put("publishOrderId", publishOrderId);
                    json.put("time", retryCount);
                } catch (JSONException exception) {
                    Logger7.logException(exception);
                }

                publishOrderId = "";

                AjxLog.log("ajxHotUpdate" , json.toString());

                if (CloudConfigUtils.INSTANCE.isAjxPublishStatEnabled()) {
                    Reporter.report("ajx_publish", "res_ready", json);
                }

                retryCount = 1;
            }

            Ajx3BundleDataManager.getInstance ().clearPendingPatches();
            saveDiffGroups();
        }
    }

    /**
     * 当下载失败时, 重试
     *
     * @param task 再次放到任务列表中
     */
    @Override
    public void onFailed(BundleInfo task) {
        MultiCacheStore.setLoginCpState(2, context, -1);
        if (activeTasks.contains(task)) {
            if (null != listener) {
                mainHandler.post(()-> notifyAllFinished());
            }
            updateBundleState(task, -1);
            activeTasks.remove(task);
            waitingTasks.add(0, task);
        }
    }

    /**
     * A failed config task is not requeued; the slot is freed and the queue moves on.
     */
    @Override
    public void onPendingFailed(BundleInfo task) {

        if (runningTasks.contains(task)) {
            runningTasks.remove(task);
            restorePending();
        }
    }

    /**
     * Empties the response queues without calling resetAll on their groups, unlike resetGroups.
     */
    public void resetState() {
        AjxDebugSettings.isDebugEnabled();
        activeTasks.clear();
        waitingTasks.clear();
        pendingGroups.clear();
    }

    /**
     * Returns true as soon as an incoming bundle's name is missing from bundleNames. Example:
     * stored [a, b] and incoming [a, c] gives true at c. A parse error is logged and counts as no
     * change unless a change was already found.
     */
    public final boolean hasChangedBundles(JSONArray bundles) {

        try {
            for (int j = 0; j < bundles.length(); ++j) {
                BundleState state = new BundleState(bundles.getString(j));
                if (!bundleNames.contains(state.name)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return false;
    }

    /**
     * 取消全部下载
     */
    public void stopAll() {

        AjxDebugSettings.isDebugEnabled();

        for (PatchBatch group : bundleGroups) {
            group.runAll();
        }

        pendingTasks.clear();
        runningTasks.clear();
        bundleGroups.clear();
    }

    /**
     * Builds config pipeline tasks: a task must be valid and allowed on the platform, and it is
     * then added to both pendingTasks and the group.
     */
    public final void addBundleFromString(String bundleInfo, PatchBatch bundleGroup) {
        if (TextUtils.isEmpty(bundleInfo)) {
            return;
        }
        BundleInfo task = new BundleInfo(context, bundleInfo, isFullUpdate);
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            MultiCacheStore.setBaseBundleVersion(context, task.bundleKey);
        }
        Ajx3BundleDataManager.getInstance().updateLegacyBundleInterval(task);
        if (task.isValid() && isBundleEnabled(task)) {
            pendingTasks.add(task);
            bundleGroup.addTask(task);
        }
    }

    /**
     * Returns true without changes if a response run is already active, and false when no task was
     * cached. Otherwise it rebuilds the groups, sets isAppending, clears the cache and starts
     * downloading; with no groups rebuilt, startNextTask finishes at once through
     * onDownloadFinished.
     */
    public boolean restoreGroups() {
        isFullDownload = false;

        AjxDebugSettings.isDebugEnabled();

        if (isAppendingDone()) {
            return true;
        }

        pendingGroups.clear();
        activeTasks.clear();
        waitingTasks.clear();

        String info = MultiCacheStore.getLastCheckUpdateTask(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  ^ ^restore: " + info;
        }

        if (TextUtils.isEmpty(info)) {
            return false;
        }

        try {
            JSONArray jsonArray = new JSONArray(info);
            int tasks = jsonArray.length();
            for (int i = 0; i < tasks; ++i) {
                PatchBatch group = generateGroup(jsonArray.getString(i));
                if (null != group) {
                    pendingGroups.add(group);
                }
            }
        } catch (JSONException ignored) {
        }

        for (PatchBatch group : pendingGroups) {
            waitingTasks.addAll(group.tasks);
        }

        isAppending = true;

        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  ^ ^restore begin: " + pendingTasks.size();
        }

        MultiCacheStore.setLastCheckUpdateTask(context, "");

        startNextTask();

        return true;
    }

    /**
     * With no pending groups the cached task string is cleared, so restoreGroups finds nothing to
     * resume.
     */
    public final void saveGroups() {
        if (pendingGroups.size() <= 0) {
            MultiCacheStore.setLastCheckUpdateTask(context, "");
            return;
        }
        JSONArray json = new JSONArray();
        for (PatchBatch group : pendingGroups) {
            String str = group.toString();
            if (!TextUtils.isEmpty(str)) {
                json.put(str);
            }
        }
        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  - -- - saveState: " + json.toString();
        }
    }

    // 从存储的字符串中恢复
    public final PatchBatch generateGroup(String string) {
        if (AjxDebugSettings.isDebugEnabled()) {
            String log = " BundleGroup generateFromString: " + string;
        }

        if (TextUtils.isEmpty(string)) {
            return null;
        }

        try {
            JSONArray array = new JSONArray(string);
            int count = array.length();
            List<BundleInfo> tasks = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                String str = array.getString(i);
                BundleInfo task = BundleInfo.createFromString(context, str);
                if (null != task && task.isValid()) {
                    tasks.add(task);
                }
            }

            if (tasks.size() > 0) {
                PatchBatch group = new PatchBatch();
                group.tasks = tasks;
                return group;
            }
        } catch (JSONException ignored) {
        }

        return null;
    }

    /**
     * Builds response pipeline tasks. A task joins the group if it needs download and is enabled,
     * but is queued only if checkBundleNeedDownload also agrees; otherwise its status becomes 4.
     * Because of short-circuiting, checkBundleNeedDownload, and its counter updates, run only for
     * tasks that pass the first two checks.
     */
    public final void addBundleToGroup(String bundleInfo, PatchBatch bundleGroup) {
        if (TextUtils.isEmpty(bundleInfo)) {
            return;
        }
        BundleInfo task = new BundleInfo(context, bundleInfo, isFullDownload);
        MultiCacheStore.setBaseBundleVersion(context, task.bundleKey);
        Ajx3BundleDataManager.getInstance().updateBundleInterval(task);
        if (task.isNeedDownload() && isBundleEnabled(task)) {
            bundleGroup.addTask(task);
        }
        if (task.isNeedDownload() && isBundleEnabled(task) && checkBundleNeedDownload(task)) {
            waitingTasks.add(task);
        } else {
            task.status = 4;
        }
    }

    /**
     * Saved break info is loaded only while bundleNames is empty. Everything is rebuilt, with
     * counters and states reset, when nothing was saved, the count differs or a name changed; for
     * example 3 saved names against 4 incoming forces a rebuild, while an unchanged list keeps the
     * resumed counters.
     */
    public final void updateBundleNames(JSONArray bundles) throws JSONException {
        String yyid = AppSessionManager.INSTANCE.getYyEid();
        BundleState state = new BundleState();
        String data = MultiCacheStore.getBundleBreakInfo(context, yyid);
        if (!TextUtils.isEmpty(data) && bundleNames.isEmpty()) {
            state.restoreFrom(data, bundleStates, bundleNames);
        }

        int size = bundles.length();

        if (size > 0 && (TextUtils.isEmpty(data) || bundleNames.size() != size || hasChangedBundles(bundles))) {
            downloadedBytes = 0;
            downloadedCount = 0;

            bundleNames.clear();
            bundleStates.clear();
            MultiCacheStore.setBundleBreakInfo(context, yyid, "");

            for (int i = 0; i < size; ++i) {
                state.addEntry(bundles.getString(i), bundleStates, bundleNames);
            }

            String content = state.serialize(bundleStates);
            MultiCacheStore.setBundleBreakInfo(context, yyid, content);
        }
    }


    /**
     * checkBundleNeedDownload measures partial downloads for state-1 bundles here.
     */
    public File cpDiffTmpDir;

    // 存储追加资源消息
    public final void saveState() {
        if (bundleGroups.size() <= 0) {
            BundlePrefs.setSavedGroups(context, "");
            return;
        }
        JSONArray json = new JSONArray();
        for (PatchBatch group : bundleGroups) {
            String str = group.toString();
            if (!TextUtils.isEmpty(str)) {
                json.put(str);
            }
        }
        if (AjxDebugSettings.isDebugEnabled()) {
            String log = "  - -- - saveState: " + json.toString();
        }

        BundlePrefs.setSavedGroups(context, json.length() > 0 ? json.toString() : "");
    }

    /**
     * Returns true only if every listed bundle has state 2; with an empty bundleNames it returns
     * true.
     */
    public final boolean isAllBundlesReady() {

        for (int i = 0; i < bundleNames.size(); ++i) {
            BundleState state = bundleStates.get(bundleNames.get(i));
            if (state.state != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param isFullUpdate 是否为全量更新
     */
    public void onNewConfig(String json, boolean isFullUpdate) {

        this.isFullUpdate = isFullUpdate;
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            BundlePrefs.setSavedConfig(context,"");
            Ajx3BundleDataManager.getInstance().onPatchDownloaded(null);
            return;
        }

        if (!this.isFullUpdate) {
            String old = BundlePrefs.getSavedConfig(context);
            if (!json.equals(old)) {
                // 如果json配置有更新，则需要重新下载配置
                retryCount = 1;
                BundlePrefs.setSavedGroups(context, "");
                stopAll();
            } else {
                // 如果已下载过配置则不需要重新下载配置
                if (restoreState()) {
                    Ajx3BundleDataManager.getInstance().sendStateMessage("0");
                    return;
                }
            }
        }

        // hasNewUpdate is set before parsing, and each early exit clears it again.
        hasNewUpdate = true;

        stopAll();

        // Leftover groups are dropped and stale temp files deleted before the new config is
        // parsed.
        clearDiffTmpFiles();

        BundlePrefs.setSavedGroups(context, "");

        try {
            JSONObject root = new JSONObject(json);
            if (root.has("publishOrderId")) {
                // The chained assignment keeps a copy in lastPublishOrderId after publishOrderId
                // is cleared on drain.
                lastPublishOrderId = publishOrderId = root.optString("publishOrderId");
            }

            if (!root.has("groups")) {
                hasNewUpdate = false;
                Ajx3BundleDataManager.getInstance().onPatchDownloaded(null);
                return;
            }

            String content = root.getString("groups");
            if (TextUtils.isEmpty(content)) {
                hasNewUpdate = false;
                Ajx3BundleDataManager.getInstance().onPatchDownloaded(null);
                return;
            }

            JSONArray groups = new JSONArray(content);
            int groupsSize = groups.length();
            if (groupsSize <= 0) {
                hasNewUpdate = false;
                Ajx3BundleDataManager.getInstance().onPatchDownloaded(null);
                return;
            }


            for (int kk = 0; kk < groupsSize; ++kk) {

                String item = groups.getString(kk);

                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                JSONObject jsonObject = new JSONObject(item);

                if (!jsonObject.has("bundles")) {
                    continue;
                }

                String group = jsonObject.getString("bundles");
                if (TextUtils.isEmpty(group)) {
                    continue;
                }

                JSONArray bundles = new JSONArray(group);
                if (bundles.length() > 0) {
                    // Every non-empty group's bundle list goes to saveBundleInfo, with no type
                    // check, unlike parseResponse.
                    saveBundleInfo(group);
                }

                PatchBatch bundleGroup = new PatchBatch();
                bundleGroups.add(bundleGroup);
                int size = bundles.length();

                for (int j = 0; j < size; ++j) {
                    addBundleFromString(bundles.getString(j), bundleGroup);
                }
            }
        } catch (JSONException ignored) {
            // On malformed JSON, state "0" is sent instead of a download result, and the config is
            // not saved.
            hasNewUpdate = false;
            Ajx3BundleDataManager.getInstance().sendStateMessage("0");
            return;
        }

        // The config is saved only after a full parse. restorePending then starts the first task,
        // or finishes at once through saveDiffGroups if no task was queued.
        BundlePrefs.setSavedConfig(context, json);
        restorePending();
    }
}
