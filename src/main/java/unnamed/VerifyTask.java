/*
 * Represents one verification job: a parameter map, a list of result callbacks, an optional upload
 * payload and an optional pre-action, plus a static priority-sorted queue of jobs. start either
 * verifies at once or first uploads the payload's files on TaskExecutor. The upload callback then
 * calls runVerify, so verification follows the upload whether or not every file succeeded, unless
 * a callback asks to stop. setParams stores callbackDispatcher in the map under
 * zimValidateCallback, so whatever reads that entry reaches every registered callback. doVerify
 * hands the map and its APICallback to ApiRouter.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * 就是一个检测任务
 *
 */
public class VerifyTask {

    /**
     * Defaults to -1; enqueue sorts higher values first, and no setter is shown here.
     */
    public int priority = -1;
    public Map<String, Object> verifyParams;
    /**
     * Copy-on-write, so callbacks can be added while the dispatcher iterates; each loop sees a
     * snapshot of the list.
     */
    public List<ValidateCallback> callbacks = new CopyOnWriteArrayList<>();


    // 任务队列
    public volatile static List<VerifyTask> verifyTaskQueue = new CopyOnWriteArrayList<>();


    /**
     * 上传场景的内容信息，传空跳过上传步骤
     */
    public UploadContent uploadContent;  // 描述需要被上传的设备媒体信息。

    // 将各事件分发给所有已注册的回调
    public VerifyCallbackAdapter callbackDispatcher = new VerifyCallbackAdapter() {
        @Override
        public void onSuccess() {
            for (ValidateCallback callback : callbacks) {
                callback.onSuccess();
            }
        }

        @Override
        public void onContentUploadSuccess() {
            for (ValidateCallback callback : callbacks) {
                // Upload events reach only callbacks that extend VerifyCallbackAdapter; plain
                // ValidateCallbacks never see them.
                if (callback instanceof VerifyCallbackAdapter) {
                    ((VerifyCallbackAdapter) callback).onContentUploadSuccess();
                }
            }
        }

        @Override
        public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> failures) {
            // Every adapter is called, but each answer overwrites the previous one, so the last
            // adapter in the list decides; with no adapters the result is false.
            boolean avoidCallback = false;
            for (ValidateCallback callback : callbacks) {
                if (callback instanceof VerifyCallbackAdapter) {
                    avoidCallback = ((VerifyCallbackAdapter) callback).onContentUploadFailed(VerifyTask.this, failures);
                }
            }
            return avoidCallback;
        }

        @Override
        public void onExtraContentUploadSuccess() {
            for (ValidateCallback callback : callbacks) {
                if (callback instanceof VerifyCallbackAdapter) {
                    ((VerifyCallbackAdapter) callback).onExtraContentUploadSuccess();
                }
            }
        }

        @Override
        public boolean onExtraContentUploadFailed() {
            // Same rule as above: the last adapter's answer is the one returned.
            boolean avoidCallback = false;
            for (ValidateCallback callback : callbacks) {
                if (callback instanceof VerifyCallbackAdapter) {
                    avoidCallback = ((VerifyCallbackAdapter) callback).onExtraContentUploadFailed();
                }
            }
            return avoidCallback;
        }

        @Override
        public void onValidateFail(String errorCode, String message, String backgroundColor) {
            for (ValidateCallback callback : callbacks) {
                callback.onValidateFail(errorCode, message, backgroundColor);
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            for (ValidateCallback callback : callbacks) {
                callback.onError(errorCode, errorMessage);
            }
        }

        @Override
        public void onServerError(String errorCode, String errorMessage) {
            for (ValidateCallback callback : callbacks) {
                callback.onServerError(errorCode, errorMessage);
            }
        }

        @Override
        public void onNextVerify(int next, String code) {
            for (ValidateCallback callback : callbacks) {
                callback.onNextVerify(next, code);
            }
        }
    };


    public Runnable preAction;

    /**
     * This and the static wrappers below let the anonymous upload callbacks reach instance members
     * through an explicit task reference.
     */
    public static void runVerify(final VerifyTask task) {
        task.doVerify();
    }

    /**
     * Only logs how many tasks were left before emptying the queue; it does not run or notify
     * them.
     */
    public static void clearTasks() {
        if (verifyTaskQueue.size() > 0) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "leftTask", String.valueOf(verifyTaskQueue.size()));
        }
        verifyTaskQueue.clear();
    }

    public static String getErrorCode(VerifyTask task, int errorCode) {
        return task.mapErrorCode(errorCode);
    }

    public static void uploadTask(VerifyTask task) {
        task.uploadFiles();
    }

    public static List getCallbacks(VerifyTask task) {
        return task.callbacks;
    }

    public static VerifyCallbackAdapter getCallbackDispatcher(VerifyTask task) {
        return task.callbackDispatcher;
    }

    public static Map paramsOf(VerifyTask task) {
        return task.verifyParams;
    }

    /**
     * 合理调度任务
     */
    public static void enqueue(VerifyTask task) {
        // A null task is ignored silently.
        if (task == null) {
            return;
        }
        verifyTaskQueue.add(task);
        // The queue is re-sorted after every add by descending priority, and the sort is stable.
        // For example, adding priorities 1, 3, 1 gives 3, 1, 1, with the first 1 still ahead of
        // the second.
        if (verifyTaskQueue.size() > 1) {
            Collections.sort(verifyTaskQueue, new Comparator<VerifyTask>() {
                @Override
                public int compare(VerifyTask task1, VerifyTask task2) {
                    return task2.getPriority() - task1.getPriority();
                }
            });
        }
    }

    public Map<String, Object> getVerifyParams() {
        return verifyParams;
    }

    public int getPriority() {
        return priority;
    }

    public VerifyTask setUploadContent(UploadContent uploadContent) {
        this.uploadContent = uploadContent;
        return this;//保留了 返回值，以便继续进行其他链式调用
    }


    /**
     *  有待上传的内容时先上传文件再验证，否则直接验证
     */
    public void start() {
        // With no content, null items or an empty list, verification runs synchronously on the
        // caller's thread; extra items alone never trigger an upload here.
        if (uploadContent == null || uploadContent.getItems() == null || uploadContent.getItems().size() <= 0) {
            doVerify();
        } else {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    uploadTask(VerifyTask.this);
                }
            });
        }
    }

    public VerifyTask addCallback(ValidateCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public final void uploadFiles() {
        // Without content the event is logged, and the method returns without verifying or
        // notifying callbacks.
        if (uploadContent == null) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "errMsg", "uploadOSSContentNull");
            return;
        }
        // Both upload methods reset and refill the same singleton manager before uploading.
        OssUploadManager.getInstance().reset();
        if (uploadContent.getItems() != null && uploadContent.getItems().size() > 0) {
            for (OssUploadManager.UploadFile mediaItem : uploadContent.getItems()) {
                OssUploadManager.getInstance().addFile(mediaItem);
            }
        }
        // Extra items join the main upload only when the content is verbose; otherwise they are
        // left for uploadExtraFiles.
        if (uploadContent.isVerbose() && uploadContent.getExtraItems() != null && uploadContent.getExtraItems().size() > 0) {
            for (OssUploadManager.UploadFile mediaItem : uploadContent.getExtraItems()) {
                OssUploadManager.getInstance().addFile(mediaItem);
            }
        }
        OssUploadManager.getInstance().classifyAndUpload(new OssUploadManager.UploadCallback() {

            // Starts as Z6004 and is replaced by the code of each failing file, so onError below
            // reports the last failure's code.
            public String errorCode = "Z6004";
            public List<Pair<Integer, String>> failures = new ArrayList<>();
            public Set<String> errorCodes = new HashSet<>();

            @Override
            public void onComplete(int total, int success, String targetBucket, String[] message) {
                if (message != null) {
                    RecordService.getInstance().recordEvent(2, "uploadFilesForValidate", message);
                }
                // An empty bucket from the uploader falls back to the manager's configured bucket
                // name, which is then passed to setLanguage.
                if (TextUtils.isEmpty(targetBucket)) {
                    targetBucket = FaceVerifyManager.getInstance().getOssBucketName();
                }
                FaceVerifyManager.getInstance().setLanguage(targetBucket);
                // On full success the retry flag is cleared both on the content's callback and,
                // when present, in the params map that verification will read.
                if (success == total) {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileSuccess", "count", success + "");
                    getCallbackDispatcher(VerifyTask.this).onContentUploadSuccess();
                    uploadContent.getCallback().setOssErrorRetry(false);
                    if (paramsOf(VerifyTask.this) != null) {
                        paramsOf(VerifyTask.this).put("ossErrorRetry", false);
                    }
                } else {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileFailed", "count", success + "", "code", errorCodes.toString());
                    // Each failure is listed as its index plus '/fileType/filePath'. If the last
                    // adapter returns true, all callbacks get onError with errorCode, and
                    // verification is skipped.
                    boolean avoidCallback = getCallbackDispatcher(VerifyTask.this).onContentUploadFailed(VerifyTask.this, failures);
                    if (avoidCallback) { //如果返回true 验证报错出错啦~
                        getCallbackDispatcher(VerifyTask.this).onError(errorCode, null);
                        return;
                    }
                    // Only a Z6004 failure, such as one from index 0, sets the retry flag; other
                    // codes leave it unchanged.
                    if (errorCodes.contains("Z6004")) {
                        uploadContent.getCallback().setOssErrorRetry(true);
                        if (paramsOf(VerifyTask.this) != null) {
                            paramsOf(VerifyTask.this).put("ossErrorRetry", true);
                        }
                    }
                }
                // Reached after full success, or after a partial failure that no adapter vetoed.
                runVerify(VerifyTask.this);  //进一步验证
            }

            @Override
            public boolean onFileSuccess(int index, String fileType, String filePath) {
                return false;
            }

            @Override
            public boolean onFileError(int index, String fileType, String filePath, String errorMessage) {
                // The file index is mapped through mapErrorCode, so index 1 gives Z5112; a file
                // whose path starts with the configured prefix gets Z6005 instead.
                errorCode = getErrorCode(VerifyTask.this, index);
                failures.add(new Pair<Integer, String>(index, "/" + fileType + "/" + filePath));
                OSSConfig config = FaceVerifyManager.getInstance().getDtOssConfig();
                if (filePath != null && config != null && !TextUtils.isEmpty(config.chameleonFileNamePrefix)) {
                    if (filePath.startsWith(config.chameleonFileNamePrefix)) {
                        errorCode = "Z6005";
                        errorCodes.add("Z6005");
                    } else {
                        errorCodes.add(errorCode);
                    }
                } else {
                    errorCodes.add(errorCode);
                }
                RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx", index + "", "fileName", filePath, "errMsg", errorMessage, "errCode", errorCode);
                // An InvalidAccessKeyId message, in any letter case, sends Z6003 to all callbacks
                // at once; this is the only case that returns true.
                if ("InvalidAccessKeyId".equalsIgnoreCase(errorMessage)) {
                    getCallbackDispatcher(VerifyTask.this).onError("Z6003", errorMessage);
                    return true;
                }
                return false;
            }

            @Override
            public void onMessage(String[] message) {
                if (message != null) {
                    RecordService.getInstance().recordEvent(2, "uploadFilesError", message);
                }
            }
        });
    }

    /**
     * 设置前置动作（可选）
     */
    public VerifyTask setPreAction(Runnable preAction) {
        this.preAction = preAction;
        return this;
    }

    /**
     * 上传扩展内容
     */
    public void uploadExtraFiles() {
        // Without content nothing is uploaded and no callback fires.
        if (uploadContent == null) {
            return;
        }
        OssUploadManager.getInstance().reset();
        if (uploadContent.getExtraItems() != null && uploadContent.getExtraItems().size() > 0) {
            for (OssUploadManager.UploadFile mediaItem : uploadContent.getExtraItems()) {
                OssUploadManager.getInstance().addFile(mediaItem);
            }
        }
        OssUploadManager.getInstance().classifyAndUpload(new OssUploadManager.UploadCallback() {

            public String errorCode = "Z6004";

            @Override
            public boolean onFileError(int idx, String fileType, String fileName, String errMsg) {
                errorCode = getErrorCode(VerifyTask.this, idx);
                RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx", idx + "", "fileName", fileName, "errMsg", errMsg, "errCode", errorCode);
                // 扩展内容上传出错不影响验证结果
                return false;
            }

            // Unlike uploadFiles, this never calls runVerify, and the adapters' answer from
            // onExtraContentUploadFailed is ignored. The logged errorCode is that of the last
            // failed file, or Z6004 if no file reported an error.
            @Override
            public void onComplete(int total, int success, String targetBucket, String[] message) {
                if (success == total) {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileSuccess", "count", success + "");
                    getCallbackDispatcher(VerifyTask.this).onExtraContentUploadSuccess();
                } else {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileFailed", "count", success + "", "code", errorCode);
                    getCallbackDispatcher(VerifyTask.this).onExtraContentUploadFailed();
                }
            }

            @Override
            public boolean onFileSuccess(int idx, String fileType, String fileName) {
                return false;
            }

            @Override
            public void onMessage(String[] message) {
                if (message != null) {
                    RecordService.getInstance().recordEvent(2, "uploadFilesError", message);
                }
            }
        });
    }

    /**
     * A ValidateCallback already stored under zimValidateCallback is removed and registered, then
     * replaced by callbackDispatcher. If the stored value is not a ValidateCallback, the cast
     * fails after the removal; the error is recorded, and the dispatcher is still stored. The map
     * is kept by reference, so later puts such as ossErrorRetry change the caller's map too.
     */
    public VerifyTask setParams(Map<String, Object> params) {
        this.verifyParams = params;
        try {
            if (params.containsKey("zimValidateCallback")) {
                addCallback((ValidateCallback) params.remove("zimValidateCallback"));

            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        params.put("zimValidateCallback", callbackDispatcher);
        return this;
    }

    public final void doVerify() {
        // Without params, all callbacks get Z1027, and neither the pre-action nor the router runs.
        if (this.verifyParams == null) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "msg", "verifyNull");
            callbackDispatcher.onError("Z1027", null);
            return;
        }
        // The pre-action runs synchronously on the calling thread, right before routing.
        if (preAction != null) {
            preAction.run();
        }
        // The params entry named callback must hold an APICallback or be absent; anything else
        // fails the cast.
        ApiRouter.getInstance().handleResponse(verifyParams, (APICallback) verifyParams.get("callback"));
    }

    public final String mapErrorCode(int index) {
        // Index 0 gives Z6004, 1 gives Z5112, 2 gives Z5113, 5 gives Z5114 and 6 gives Z5116; any
        // other index, such as 3 or -1, gives Z1012.
        return index == 0 ? "Z6004" : (index == 2 ? "Z5113" : (index == 1 ? "Z5112" : (index == 5 ? "Z5114" : (index == 6 ? "Z5116" : "Z1012"))));
    }

    /**
     * Adds the upload events with empty defaults; returning true from onContentUploadFailed makes
     * uploadFiles report an error instead of verifying.
     */
    public abstract static class VerifyCallbackAdapter implements ValidateCallback {
        public void onContentUploadSuccess() {
        }

        public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> failures) {
            return false;
        }

        public void onExtraContentUploadSuccess() {
        }

        public boolean onExtraContentUploadFailed() {
            return false;
        }


    }


}
