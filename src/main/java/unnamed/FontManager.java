/*
 * Keeps the custom fonts listed in cloud configuration downloaded to app-private storage, checked
 * by MD5 and registered with the Ajx engine. Entries from the config's fontList become
 * CredentialTriple values (family, url, md5), and submitFontDownload hands each one to
 * TaskExecutor, which starts one FontDownloadThread per font. The thread reuses a matching local
 * file, or deletes a stale one and downloads, and registers the font once the downloaded file's
 * MD5 matches. loadStatusMap holds "1" while a family's download is pending, so overlapping
 * requests are dropped. fontInfoMap caches each family's entry so the engine's load-failure
 * listener can retry it, and init installs that listener and starts the first round.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.platform.impl.TextMeasurement;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FontManager {

    /**
     * Filled only by FontDownloadThread just before a network download, so the failure listener
     * can resubmit a family without reading the config again.
     */
    public final ConcurrentHashMap<String, CredentialTriple> fontInfoMap = new ConcurrentHashMap<>();//key:family name  value:FontInfo
    /**
     * The listener treats a missing entry like "0", and onFinish removes the entry after a
     * verified download.
     */
    public final ConcurrentHashMap<String, String> loadStatusMap = new ConcurrentHashMap<>();   //key:family name  value:status 状态码 0:未加载或加载完成 1:加载中

    public FontManager() {
    }

    public static FontManager getInstance() {
        return FontManagerHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialized, which the first
     * getInstance call triggers.
     */
    public static class FontManagerHolder {
        public static final FontManager instance = new FontManager();

        public static FontManager getInstance() {
            return instance;
        }
    }

    /**
     * 表示合法情况，原始字体不存在 or md5不匹配
     */
    public class FontDownloadThread extends Thread{

        /**
         * firstValue is used as the family name and directory key, secondValue as the download
         * URL, and thirdValue as the expected MD5.
         */
        public final CredentialTriple fontInfo;//自定义 json 的字段：1、key  2、url3、 md5

        public FontDownloadThread(CredentialTriple secondCredential) {
            super();
            this.fontInfo = secondCredential;
        }

        @Override
        public void run() {
            super.run();
            // Empty when the family's directory is missing or holds no regular file, and then the
            // download below is started directly.
            String fileName = getFontFilePath(fontInfo.firstValue);
            if(!TextUtils.isEmpty(fileName)) {
                String md5 = LowerCaseMd5Utils.md5OfFile(new File(fileName));
                // A local file whose MD5 equals the configured one is reused without network
                // access, and registration is skipped if the engine already knows the family.
                if (TextUtils.equals(fontInfo.thirdValue, md5)) {
                    boolean hasRegister = Ajx.getInstance().checkHasRegisterFontName(fontInfo.firstValue);
                    if (!hasRegister)
                        Ajx.getInstance().registerCustomTypefaceFromSdCard(fontInfo.firstValue, fileName);
                    loadStatusMap.put(fontInfo.firstValue, "0");
                    return;
                } else {
                    // On a mismatch the stale file is removed first; if the delete fails the
                    // thread stops and clears the in-progress flag, so a later failure event can
                    // retry.
                    if (!deleteFontFile(fontInfo.firstValue)) {
                        loadStatusMap.put(fontInfo.firstValue, "0");
                        return;
                    }
                }
            }
            fontInfoMap.put(fontInfo.firstValue, fontInfo);
            JSONObject fontDownloadJson = new JSONObject();
            try {
                fontDownloadJson.put("url", fontInfo.secondValue);
                // The file is saved as fontDir/<family>/<family>.otf, for example fontDir +
                // "Foo/Foo.otf" for family Foo, and getFontFilePath later finds it as a regular
                // file in that directory.
                fontDownloadJson.put("file_path", fontDir + fontInfo.firstValue + '/' + fontInfo.firstValue + ".otf");
                fontDownloadJson.put("needCheckNetworkType", true);
                fontDownloadJson.put("isSupportRange", true);
            } catch (JSONException ignored) {
            }

            INetworkService networkService = ServiceLookup.getDefaultImpl(INetworkService.class);
            networkService.download(fontDownloadJson.toString(), new IDownloadCallback() {
                @Override
                public void onStart(long totalLength, Map<String, List<String>> headers, int statusCode) {
                }

                @Override
                public void onProgressUpdate(long progress, long length) {
                }

                @Override
                public void onError(int errCode, int newStatusCode) {
                    // Clearing the flag on error lets the failure listener start another attempt
                    // for this family.
                    loadStatusMap.put(fontInfo.firstValue, "0");
                }

                @Override
                public void onFinish(Result result) {
                    // The flag is cleared before the check, so an exception thrown below does not
                    // leave the family marked as loading.
                    loadStatusMap.put(fontInfo.firstValue, "0");
                    try {
                        if (TextUtils.equals(fontInfo.thirdValue, LowerCaseMd5Utils.md5OfFile(new File(getFontFilePath(fontInfo.firstValue))))) {
                            // After a verified download the status entry is removed, which the
                            // listener treats the same as "0".
                            loadStatusMap.remove(fontInfo.firstValue);
                            Ajx.getInstance().registerCustomTypefaceFromSdCard(fontInfo.firstValue, getFontFilePath(fontInfo.firstValue));
                        } else {
                            // A download whose MD5 differs is deleted, so the next failure event
                            // downloads again instead of reusing it.
                            deleteFontFile(fontInfo.firstValue);
                        }
                    } catch (Exception e) {
                        Logger7.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Evaluated when the class is first loaded, so the application from AMapAppGlobal must already
     * be available at that point.
     */
    public static final String fontDir = AMapAppGlobal.getApplication().getApplicationContext().getFilesDir() + "/fontResourse/";

    public static String getFontDir() {
        return fontDir;
    }

    public void submitFontDownload(CredentialTriple info) {
        // A family already marked "1" is skipped, so repeated failure events or duplicate config
        // entries do not start another thread while the flag is set.
        if (loadStatusMap.get(info.firstValue) != null && TextUtils.equals(loadStatusMap.get(info.firstValue), "1")) {
            return;
        }
        // The flag is set on the calling thread before the task is queued, so a second call made
        // right after already sees it.
        loadStatusMap.put(info.firstValue, "1");

        // The executor task only starts a FontDownloadThread, and the check and the download run
        // on that thread.
        TaskExecutor.getInstance().execute(() -> startDownloadThread(info));
    }

    /**
     * 删除存在 本地的字体
     */
    public boolean deleteFontFile(String familyName) {
        // Deletes only the first regular file found in fontDir/<family>/ and returns whether that
        // delete worked. It returns false for an empty name, a missing directory or a directory
        // with no regular file.
        if (!TextUtils.isEmpty(familyName)) {
            File file = new File(fontDir + familyName);
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File value : files) {
                        if (value.isFile()) {
                            return value.delete();
                        }
                    }
                }
            }
        }
        return false;
    }

    public static JSONArray getFontListConfig() {
        // Reads the key ajx_cloud_nativeCloud and returns null when the value is empty, is not
        // valid JSON or has no non-empty fontList array, so any non-null result has at least one
        // entry.
        String customFontSettings = ServiceLookup.getDefaultImpl(ICloudConfigService.class).getStrConfig("ajx_cloud_nativeCloud", "");
        if (TextUtils.isEmpty(customFontSettings)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(ServiceLookup.getDefaultImpl(ICloudConfigService.class).getStrConfig("ajx_cloud_nativeCloud", ""));
            JSONArray jsonArray = jsonObject.optJSONArray("fontList");
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            return jsonArray;
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return null;
    }

    /**
     * Returns the path of the first regular file in fontDir/<family>/ in the file system's listing
     * order, or "" when the name is empty or no such file exists.
     */
    public String getFontFilePath(String familyName) {

        if (!TextUtils.isEmpty(familyName)) {

            File file = new File(fontDir + familyName);
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File value : files) {
                        if (value.isFile()) {
                            return value.getPath();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns true when the path already exists or mkdirs creates it, and callers skip a font when
     * it returns false.
     */
    public boolean ensureFontDir(String fontFamily) {
        File subDirFile = new File(fontDir + fontFamily);
        if (subDirFile.exists()) {
            return true;
        }
        return subDirFile.mkdirs();
    }

    /**
     * 注册字体加载失败监听，失败时重新下载该字体
     */
    public void registerTypefaceListener() {
        // The engine calls this when loading a family's font file fails, and a new download starts
        // only when none is marked in progress.
        Ajx.getInstance().registerCustomTypefaceListener(new TextMeasurement.CreateTypefaceFromSdCard() {
            @Override
            public void loadFontFileError(String fontFamily) {
                if (TextUtils.isEmpty(fontFamily)) {
                    return;
                }
                if (loadStatusMap.get(fontFamily) == null || TextUtils.equals(loadStatusMap.get(fontFamily), "0")) {
                    CredentialTriple fontInfo = fontInfoMap.get(fontFamily);

                    // Without a complete cached entry, the family is looked up again in the cloud
                    // config.
                    if (fontInfo == null || !fontInfo.isComplete()) {
                        downloadFamily(fontFamily);
                    } else {
                        submitFontDownload(fontInfo);
                    }
                }
            }
        });
    }

    /**
     * Registers the failure listener first, then submits every complete entry from the config.
     */
    public void init() {
        registerTypefaceListener();
        downloadAllFonts();
    }

    private void startDownloadThread(CredentialTriple fontInfo) {
        Thread fontDownloadThread = new FontDownloadThread(fontInfo);
        fontDownloadThread.start();
    }

    /**
     * Submits each entry whose fontFamily equals the given name, provided it is complete and its
     * directory exists or can be made. A second entry for the same family is stopped by the "1"
     * flag from the first, and entries that are not JSON objects are skipped by optJSONObject.
     */
    public final void downloadFamily(String fontFamilyName) {
        JSONArray jsonArray = getFontListConfig();
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject json = jsonArray.optJSONObject(index);
            if (json == null) {
                continue;
            }
            String fontFamily = json.optString("fontFamily", "");
            String fontUrl = json.optString("fontUrl", "");
            String fontMd5 = json.optString("fontMd5", "");
            CredentialTriple fontInfo = new CredentialTriple(fontFamily, fontUrl, fontMd5);
            if (TextUtils.equals(fontFamily, fontFamilyName)) {
                if (fontInfo.isComplete() && ensureFontDir(fontFamily)) {
                    submitFontDownload(fontInfo);
                }
            }
        }
    }

    /**
     * getJSONObject throws for entries that are not objects, and the exception is caught per
     * entry, so the loop goes on with the next index.
     */
    public final void downloadAllFonts() {
        JSONArray jsonArray = getFontListConfig();
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                JSONObject json = jsonArray.getJSONObject(index);
                if (json == null) {
                    continue;
                }

                String fontFamily = json.optString("fontFamily", "");
                String fontUrl = json.optString("fontUrl", "");
                String fontMd5 = json.optString("fontMd5", "");
                CredentialTriple fontInfo = new CredentialTriple(fontFamily, fontUrl, fontMd5);
                if (fontInfo.isComplete() && ensureFontDir(fontFamily)) {
                    submitFontDownload(fontInfo);
                }
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
    }
}
