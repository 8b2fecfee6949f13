package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One page bundle patch that the update server lists: its name, version and file, where to fetch
 * it and how to check it. The task downloads the patch (resuming a partial file), checks its md5
 * and keeps it among the patch files; revert drops it again.
 * <p>
 * state: 0 new, 1 downloading, 4 done (downloaded, skipped or not needed), -1 failed.
 */
public class BundleInfo {
    /** Told how a rollback run of one bundle ended. */
    public interface RollbackCallback {
        void onSuccess(BundleInfo info);

        void onFailed(BundleInfo info);
    }

    /** Told about a patch download: start, progress and outcome (of a pending download too). */
    public interface TaskListener {
        void onStart(BundleInfo task, long totalSize);

        void onProgress(BundleInfo task, long completeSize, long totalSize);

        void onSuccess(BundleInfo task);

        void onFailed(BundleInfo task);

        void onPendingSuccess(BundleInfo task);

        void onPendingFailed(BundleInfo task);
    }

    /** The interval that marks "no check interval given". */
    public static final long NO_INTERVAL = -10000L;

    private static final String TMP_DIR = "ajx_cp_diff_tmp";
    private static final String PATCH_DIR = "ajx_patch";

    public final Context context;
    public final boolean isFullUpdate;
    public JSONObject source;

    public String name;
    public String bundleName;
    public String version;
    public String url;
    public String md5;
    public long size;
    public int type;
    public String env;
    public String platform;
    public String bundleType;
    public long checkInterval = NO_INTERVAL;
    public int updateFlag;
    public boolean skipDownload;
    public boolean needReport;
    public JSONObject extras;
    /** The patch file's name, also the key of the bundle's download state. */
    public String patchName;
    public String bundleKey;
    /** The path of the downloaded patch file. */
    public String fileName;

    public boolean skip;
    public volatile int state;
    public int status;

    private volatile boolean cancelled;

    public BundleInfo(Context context, String json, boolean isFullUpdate) {
        this.context = context;
        this.isFullUpdate = isFullUpdate;
        try {
            parse(new JSONObject(json));
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    /** A task saved by toJson, with its state; null when the text cannot be read. */
    public static BundleInfo createFromString(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BundleInfo info = new BundleInfo(context, json, false);
        if (info.source == null) {
            return null;
        }
        info.state = info.source.optInt("state", 0);
        info.status = info.source.optInt("status", 0);
        return info;
    }

    /** The key of the bundle that a server entry describes: its patch file's name. */
    public static String keyOf(JSONObject json) {
        String patchName = json.optString("patchName", "");
        if (TextUtils.isEmpty(patchName)) {
            String url = json.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                patchName = Uri.parse(url).getLastPathSegment();
            }
        }
        if (patchName == null || patchName.contains("/") || patchName.contains("\\")
                || patchName.equals("..") || patchName.equals(".")) {
            return "";
        }
        return patchName;
    }

    private void parse(JSONObject json) {
        source = json;
        name = json.optString("name", "");
        bundleName = json.optString("bundleName", name);
        version = json.optString("version", "");
        url = json.optString("url", "");
        md5 = json.optString("md5", "");
        size = json.optLong("size", 0L);
        type = json.optInt("type", 0);
        env = json.optString("env", "");
        platform = json.optString("platform", "");
        bundleType = json.optString("bundleType", "");
        checkInterval = json.optLong("checkInterval", NO_INTERVAL);
        updateFlag = json.optInt("updateFlag", 0);
        skipDownload = json.optBoolean("skipDownload", false);
        needReport = json.optBoolean("needReport", false);
        extras = json.optJSONObject("extras");
        patchName = keyOf(json);
        bundleKey = patchName;
        fileName = json.optString("fileName", patchFile().getAbsolutePath());
    }

    /** A bundle with a name and a patch file to fetch. */
    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(patchName);
    }

    public boolean isNeedDownload() {
        return isValid() && !skipDownload && !isDownloaded();
    }

    /** The patch file is here and its md5 matches (when one is given). */
    public boolean isDownloaded() {
        File file = patchFile();
        if (!file.isFile()) {
            return false;
        }
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(LowerCaseMd5Utils.md5OfPath(file.getAbsolutePath()));
    }

    /** The downloaded patch file's path; "" while it is not downloaded. */
    public String getLocalPath() {
        return isDownloaded() ? patchFile().getAbsolutePath() : "";
    }

    public void startDownload(final TaskListener listener) {
        TaskExecutor.getInstance().execute(() -> {
            if (download(listener)) {
                listener.onSuccess(this);
            } else {
                listener.onFailed(this);
            }
        });
    }

    /** A download that was pending when the app last stopped; it reports as pending. */
    public void startPendingDownload(final TaskListener listener) {
        TaskExecutor.getInstance().execute(() -> {
            if (download(listener)) {
                listener.onPendingSuccess(this);
            } else {
                listener.onPendingFailed(this);
            }
        });
    }

    /** Rollback run: makes sure the patch to go back to is here. */
    public void run(final RollbackCallback callback) {
        TaskExecutor.getInstance().execute(() -> {
            if (isDownloaded() || download(null)) {
                state = 4;
                callback.onSuccess(this);
            } else {
                callback.onFailed(this);
            }
        });
    }

    /** Stops a running download and drops what it fetched. */
    public void cancel() {
        cancelled = true;
        deleteQuietly(tmpFile());
        state = 0;
    }

    /** Drops the downloaded patch, so the bundle stays as it was. */
    public void rollback() {
        revert();
    }

    /** The engine did not take the patch: the file goes, and the bundle may be fetched again. */
    public void revert() {
        cancelled = true;
        deleteQuietly(tmpFile());
        deleteQuietly(patchFile());
        state = 0;
        status = 0;
    }

    /** As revert, for the bundles of the one-app mode (they keep their patch in the same place). */
    public void revertOneApp() {
        revert();
    }

    public void reset() {
        cancelled = false;
        state = 0;
        status = 0;
    }

    public JSONObject toJson() {
        if (source == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(source.toString());
            json.put("fileName", fileName);
            json.put("state", state);
            json.put("status", status);
            return json;
        } catch (JSONException e) {
            Logger7.logException(e);
            return null;
        }
    }

    private boolean download(TaskListener listener) {
        if (!isValid() || TextUtils.isEmpty(url)) {
            state = -1;
            return false;
        }
        cancelled = false;
        state = 1;
        File tmp = tmpFile();
        File target = patchFile();
        HttpURLConnection connection = null;
        try {
            File tmpDir = tmp.getParentFile();
            if (tmpDir != null && !tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            long downloaded = tmp.isFile() ? tmp.length() : 0L;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (downloaded > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            int code = connection.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                state = -1;
                return false;
            }
            if (!append) {
                downloaded = 0L;
            }
            long length = connection.getContentLengthLong();
            long total = length > 0 ? downloaded + length : size;
            if (listener != null) {
                listener.onStart(this, total);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        state = 0;
                        return false;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    if (listener != null) {
                        listener.onProgress(this, downloaded, total);
                    }
                }
            }
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(LowerCaseMd5Utils.md5OfPath(tmp.getAbsolutePath()))) {
                deleteQuietly(tmp);
                state = -1;
                return false;
            }
            File patchDir = target.getParentFile();
            if (patchDir != null && !patchDir.exists()) {
                patchDir.mkdirs();
            }
            deleteQuietly(target);
            if (!tmp.renameTo(target)) {
                state = -1;
                return false;
            }
            fileName = target.getAbsolutePath();
            state = 4;
            return true;
        } catch (IOException e) {
            Logger7.logException(e);
            state = -1;
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private File tmpFile() {
        return new File(new File(context.getCacheDir(), TMP_DIR), patchName == null ? "" : patchName);
    }

    private File patchFile() {
        return new File(new File(context.getFilesDir(), PATCH_DIR), patchName == null ? "" : patchName);
    }

    private static void deleteQuietly(File file) {
        if (file.isFile()) {
            file.delete();
        }
    }

    @Override
    public String toString() {
        return "BundleInfo{" + name + ":" + version + ", " + patchName + ", state=" + state + '}';
    }
}
