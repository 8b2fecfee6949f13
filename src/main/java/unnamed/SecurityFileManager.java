/*
 * Keeps two downloadable resources under the app storage's "security" directory: a zipped "mode"
 * archive that is unpacked into "securityDeco", and a text "config" file. Both are handed to
 * callers through ModeCallback. getMode and getConfig serve the local copy when its md5 equals the
 * expected one; otherwise they download into a "Temp" file, check its md5, copy it over the kept
 * file and report to every callback gathered while that download ran. A per-resource downloading
 * flag and callback list, changed under the instance lock, make concurrent callers share one
 * download. Mode archives are unpacked into "securityDecoTemp" first and then moved over
 * "securityDeco".
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SecurityFileManager {

    /**
     * Set before a mode download starts and cleared in onFinish/onError; while true, further
     * getMode calls add their callback to modeCallbacks and are told that download's result.
     */
    public volatile boolean modeDownloading;

    /**
     * The config counterpart of modeDownloading: it guards configCallbacks in getConfig and is
     * cleared by that download's onFinish or onError.
     */
    public volatile boolean configDownloading;

    /**
     * The callbacks of the running mode and config downloads: the first caller's and those of
     * the callers that came while it ran.
     */
    public List<ModeCallback> modeCallbacks, configCallbacks;

    public final void ensureSecurityDir() {
        String dir = getSecurityDir();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public final void ensureDecoDir() {
        String decoDir = getDecoDir();
        File decoDirFile = new File(decoDir);
        if (!decoDirFile.exists()) {
            decoDirFile.mkdirs();
        }
    }

    public final void ensureDecoTempDir() {
        String decoTempPath = getDecoTempPath();
        File decoTempDirFile = new File(decoTempPath);
        if (!decoTempDirFile.exists()) {
            decoTempDirFile.mkdirs();
        }
    }

    /**
     * All three directories hang off the storage's store name. For example, a store name "base"
     * gives "base/securityDeco" here, and getDecoTempPath and getSecurityDir build
     * "base/securityDecoTemp" and "base/security" the same way.
     */
    public String getDecoDir() {
        SecurityManager appHelper = SecurityManager.getInstance();
        String applicationFileDir = appHelper.getStorage().getStoreName();
        String decoDir = applicationFileDir
                + File.separator
                + "securityDeco";
        return decoDir;
    }

    public String getDecoTempPath() {
        SecurityManager appHelper = SecurityManager.getInstance();
        String applicationFileDir = appHelper.getStorage().getStoreName();
        String decoTempPath = applicationFileDir
                + File.separator
                + "securityDecoTemp";
        return decoTempPath;
    }

    public String getSecurityDir() {
        SecurityManager appHelper = SecurityManager.getInstance();
        String applicationFileDir = appHelper.getStorage().getStoreName();
        String securityDir = applicationFileDir
                + File.separator
                + "security";
        return securityDir;
    }

    /**
     * Fixed file names inside the security directory; each kept file has a sibling with a "Temp"
     * suffix that a download writes into before the copy.
     */
    @NonNull
    public File getModeFile() {
        return new File(getSecurityDir(), "mode");
    }

    @NonNull
    public File getModeTempFile() {
        return new File(getSecurityDir(), "modeTemp");
    }

    @NonNull
    public File getConfigFile() {
        return new File(getSecurityDir(), "config");
    }

    @NonNull
    public File getConfigTempFile() {
        return new File(getSecurityDir(), "configTemp");
    }

    /**
     * onSuccess gets the unpack directory for mode requests but the file's text for config
     * requests; onError2 gets a message.
     */
    public interface ModeCallback {

        void onSuccess(String dirPath);

        void onError2(String msg);

    }

    /**
     * True only when securityDeco exists and lists at least one entry. list() yields null when the
     * path is not a readable directory, and that counts as empty.
     */
    public final boolean hasModeFiles() {
        String modeDecoPath = getDecoDir();
        File file = new File(modeDecoPath);
        log("SecurityFileUtils#getMode modeDecoPath: " + modeDecoPath);
        boolean exists = file.exists();
        boolean hasFiles = false;
        if (exists) {
            String[] list = file.list();
            if (list != null && list.length > 0) {
                hasFiles = true;
            }
            log("SecurityFileUtils#getMode onSuccess modeDecoPath: " + modeDecoPath);
        }
        return hasFiles;
    }

    /**
     * Unpacks into an emptied securityDecoTemp and only then replaces securityDeco, so an unzip
     * that yields nothing leaves the previous unpacked files in place.
     */
    public final boolean unzipModeFile(File modeFile) {
        if (modeFile == null) {
            return false;
        }
        String decoTemp = getDecoTempPath();
        log("SecurityFileUtils#unZipModeFile decoTemp: " + decoTemp);
        File decoTempFile = new File(decoTemp);
        if (decoTempFile.exists()) {
            FileUtil2.deleteDirectory(decoTemp);
        }
        ensureDecoTempDir();
        // 解压后没有得到任何文件则视为失败
        if (FileUtil2.unzip(modeFile.getAbsolutePath(), decoTemp).size() == 0) {
            FileUtil2.deleteDirectory(decoTemp);
            return false;
        }
        String decoDir = getDecoDir();
        // true is returned without checking whether the move worked; notifyModeResult looks at the
        // directory itself afterward.
        moveDir(new File(decoTemp), new File(decoDir));
        return true;
    }

    /**
     * Success is judged by the unpack directory's contents, not by whether a download or unzip
     * just ran, so a kept earlier unpack still reports success with its path.
     */
    public final void notifyModeResult(ModeCallback callback) {
        if (callback == null) {
            return;
        }
        boolean hasModeFiles = hasModeFiles();
        String modeDecoPath = getDecoDir();
        if (hasModeFiles) {
            callback.onSuccess(modeDecoPath);
        } else {
            callback.onError2("no files in " + modeDecoPath);
        }
    }

    /**
     * 该方法使用了同步锁，故建议在子线程中调用
     */
    public synchronized void getMode(
            final String url,
            final String md5,
            final ModeCallback callback) {
        // Without a url and md5 nothing is downloaded; the caller only hears whether unpacked
        // files already exist.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            log("SecurityFileUtils#getMode url or md5 empty");
            notifyModeResult(callback);
            return;
        }
        final File filePath = getModeFile();
        log("SecurityFileUtils#getMode filePath: " + filePath.getAbsolutePath());
        // 如果文件已存在，返回该文件
        boolean modeFileExists = filePath.exists();
        // The md5 is computed only when the file exists, and the comparison is an exact string
        // match, so letter case must agree with what Md5Utils produces.
        boolean equalsMode = modeFileExists && TextUtils.equals(Md5Utils.getFileMd5(filePath), md5);
        if (modeFileExists && equalsMode) {
            log("SecurityFileUtils#getMode read from local file.");
            boolean hasModeFiles = hasModeFiles();
            // 如果解压目录下为空，则尝试解压一下
            if (!hasModeFiles) {
                // This covers a kept archive whose unpack directory was lost or emptied; the unzip
                // result is not used because notifyModeResult checks the directory next.
                unzipModeFile(filePath);
            }
            notifyModeResult(callback);
            return;
        }

        // 临时文件为：原文件名 + Temp，如：mode为文件名，则modeTemp为临时文件名
        final File fileTempPath = getModeTempFile();
        log("SecurityFileUtils#getMode fileTempPath: " + fileTempPath.getAbsolutePath());
        // Left alone while a download is running, as that download is writing it.
        if (fileTempPath.exists() && !modeDownloading) {  // 如果临时文件目录存在，删除之
            RecursiveFileDeleter.deleteFile(fileTempPath);
        }

        // A call arriving here during a download is told that download's result with the first
        // caller.
        if (modeDownloading) {
            // The caller returns at once, and its callback runs later, on whichever thread calls
            // the running download's onFinish or onError.
            modeCallbacks.add(callback);
            return;
        }
        modeDownloading = true;
        // The listener keeps this local list, so a later download that swaps modeCallbacks for a
        // new list does not change whom this one reports to.
        final List<ModeCallback> callbacks = modeCallbacks = new ArrayList<>();
        callbacks.add(callback);
        log("SecurityFileUtils#getMode download url: " + url);
        SafetyUploader.downloadFile(url, fileTempPath, new DownloadListener() {
            @Override
            public void onStart(long total, int responseCode) {
                log("SecurityFileUtils#getMode onStart"
                        + " total=" + total
                        + ", responseCode=" + responseCode);
            }

            @Override
            public void onProgressUpdate(long position, long total) {
                log("SecurityFileUtils#getMode onProgressUpdate"
                        + " position=" + position
                        + ", total=" + total);
            }

            @Override
            public void onFinish() {
                // Reset first so every exit path of this method allows a new download; under the
                // lock, so no caller joins callbacks after this.
                synchronized (SecurityFileManager.this) { modeDownloading = false; }
                log("SecurityFileUtils#getMode onFinish"
                        + " currentThread: " + Thread.currentThread().getName());
                // A finish with no temp file counts as a failed download; the kept mode file and
                // the unpacked files are left as they were.
                if (!fileTempPath.exists()) {
                    log("SecurityFileUtils#getMode onFinish config download failed!");
                    notifyError("mode download failed!");
                    return;
                }
                String calculateMd5 = Md5Utils.getFileMd5(fileTempPath);
                if (!TextUtils.equals(calculateMd5, md5)) {
                    log("SecurityFileUtils#getMode onFinish md5 not matched!");
                    notifyError("md5 not matched!");
                    RecursiveFileDeleter.deleteFile(fileTempPath);
                    return;
                }
                // 将下载完成的文件拷贝到固定目录下
                copyFile(fileTempPath, filePath);
                // A failed unzip is reported with status 4, but the callbacks still go through
                // notifyModeResult, so they can succeed on a previously unpacked directory.
                boolean unzip = unzipModeFile(filePath);
                if (!unzip) {
                    SecurityManager.getInstance().reportInitStatus(4);
                }
                // Each gathered callback is told the same result; null entries are skipped inside
                // notifyModeResult.
                for (ModeCallback each : callbacks) {
                    notifyModeResult(each);
                }
            }

            @Override
            public void onError(int errorCode, int statusCode) {
                synchronized (SecurityFileManager.this) { modeDownloading = false; }
                log("SecurityFileUtils#getMode onError"
                        + " currentThread: " + Thread.currentThread().getName()
                        + ", errorCode=" + errorCode
                        + ", statusCode=" + statusCode);
                notifyError("mode download error!"
                        + " errorCode=" + errorCode
                        + ", statusCode=" + statusCode);
                // 下载失败时：若临时文件存在，则清空缓存数据
                RecursiveFileDeleter.deleteFile(fileTempPath);
            }

            // Passes the same message to every non-null gathered callback, whatever local files
            // exist, unlike notifyModeResult.
            public final void notifyError(String msg) {
                for (ModeCallback each : callbacks) {
                    if (each != null) {
                        each.onError2(msg);
                    }
                }
            }
        });
    }

    /**
     * 该方法使用了同步锁，故建议在子线程中调用
     */
    public synchronized void getConfig(
            final String url,
            final String md5,
            final ModeCallback callback) {
        // With no url or md5, any kept config file is returned as it is, without an md5 check.
        // callback is invoked directly on this path and the next, so it must be non-null there.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            log("SecurityFileUtils#getConfig url or md5 empty");
            File filePath = getConfigFile();
            log("SecurityFileUtils#getConfig filePath: " + filePath.getAbsolutePath());
            if (filePath.exists()) {
                log("SecurityFileUtils#getConfig url or md5 empty read from local file.");
                String content = FileUtil2.readTextFile(filePath.getAbsolutePath());
                callback.onSuccess(content);
            } else {
                callback.onError2("url or md5 empty");
            }
            return;
        }
        final File filePath = getConfigFile();
        log("SecurityFileUtils#getConfig filePath: " + filePath.getAbsolutePath());
        // 如果文件已存在，返回该文件
        boolean configFileExists = filePath.exists();
        // This is the same exact-match md5 test as in getMode; on a match the file text is read
        // and delivered without any download.
        boolean equalsConfig = configFileExists && TextUtils.equals(Md5Utils.getFileMd5(filePath), md5);
        if (configFileExists && equalsConfig) {
            log("SecurityFileUtils#getConfig read from local file.");
            String content = FileUtil2.readTextFile(filePath.getAbsolutePath());
            callback.onSuccess(content);
            return;
        }

        // 临时文件为：原文件名 + Temp，如：config为文件名，则configTemp为临时文件名
        final File fileTempPath = getConfigTempFile();
        log("SecurityFileUtils#getConfig fileTempPath: " + fileTempPath.getAbsolutePath());
        // As in getMode, the temp file belongs to a running download and is cleared only when none
        // runs.
        if (fileTempPath.exists() && !configDownloading) {  // 如果临时文件目录存在，删除之
            RecursiveFileDeleter.deleteFile(fileTempPath);
        }

        if (configDownloading) {
            configCallbacks.add(callback);
            return;
        }
        configDownloading = true;
        final List<ModeCallback> callbacks = configCallbacks = new ArrayList<>();
        callbacks.add(callback);
        log("SecurityFileUtils#getConfig download url: " + url);
        SafetyUploader.downloadFile(url, fileTempPath, new DownloadListener() {
            @Override
            public void onStart(long total, int responseCode) {
                log("SecurityFileUtils#getConfig onStart");
            }

            @Override
            public void onProgressUpdate(long position, long total) {
                log("SecurityFileUtils#getConfig onProgressUpdate"
                        + " position=" + position
                        + ", total=" + total);
            }

            @Override
            public void onFinish() {
                synchronized (SecurityFileManager.this) { configDownloading = false; }
                log("SecurityFileUtils#getConfig onFinish"
                        + " currentThread: " + Thread.currentThread().getName());
                if (!fileTempPath.exists()) {
                    log("SecurityFileUtils#getConfig onFinish config download failed!");
                    notifyError("config download failed!");
                    return;
                }
                String calculateMd5 = Md5Utils.getFileMd5(fileTempPath);
                if (!TextUtils.equals(calculateMd5, md5)) {
                    log("SecurityFileUtils#getConfig onFinish md5 not matched!");
                    notifyError("md5 not matched!");
                    FileUtil2.deletePath(fileTempPath.getAbsolutePath());
                    return;
                }
                // 将下载完成的文件拷贝到固定目录下
                copyFile(fileTempPath, filePath);
                // The text is read from the kept copy just written, not from the temp file.
                String content = FileUtil2.readTextFile(filePath.getAbsolutePath());
                log("SecurityFileUtils#getConfig onSuccess content: " + content);
                notifySuccess(content);
            }

            @Override
            public void onError(int errorCode, int statusCode) {
                synchronized (SecurityFileManager.this) { configDownloading = false; }
                log("SecurityFileUtils#getConfig onError"
                        + " currentThread: " + Thread.currentThread().getName()
                        + ", errorCode=" + errorCode
                        + ", statusCode=" + statusCode);
                notifyError("config download error!"
                        + " errorCode=" + errorCode
                        + ", statusCode=" + statusCode);
                // 下载失败时：若临时文件存在，则清空缓存数据
                RecursiveFileDeleter.deleteFile(fileTempPath);
            }

            public final void notifyError(String msg) {
                for (ModeCallback each : callbacks) {
                    if (each != null) {
                        each.onError2(msg);
                    }
                }
            }

            // Null entries are skipped, so a null callback that joined the download is passed over
            // here.
            public final void notifySuccess(String msg) {
                for (ModeCallback each : callbacks) {
                    if (each != null) {
                        each.onSuccess(msg);
                    }
                }
            }
        });
    }

    // 返回 mode 文件的 md5，文件不存在时为空字符串
    @Nullable
    public String getModeContent() {
        String content = "";
        File modeFile = getModeFile();
        boolean exists = modeFile.exists();
        if (exists) {
            content = Md5Utils.getFileMd5(modeFile);
        }
        return content;
    }

    // 返回 config 文件的 md5，文件不存在时为空字符串
    @Nullable
    public String getConfigContent() {
        String content = "";
        File configFile = getConfigFile();
        boolean exists = configFile.exists();
        if (exists) {
            content = Md5Utils.getFileMd5(configFile);
        }
        return content;
    }

    /**
     * Replaces the target directory by the source one.
     */
    public static void moveDir(File from, File to) {
        // The target is deleted first so old and new files never mix. If renameTo returns false,
        // the contents are copied and the source removed instead.
        FileUtil2.deleteDirectory(to.getAbsolutePath());
        if (!from.renameTo(to)) {
            copyFile(from, to);
            FileUtil2.deleteDirectory(from.getAbsolutePath());
        }
    }

    /**
     * A failed copy leaves the target as far as it got; the callers check the result's md5 or
     * content.
     */
    public static void copyFile(File from, File to) {
        try {
            // The exception is logged and swallowed, so callers carry on as though the copy
            // worked.
            FileUtil2.copyFile(from, to);
        } catch (java.io.IOException e) {
            Logger7.logException(e);
        }
    }

    public final void log(String msg) {
        SecurityManager.getInstance().log(msg);
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once, so INSTANCE is built a single time even when first calls run
     * concurrently.
     */
    public static final class SingletonHolder {
        public static final SecurityFileManager INSTANCE = new SecurityFileManager();

        public static SecurityFileManager getInstance() {
            return INSTANCE;
        }
    }

    public static SecurityFileManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The security and deco directories are created up front; the deco temp directory is made
     * later by unzipModeFile.
     */
    public SecurityFileManager() {
        ensureSecurityDir();
        ensureDecoDir();
    }

}
