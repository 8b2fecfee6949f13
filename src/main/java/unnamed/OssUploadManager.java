/*
 * Collects files to upload in a shared singleton, sorts them into three lists and uploads them in
 * ordered phases: chameleon files first, then required files, then optional files.
 * classifyAndUpload fills the lists and starts phase 0. Each phase uploads its files one by one
 * through ApiRouter, and its completion feeds stepHandler, which picks the next phase. If a
 * required file fails, the required phase is rerun once after switchToBackup points the OSS config
 * at the backup bucket and endpoint. The run ends with one onComplete on the caller's callback,
 * carrying counts and a key/value debug array.
 */
package unnamed;

import android.text.TextUtils;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * OSS 上传协调管理器
 * <p>
 * 负责文件分类（chameleon 文件/必传件/可选件）、
 * 阶梯式上传（chameleon 文件 → 必传件 → 可选件）以及备用 OSS 切换逻辑。
 */
public class OssUploadManager {
    /**
     * One file to upload. fileName, content and the first file's ossConfig go into the request;
     * sequence and dir are only handed back to callbacks, and sequence also advances the counter
     * in addFile.
     */
    public static class UploadFile {
        public int sequence;
        public String dir;
        public String fileName;
        public byte[] content;
        public OSSConfig ossConfig;
        public boolean required; // 是否必传文件

        public UploadFile(int seq, String dir, String name,
                          byte[] content, OSSConfig config, boolean required) {
            this.sequence = seq;
            this.dir = dir;
            this.fileName = name;
            this.content = content;
            this.ossConfig = config;
            this.required = required;
        }
    }

    /**
     * allFiles receives every added file, and classifyAndUpload copies each one into exactly one
     * of the three category lists.
     */
    public ArrayList<UploadFile> allFiles = new ArrayList<>();
    public ArrayList<UploadFile> chameleonFiles = new ArrayList<>();
    public ArrayList<UploadFile> optionalFiles = new ArrayList<>();
    public ArrayList<UploadFile> requiredFiles = new ArrayList<>();

    /**
     * The counter starts at 1000, so the first nextSequence returns 1001 unless addFile has moved
     * it.
     */
    public AtomicInteger sequenceCounter = new AtomicInteger(1000);

    /**
     * Guards adding to and replacing the lists and submitting upload tasks; the uploads themselves
     * run outside it.
     */
    public final Object lock = new Object();
    /**
     * Accumulates successes across all phases of one run and is reported in the final onComplete.
     */
    public int uploadedCount = 0;
    public List<String> failedRequiredFiles = new ArrayList<>();
    public List<String> failedOptionalFiles = new ArrayList<>();
    public boolean usingBackup = false;

    public static OssUploadManager instance = new OssUploadManager();

    public static OssUploadManager getInstance() {
        return instance;
    }

    public void addFile(UploadFile file) {
        if (file == null) {
            return;
        }
        synchronized (lock) {
            allFiles.add(file);
        }
        // Keeps generated sequences above added ones: with the counter at 1000, adding sequence
        // 1005 sets it to 1006, and nextSequence then returns 1007.
        if (file.sequence > sequenceCounter.get()) {
            sequenceCounter.set(file.sequence + 1);
        }
    }

    public ArrayList<UploadFile> getAllFiles() {
        return allFiles;
    }

    public int nextSequence() {
        return sequenceCounter.incrementAndGet();
    }

    /**
     * 将文件分类为 chameleon 文件、必传件和可选件，然后启动阶段 0 上传
     */
    public void classifyAndUpload(UploadCallback callback) {
        // 重置状态
        uploadedCount = 0;
        // uploadedCount and usingBackup start fresh here, but the category lists are only appended
        // to. Unless reset runs before a second classification, files from the earlier run are
        // uploaded again.
        usingBackup = false;

        // 分类文件
        for (UploadFile file : allFiles) {
            // 使用文件对应的 ossConfig 进行分类
            OSSConfig fileOssConfig = file.ossConfig;
            // A file whose name starts with its own config's chameleon prefix goes to phase 0
            // whatever its required flag says.
            boolean isChameleon = file.fileName != null
                    && fileOssConfig.chameleonFileNamePrefix != null
                    && file.fileName.startsWith(fileOssConfig.chameleonFileNamePrefix);
            if (isChameleon) {
                chameleonFiles.add(file);
            } else {
                if (file.required) {
                    requiredFiles.add(file);
                } else {
                    optionalFiles.add(file);
                }
            }
        }

        // 启动上传
        uploadPhase(0, stepHandler, callback);
    }

    /**
     * 重置所有文件列表
     */
    public void reset() {
        clearLists();
    }

    /**
     * 清空所有文件列表
     */
    public void clearLists() {
        synchronized (lock) {
            allFiles = new ArrayList<>();
            chameleonFiles = new ArrayList<>();
            requiredFiles = new ArrayList<>();
            optionalFiles = new ArrayList<>();
        }
    }

    // 切换到备用 OSS 配置
    public boolean switchToBackup() {
        // Backup values come only from the first required file's config, so with no required files
        // this returns false.
        String backUpOcketName = "";
        String backupOssEndPoint = "";
        if (requiredFiles.size() > 0 && requiredFiles.get(0).ossConfig != null) {
            backUpOcketName = requiredFiles.get(0).ossConfig.backupBucketName;
            backupOssEndPoint = requiredFiles.get(0).ossConfig.backupOssEndPoint;
        }
        // 如果都有设置
        if (!TextUtils.isEmpty(backUpOcketName) && !TextUtils.isEmpty(backupOssEndPoint)) {
            if (requiredFiles.size() > 0 && requiredFiles.get(0).ossConfig != null) {
                // uploadFiles uses the first file's config for every file in a list, so rewriting
                // that one config redirects the whole phase. These OSSConfig objects are changed
                // in place, and nothing here restores them, not even when usingBackup is reset.
                requiredFiles.get(0).ossConfig.BucketName = backUpOcketName;
                requiredFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
            }
            if (optionalFiles.size() > 0 && optionalFiles.get(0).ossConfig != null) {
                optionalFiles.get(0).ossConfig.BucketName = backUpOcketName;
                optionalFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
            }
            usingBackup = true;
            return true;
        }
        return false;
    }

    public void notifyCallback(UploadCallback callback, String bucketName) {
        // Reports allFiles.size() as the total and uploadedCount as successes, plus a flat
        // key/value array, for example
        // {"optionalsCount","2","requiredsCount","3","failedRequiredFiles","null",...}, where an
        // empty failure list appears as the string "null".
        callback.onComplete(allFiles.size(), uploadedCount, bucketName, new String[]{"optionalsCount",
                String.valueOf(optionalFiles.size()), "requiredsCount", String.valueOf(requiredFiles.size()), "failedRequiredFiles", failedRequiredFiles.size() == 0 ? "null" : failedRequiredFiles.toString(),
                "failedOptionalFiles", failedOptionalFiles.size() == 0 ? "null" : failedOptionalFiles.toString(), "useBackup", usingBackup ? "YES" : "NO"});
    }

    // 处理上传的步骤
    // step: 0: chameleon 文件阶段结束，1: 必传件阶段结束(失败时可能切换备份)，其他: 可选件阶段结束
    public UploadStepHandler stepHandler = new UploadStepHandler() {
        @Override
        public void onStep(int step, int succeed, int failed, UploadCallback callback) {
            // Counts are not used for step 0, so chameleon failures never stop the run.
            if (step == 0) {
                // 阶段 0 结束，无论成功失败都进入下一阶段
                // 上传必传件
                uploadPhase(1, stepHandler, callback);
            } else if (step == 1) {
                // Phase 1 calls onStep with (succeed, count), so failed holds the total here.
                // Equality means every required file succeeded, e.g. 3 of 3; an empty list gives 0
                // == 0.
                if (failed == succeed) {
                    // 必传件全部成功，则进入阶段 2 上传可选件
                    uploadPhase(2, stepHandler, callback);
                } else {
                    // 看是否已经切换到备用bucket
                    if (isUsingBackup(OssUploadManager.this)) {
                        // 如果已经切换到备用bucket过，则进入阶段 2 上传可选件
                        uploadPhase(2, stepHandler, callback);
                    } else {
                        // 尝试切换到备份bucket
                        if (switchToBackup()) {
                            // 切换bucket成功，则重新执行阶段 1 上传必传件
                            uploadPhase(1, stepHandler, callback);
                        } else {
                            // 没有备用配置，则进入阶段 2 上传可选件
                            callback.onMessage(new String[]{"errMsg", "backup config is null"});
                            // With no backup bucket and endpoint, the failed required files are
                            // left as they are and optional files still upload.
                            uploadPhase(2, stepHandler, callback);
                        }
                    }
                }
            } else {
                // 全部阶段结束
                notifyCallback(callback, "");
            }
        }
    };

    /**
     * 分阶段执行文件上传：phase 0=chameleon 文件、1=必传件、其他=可选件
     */
    public void uploadPhase(final int phase, UploadStepHandler handler, UploadCallback callback) {
        // Phases 0 and 1 select chameleon and required files; any other phase selects optional
        // files.
        ArrayList<UploadFile> currentFiles = optionalFiles;
        if (phase == 0) {
            currentFiles = chameleonFiles;
        } else if (phase == 1) {
            currentFiles = requiredFiles;
            // Clearing at every phase-1 start means that, after a backup retry, this list holds
            // only the retry's failures.
            failedRequiredFiles.clear();
        } else {
            failedOptionalFiles.clear();
        }
        if (currentFiles == null || currentFiles.size() == 0) {
            // An empty list skips the upload task and reports zero counts straight to the handler.
            handler.onStep(phase, 0, 0, callback);
            return;
        }
        uploadFiles(currentFiles, new UploadCallback() {
            @Override
            public boolean onFileSuccess(int sequence, String dir, String fileName) {
                // Only optional-phase per-file results reach the caller's callback.
                if (phase == 2) {
                    callback.onFileSuccess(sequence, dir, fileName);
                }
                // Returning false keeps uploadFiles from skipping onComplete, so the phase chain
                // always continues.
                return false;
            }

            @Override
            public boolean onFileError(int sequence, String dir, String fileName, String msg) {
                if (phase == 2) {
                    callback.onFileError(sequence, dir, fileName, msg);
                    getFailedOptionalFiles(OssUploadManager.this).add(fileName);
                } else if (phase == 1) {
                    getFailedRequiredFiles(OssUploadManager.this).add(fileName);
                }
                return false;
            }

            @Override
            public void onComplete(int count, int succeed, String errMsg, String[] debugs) {
                if (phase == 2) {
                    setUploadedCount(OssUploadManager.this, getUploadedCount(OssUploadManager.this) + succeed);
                    // The optional phase ends the run here without going through the handler; the
                    // errMsg it forwards is the bucket name that uploadFiles reports.
                    notifyCallback(callback, errMsg);
                } else if (phase == 1) {
                    // A partly successful required phase adds nothing: 2 of 3 adds 0, and a retry
                    // on backup that uploads all 3 adds 3.
                    if (count == succeed) {
                        setUploadedCount(OssUploadManager.this, getUploadedCount(OssUploadManager.this) + succeed);
                    }
                    handler.onStep(phase, succeed, count, callback);
                } else if (phase == 0) {
                    setUploadedCount(OssUploadManager.this, getUploadedCount(OssUploadManager.this) + succeed);
                    // The arguments are in (count, succeed) order, unlike phase 1, but step 0
                    // ignores them.
                    handler.onStep(phase, count, succeed, callback);
                }
            }

            @Override
            public void onMessage(String[] message) {
            }
        });
    }

    /**
     * 上传指定文件列表到 OSS，逐个上传
     */
    public final void uploadFiles(final ArrayList<UploadFile> files, final UploadCallback callback) {
        // The lock is held only while the task is handed to ThreadManager.execute.
        synchronized (lock) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    // The list is never empty here, because uploadPhase returns early on an empty
                    // list.
                    OSSConfig config = files.get(0).ossConfig;
                    final Object waitLock = new Object();
                    boolean paused = false;
                    int succeedCount = 0;
                    final Map<String, Object> resultMap = new HashMap<>();

                    for (UploadFile file : files) {
                        // Each file starts as a failure, so one whose callback never arrives
                        // counts as failed.
                        resultMap.clear();
                        resultMap.put("result", false);

                        final Map<String, Object> params = new HashMap<>();
                        params.put("fileName", file.fileName);
                        params.put("fileContent", file.content);
                        params.put("ossConfig", config);
                        params.put("callback", new APICallback<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> data) {
                                resultMap.put("result", true);
                                notifyWaiter();
                            }

                            @Override
                            public void onError(String code, String message, String data) {
                                resultMap.put("result", false);
                                if (!TextUtils.isEmpty(message)) {
                                    resultMap.put("msg", message);
                                }
                                notifyWaiter();
                            }

                            // Sets "done" under waitLock, so the waiting loop either sees it
                            // before waiting or is woken by notifyAll.
                            private void notifyWaiter() {
                                synchronized (waitLock) {
                                    resultMap.put("done", true);
                                    try {
                                        waitLock.notifyAll();
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        });

                        ApiRouter.getInstance().handleUpload(params, (APICallback<Map<String, Object>>) params.get("callback"));

                        // 等待上传完成
                        synchronized (waitLock) {
                            // If the callback already ran inside handleUpload, "done" is set and
                            // the wait is skipped; otherwise this waits at most 20000 ms.
                            if (!resultMap.containsKey("done")) {
                                try {
                                    waitLock.wait(20 * 1000);
                                } catch (Throwable ignored) {
                                }
                            }
                        }

                        // After a timeout, result is still false and no "msg" is set, so
                        // onFileError receives a null message.
                        Object resultObj = resultMap.get("result");
                        if (resultObj != null && resultObj instanceof Boolean && (boolean) resultObj) {
                            succeedCount += 1;
                            if (callback != null) {
                                // paused is overwritten for each file, so only the value returned
                                // for the last file decides whether onComplete runs.
                                paused = callback.onFileSuccess(file.sequence, file.dir, file.fileName);
                            }
                        } else {
                            if (callback != null) {
                                paused = callback.onFileError(file.sequence, file.dir, file.fileName,
                                        (String) resultMap.get("msg"));
                            }
                        }
                    }

                    if (callback != null && !paused) {
                        // The third argument is the bucket name of the first file's config, which
                        // may be the backup bucket.
                        callback.onComplete(files.size(), succeedCount, config.BucketName, null);
                    }
                }
            });
        }
    }

    /**
     * Static accessors that the anonymous callbacks in uploadPhase use to read and update this
     * manager's state.
     */
    public static List getFailedRequiredFiles(OssUploadManager ossUploadManager) {
        return ossUploadManager.failedRequiredFiles;
    }

    public static List getFailedOptionalFiles(OssUploadManager ossUploadManager) {
        return ossUploadManager.failedOptionalFiles;
    }

    public static boolean isUsingBackup(OssUploadManager ossUploadManager) {
        return ossUploadManager.usingBackup;
    }

    public static int getUploadedCount(OssUploadManager ossUploadManager) {
        return ossUploadManager.uploadedCount;
    }

    public static int setUploadedCount(OssUploadManager ossUploadManager, int count) {
        ossUploadManager.uploadedCount = count;
        // Returns the value just stored.
        return count;
    }

    /**
     * The meaning of succ and failed depends on the caller: phase 1 passes (successes, total) and
     * phase 0 passes (total, successes).
     */
    public interface UploadStepHandler {
        // 阶段变化
        void onStep(int step, int succ, int failed, UploadCallback callback);
    }

    /**
     * Per-file methods return true to suppress onComplete when that file is last in the list.
     * onComplete's first argument is the number of files in the list.
     */
    public interface UploadCallback {
        boolean onFileSuccess(int sequence, String dir, String fileName);

        boolean onFileError(int sequence, String dir, String fileName, String msg);

        void onComplete(int result, int succ, String errMsg, String[] debugs);

        void onMessage(String[] message);
    }
}
