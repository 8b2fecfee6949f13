/*
 * Checks a remote endpoint for a patch package, downloads it, verifies its MD5 and hands it to
 * TinkerPatchUtils for installation. checkUpdate is the entry point: it runs only when shouldCheck
 * allows, posts a JSON request through INetworkService, and passes the asynchronous reply to
 * handleResponse. handleResponse validates the reply and calls startDownload, whose callback
 * checks the file and starts the install. The shared singleton instance keeps the timing state and
 * the active DownloadTask across calls.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.common.utils.RemotePackageConfig;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchUpdater {

    /**
     * Held weakly, so getInstance builds a fresh instance once the activity has been collected
     * instead of reusing this one.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public static final char[] patchNameChars = new char[]{'p', 'a', 't', 'c', 'h'};
    public static final char[] apkExtensionChars = new char[]{'a', 'p', 'k'};

    /**
     * A new instance sets forceCheck, so its first checkUpdate skips the one-hour interval.
     */
    public PatchUpdater(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        lastCheckTime = System.currentTimeMillis();
        forceCheck = true;
    }

    public boolean forceCheck;
    public static PatchUpdater instance = null;
    public Long lastCheckTime;
    /**
     * Non-null only while a download is running; both callbacks reset it, and cancelDownload uses
     * it.
     */
    public DownloadTask downloadTask;

    public static PatchUpdater getInstance(FragmentActivity activity) {
        if (instance == null || instance.activityRef.get() == null) {
            instance = new PatchUpdater(activity);
        }
        return instance;
    }

    /**
     * Runs as the network callback for checkUpdate. The raw response is logged before any check. A
     * download starts only on status 200 with a data object whose url and version are non-empty
     * and not the literal text "null". The md5 is not checked here; it is compared after the
     * download finishes.
     */
    private void handleResponse(Result result) {
        String responseText = result.getResponse();
        int status = result.getStatusCode();
        Map<String, String> log = new HashMap<>();
        log.put("action", "requestPatch:responseText:" + responseText);
        AlcLogger.reportLogMap("native", "tinker", log);
        if (status != 200 || TextUtils.isEmpty(responseText)) {
            return;
        }
        try {
            JSONObject response = new JSONObject(responseText);
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                String url = data.optString("url");
                String version = data.optString("version");
                String md5 = data.optString("md5");
                if (!TextUtils.isEmpty(url)
                        && !TextUtils.isEmpty(version)
                        && !"null".equals(url)
                        && !"null".equals(version)) {
                    // These build "patch" and "apk", which form the directory and file name in
                    // startDownload.
                    String patchName = new String(patchNameChars);
                    String apkExtension = new String(apkExtensionChars);
                    startDownload(url, version, md5, patchName, apkExtension);
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    public final void startDownload(String url, String version, String md5, String patchName, String apkExtension) {
        Map<String, String> map = new ArrayMap<>();
        // Free space is integer-divided into MiB, so 20,971,519 free bytes gives 19 and the
        // download is refused below the 20 MiB limit.
        map.put("action", "downloadPatch:startDownload:" + Environment.getDataDirectory().getFreeSpace() / 1024 / 1024);
        if (Environment.getDataDirectory().getFreeSpace() / 1024 / 1024 < 20) {
            map.put("error", "no space:" + Environment.getDataDirectory().getFreeSpace() / 1024 / 1024);
            AlcLogger.reportLogMap("native", "tinker", map);
            return;
        }
        AlcLogger.reportLogMap("native", "tinker", map);
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // For version "12" this yields <cacheDir>/patch/12/patch_unsigned.apk, so each version
        // gets its own directory.
        final String filePath = String.valueOf(activity.getCacheDir()) + File.separator + patchName + File.separator + version + File.separator
                + patchName + "_unsigned" + "."
                + apkExtension;
        downloadTask = new DownloadTask(url, filePath);
        downloadTask.download2(new IDownloadCallback() {
            @Override
            public void onStart(long contentLength,
                                Map<String, List<String>> header,
                                int fileLength) {

            }

            @Override
            public void onError(int errorCode, int responseCode) {
                downloadTask = null;
            }

            @Override
            public void onProgressUpdate(long downLoadSize,
                                         long fileLength) {

            }

            @Override
            public void onFinish(Result resp) {
                downloadTask = null;
                Map<String, String> map2 = new ArrayMap<>();
                map2.put("action", "downloadPatch:downloadFinished");
                AlcLogger.reportLogMap("native", "tinker", map2);
                String fileMD5 = LowerCaseMd5Utils.md5OfPath(filePath);
                if (fileMD5 != null && md5.contentEquals(fileMD5)) {
                    TinkerPatchUtils.getTinkerStorage().putBoolean("SP_TINKER_UPDATE_INSTALLING", true);
                    TinkerPatchUtils.getTinkerStorage().putString("SP_TINKER_TEMP_VERSION", version);
                    Map<String, String> map3 = new ArrayMap<>();
                    map3.put("action", "installPatch:startInstall");
                    AlcLogger.reportLogMap("native", "tinker", map3);
                    TinkerPatchUtils.installPatch(activityRef.get(), filePath);
                }
            }
        });
    }

    /**
     * lastCheckTime and forceCheck are updated before the activity is checked, so a call made
     * after the activity is gone still restarts the one-hour wait.
     */
    public void checkUpdate() {
        if (!shouldCheck()) {
            return;
        }
        TinkerPatchUtils.commitTempVersion();
        lastCheckTime = System.currentTimeMillis();
        forceCheck = false;
        if (activityRef.get() == null) {
            return;
        }
        int baseVer = AppInfo.INSTANCE.getConfig().baseVersion;
        String currentVer = TinkerPatchUtils.getCurrentVersion();
        IMultiCloudService service = (IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class);
        ApiRequestConfig config = service.getApiRequestConfigByKey("APK_UPDATE_INIT");
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("url", url);
            requestJson.put("method", "post");

            JSONObject aosSign = new JSONObject();
            JSONArray params = new JSONArray();
            params.put("_yy_eid");
            params.put("_yy_ts");
            params.put("base");
            params.put("current");
            // Lists the request fields to include in the signature; two of them, base and current,
            // are sent in the body below.
            aosSign.put("sign", params);
            requestJson.put("aosSign", aosSign);

            JSONObject body = new JSONObject();
            body.put("base", String.valueOf(baseVer));
            body.put("frameworkCpu", "2");
            body.put("current", currentVer);
            body.put("appVersion", AppInfo.getAppVersion());
            body.put("forceOneApp", "1");
            body.put("forceRemoveToken", "1");
            requestJson.put("body", body);

            // A Host header is added only when the config supplies one; otherwise the request
            // carries no headers entry.
            if (!TextUtils.isEmpty(host)) {
                JSONObject header = new JSONObject();
                header.put("Host", host);
                requestJson.put("headers", header);
            }
        } catch (JSONException e) {

        }
        INetworkService networkService = (INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class);
        networkService.fetch(requestJson.toString(), result -> handleResponse(result));
    }

    /**
     * A check is allowed when more than 3,600,000 ms (one hour) have passed or forceCheck is set.
     * No install may be pending, and the remote package type must equal 1. For example, 59 minutes
     * after the last check, with forceCheck false, the result is false.
     */
    public final boolean shouldCheck() {
        return (System.currentTimeMillis() - lastCheckTime > 1 * 60 * 60 * 1000L
                || forceCheck)
                && !TinkerPatchUtils.getTinkerStorage().getBoolean("SP_TINKER_UPDATE_INSTALLING", false)
                && RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1;
    }

    /**
     * Stops the running download if there is one; when none is running it does nothing.
     */
    public void cancelDownload(Context context, String url, String path) {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }
}
