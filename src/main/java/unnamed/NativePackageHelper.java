/*
 * Static helpers that download an APK into app external storage, locate it later and pass it to
 * the installer. The download and the lookup derive the same file name from a URL's last path
 * segment, so a package saved by downloadNativePackage is found again by getNativePackagePath.
 * Downloads land in a nativeCache directory and are moved to nativePackage when finished. Every
 * stage is reported to the caller as the JSON produced by buildDownloadState.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.autonavi.utils.encrypt.MD5Util;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.android.upgrade.api.inter.IUpgradeFunctionCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePackageHelper {

    /**
     * 区分http和本地文件
     */
    public static boolean isHttpUrl(String apkUrl) {
        // True only for a non-empty string that URLUtil recognises as http or https; anything
        // else, such as a local path, gives false.
        Uri uri = Uri.parse(apkUrl);
        boolean isHttp = false;
        if (!TextUtils.isEmpty(apkUrl) && uri != null) {
            boolean isHttpUrl = URLUtil.isHttpUrl(apkUrl);
            boolean isHttpsUrl = URLUtil.isHttpsUrl(apkUrl);
            if (isHttpUrl || isHttpsUrl) {
                isHttp = true;
            }
        }
        return isHttp;
    }

    /**
     * @param status 下载状态；
     *               downStart：开始下载；downloading：下载中；downFinish：下载完成；fail：下载失败；duplicate：重复下载；
     * @param progress 下载进度
     * @param total 总进度
     * @param filePath 安装包本地路径
     * @param errorCode 原生返回码
     */
    public static String buildDownloadState(String status, long progress, long total, String filePath,
                                 int errorCode) {
        // The receiver reads the fixed keys state, currentProgress, totalProgress, downloadDir and
        // originErrorCode; the failure states here use -1 for both progress values.
        JSONObject obj = new JSONObject();
        try {
            obj.put("state", status);
            obj.put("currentProgress", progress);
            obj.put("totalProgress", total);
            obj.put("downloadDir", filePath);
            obj.put("originErrorCode", errorCode);
        } catch (JSONException e) {
            Logger7.logException(e);
            return obj.toString();
        }

        return obj.toString();
    }

    /**
     * 内部下载协议；
     *
     * @return 文件路径
     */
    public static String getNativePackagePath(AppContext environment,String filename) {
        // Looks under the external directory's nativePackage folder, chosen with the sdRoot config
        // value, and returns an empty string rather than null when the file is absent.
        String apkFileName = toApkFileName(filename);
        String dir = ExternalStorageUtils.getExternalDir(environment.getApplication(),
                environment
                        .getConfig()
                        .getStringConfig("sdRoot"));
        File target = new File(dir, "nativePackage" + File.separator + apkFileName);

        return target.exists()?target.getAbsolutePath():"";
    }

    /**
     * 下载文件；
     */
    public static void downloadNativePackage(AppContext environment,String url,
    IUpgradeFunctionCallback callback) {

        String apkFileName = toApkFileName(url);

        String dir = ExternalStorageUtils.getExternalDir(environment.getApplication(),
                        environment
                                .getConfig()
                                .getStringConfig("sdRoot"));
        File dest = new File(dir,
                "nativePackage" + File.separator + apkFileName);
        File cache = new File(dir,
                "nativeCache" + File.separator + apkFileName);

        // An existing file short-circuits with downFinish, progress 1 of 1 and its path, without
        // any network call.
        if(dest.exists()) {
            callback.callback(buildDownloadState("downFinish", 1, 1,dest.getAbsolutePath(), 0));
            // 已存在不需要下载
            return;
        }

        // Creates the nativePackage directory so the later move from the cache has a target.
        LoggingFileUtils.mkdirs(dest.getParentFile());

        JSONObject param = new JSONObject();
        try {
            param.put("url",url);
            // The network service writes to the cache path, not to dest.
            param.put("file_path",cache.getAbsolutePath());
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        INetworkService wself = ServiceLookup.getDefaultImpl(INetworkService.class);
        wself.download(param.toString(), new IDownloadCallback() {
            @Override
            public void onStart(long contentLength, Map<String, List<String>> headMap,
                                int responseCode) {
                callback.callback(buildDownloadState("downStart", 0, contentLength,"", 0));
            }

            @Override
            public void onProgressUpdate(long downloadSize, long contentLength) {
                callback.callback(buildDownloadState("downloading", downloadSize, contentLength,"", 0));
            }

            @Override
            public void onFinish(Result result) {
                try {
                    // Only downloads larger than 20 MiB (20 × 1024 × 1024 = 20,971,520 bytes) are
                    // moved from nativeCache to nativePackage and reported as downFinish with
                    // dest's path. Smaller results or a failed move are reported as fail with code
                    // 13.
                    if(result.getDownloadSize() > 20 *1024 * 1024) {
                        boolean isSuccess = LoggingFileUtils.moveCacheToPackage(new File(dir),"nativeCache","nativePackage");
                        if(isSuccess) {
                            callback.callback(buildDownloadState("downFinish", 1, 1, dest.getAbsolutePath(), 0));
                        } else {
                            callback.callback(buildDownloadState("fail", -1, -1,"", 13));
                        }
                    } else {
                        callback.callback(buildDownloadState("fail", -1, -1,"", 13));
                        // 删除有问题的文件
                        FileUtil2.deleteFile(dest.getAbsolutePath());
                    }
                } catch (Exception e) {
                    callback.callback(buildDownloadState("fail", -1, -1,"", 13));
                    // 删除有问题的文件
                    FileUtil2.deleteFile(dest.getAbsolutePath());
                }
            }

            @Override
            public void onError(int errorCode, int responseCode) {
                // -2 表示重复下载
                if (errorCode == -2){
                    callback.callback(buildDownloadState("duplicate", -1, -1,"", errorCode));
                } else {
                    callback.callback(buildDownloadState("fail", -1, -1,"", errorCode));
                }
            }
        });
    }

    /**
     * Takes the text after the last slash and hashes it with MD5, then hashes that digest again
     * and appends .apk. Because split drops trailing empty parts, a trailing slash still yields
     * the segment before it. Since only the last segment counts, a full URL and its bare file name
     * map to the same APK name.
     */
    public static String toApkFileName(String url) {

        String[] urls = url.split("/");
        String apkFileName = urls[urls.length - 1];

        if (TextUtils.isEmpty(apkFileName)) {
            apkFileName = MD5Util.getStringMD5(url);
        } else {
            apkFileName = MD5Util.getStringMD5(apkFileName);
        }
        // 对摘要再取一次MD5
        apkFileName = MD5Util.getStringMD5(apkFileName);
        apkFileName += ".apk";

        return apkFileName;
    }

    /**
     * 安装文件；
     */
    public static void installApk(Activity activity,File file){
        // A null activity or file is ignored without error.
        if(file != null && activity != null) {
            LoggingFileUtils.installApkFile(activity, file);
        }
    }

    /**
     * 安装文件；
     */
    public static void installApkFromPath(Activity activity,String path){
        installApk(activity, new File(path));
    }

}
