/*
 * Serves WebView requests from offline H5 packages that ship as tar archives in the h5_outline
 * assets and are unpacked under the webCache directory. asyncUpdateResources runs the refresh on a
 * background executor while holding the shared lock. It applies data.json once per app version
 * code, which removes or unpacks packages, then rebuilds outlineCache from OutlineDataStore, loads
 * the current package's source.txt and page.txt into resourceMap and indexUrls, and loads each
 * package's router.txt into routerMap. The request-time methods read this static state, and
 * package directories, cache entries and router entries share one key, toCacheKey of the package
 * URL.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.webview.WebViewAB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineResourceManager {

    /**
     * Directory of the current common package. getH5Dir computes it lazily from the common source
     * URL and keeps it once set.
     */
    public static File h5Dir;
    /**
     * Maps a request URL to a file path relative to getH5Dir. loadResourceFiles fills it from
     * source.txt, and openCommonResource reads it.
     */
    public static Map<String, String> resourceMap;
    /**
     * Index page URLs without their query, read from page.txt. While this list is null, isIndexUrl
     * accepts every URL.
     */
    public static List<String> indexUrls;

    /**
     * Resolved at class load. It stores the per-version flag that lets applyDataJson run only once
     * per app version code.
     */
    public static final ILocalStorage localStorage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
            .get(SharePreferenceName.SharedPreferences.toString());
    /**
     * Cached content of the appBusiness.txt asset. An empty value makes both the refresh task and
     * buildOfflineResponse stop early.
     */
    public static String appBusinessText;
    /**
     * Update tasks keyed by toCacheKey of the package URL. reloadOutlines rebuilds this map and
     * getOutlineConfig reads it.
     */
    public static final ConcurrentHashMap<String, OfflineUpdateTask> outlineCache = new ConcurrentHashMap<>();
    /**
     * Route lists keyed by package directory name, which is the same cache key. This lets
     * containsRouter find the list from a page URL through toCacheKey.
     */
    public static final Map<String, ArrayList<String>> routerMap = new ConcurrentHashMap();
    /**
     * Serializes runs of the background refresh. getLock also hands this lock out.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public static final File webCacheDir; //离线包缓存解压目录

    static {
        // mkdir creates only the last path level, so the files directory must already exist. A
        // failure here is only logged.
        webCacheDir = new File(FileUtil2.getFilesDirectory(), "webCache");
        if (!webCacheDir.exists()) {
            if (!webCacheDir.mkdir()) {
                Logger7.logWarn("WebOutlineUtil", "mkdir fail");
            }
        }
    }


    //重新加载离线包配置
    public static void reloadOutlines() {
        List<OutlineInfo> data = OutlineDataStore.getInstance().getAll();
        // An empty store returns before the clear, so the previous outlineCache entries stay in
        // use.
        if (data.isEmpty()) {
            return;
        }
        outlineCache.clear();
        for (OutlineInfo datum : data) {
            // Uses the same key as the unpacked directory name, so the cache entry and the package
            // files line up.
            String key = toCacheKey(datum.getUrl());
            outlineCache.put(key, new OfflineUpdateTask(datum));
            Logger7.logWarn("WebViewOutline", "key = " + key + " data = " + datum);
        }
    }

    public static void asyncUpdateResources() {
        // Runs off the caller's thread. The lock keeps two refreshes from interleaving their file
        // writes and static-field updates, and the finally block releases it even on the early
        // return.
        TaskExecutor.getInstance().execute(() -> {
            lock.lock();
            try {
                // Without the appBusiness asset the whole refresh is skipped, data.json included.
                if (TextUtils.isEmpty(getAppBusiness())) {
                    return;
                }
                //1.处理 data.json文件 保存在本地
                if (!isVersionCodeSaved()) {
                    applyDataJson();
                }
                //2.把数据源保存在map中
                reloadOutlines();
                //3.根据多个index url 加载多个文件
                loadResourceFiles();
                //4.加载各资源包目录下的路由文件
                cleanExtractedDirs();
            } catch (Throwable t) {
                Logger7.logException(t);
            } finally {
                lock.unlock();
            }
        });
    }


    public static String getAppBusiness() {
        if (appBusinessText == null) {
            appBusinessText = FileUtil2.readAsset(AMapAppGlobal.getApplication(), "h5_outline" + File.separator + "appBusiness.txt");
        }
        return appBusinessText;
    }

    public static Map<String, ArrayList<String>> getRouterMap() {
        return routerMap;
    }

    public static Lock getLock() {
        return lock;
    }

    /**
     * Copies the asset h5_outline/<key>.tar to webCache/<key>.tar, where key is toCacheKey(url),
     * then hands the copy to PackageValidator.unpack and returns its result. The copied tar is
     * passed to LoggingFileUtils.delete in finally on every path. Any exception returns false, so
     * addOutlineData records nothing for that package.
     */
    public static boolean unpackAssetPackage(String assetOutlineUrl) {
        InputStream in = null;
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        File file = null;
        //1.资源包从Asset目录拷贝到本地
        //1.1打开输入流 读取assets资源文件
        try {
            String fileName = toCacheKey(assetOutlineUrl) + ".tar";
            in = AMapAppGlobal.getApplication().getResources().getAssets().open("h5_outline" + File.separator + fileName);
            //1.3.保存到本地目录 webCache/toCacheKey.tar
            file = new File(getCacheDir(), fileName);
            //1.4.打开输出流
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);

            //1.5.读取并写入
            byte[] buffer = new byte[2048];
            int length;
            while ((length = in.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            // Flushing before unpack puts the buffered tail of the archive on disk before it is
            // read back.
            bos.flush();

            //2.处理拷贝出的资源包，结果作为返回值
            return PackageValidator.unpack(file);
        } catch (Exception e) {
            Logger7.logException(e);
        } finally {
            IOUtil.closeQuietly(out);
            IOUtil.closeQuietly(bos);
            IOUtil.closeQuietly(in);
            LoggingFileUtils.delete(file);
        }
        return false;
    }

    /**
     * Returns "" for null, for an empty string and for the literal "null". Otherwise it returns
     * the platform's extension for the URL, and when that is empty it takes the text after the
     * last dot. For example, if the platform yields empty for "a/b c.woff2", lastIndexOf finds the
     * final dot and "woff2" is returned; with no dot the result stays "".
     */
    public static String getFileExtension(String subject) {
        String result = "";
        if (subject != null) {
            try {
                if (!subject.isEmpty() && !"null".equals(subject)) {
                    result = MimeTypeMap.getFileExtensionFromUrl(subject);
                    if (result.isEmpty()) { //无法识别扩展名时 取最后一个点之后的内容
                        int indexOfDot = subject.lastIndexOf('.');
                        if (indexOfDot >= 0) {
                            result = subject.substring(indexOfDot + 1);
                        }
                    }
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        return result;
    }

    /**
     * Starts a refresh only when WebRefreshScheduler has one pending, then clears that flag. The
     * refresh is only queued, so the flag is cleared before the refresh finishes.
     */
    public static void updateIfNeeded() {
        if (WebRefreshScheduler.getInstance().isPending()) {
            asyncUpdateResources();
            WebRefreshScheduler.getInstance().cancelPending();
        }
    }

    //加载common资源
    public static InputStream openCommonResource(String indexUrl, String commonUrl) {
        // Nothing is served until loadResourceFiles has filled the map. An unmapped URL returns
        // null without a report; only a mapped file that is missing on disk is reported as a miss.
        if (resourceMap == null || resourceMap.isEmpty()) {
            return null;
        }
        String fileRelPath = resourceMap.get(commonUrl);
        if (fileRelPath == null) {
            return null;
        }
        File h5Dir = getH5Dir();
        File file = new File(h5Dir, fileRelPath);
        if (!file.exists()) {
            Tracker.reportNotHit(indexUrl, commonUrl);
            Logger7.logWarn(OfflinePackWebViewClient.TAG, "\u672a\u547d\u4e2d common indexUrl:" + indexUrl + ",url:" + commonUrl);
            return null;
        }
        try {
            Logger7.logWarn("CommonResource", "Hit the target url = " + commonUrl + " file = " + file.getAbsolutePath());
            // The returned stream belongs to the caller; buildCommonResponse passes it into the
            // WebResourceResponse.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }


    /**
     * 获取缓存对应的KEY
     */
    public static String toCacheKey(String configSrc) {
        try {
            URL url = new URL(configSrc);
            return LowerCaseMd5Utils.md5(url.getAuthority() + url.getPath());
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return configSrc;
    }

    /**
     * Applies the bundled data.json to OutlineDataStore and webCache, then marks this app version
     * as done. An empty array returns before saveVersionCode, and so does any exception, such as a
     * non-object element that leaves jsonObj null. In those cases the file is read again on the
     * next refresh.
     */
    public static void applyDataJson() {
        try {
            //1.读取 data.json 并解析成json数组
            String jsonStr = FileUtil2.readAsset(AMapAppGlobal.getApplication(), "h5_outline" + File.separator + "data.json");
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                String version = jsonObj.optString("version", "");//默认空字符串
                // optInt gives 0 when the key is missing, so an entry without actionCode is
                // treated as a removal.
                int actionCode = jsonObj.optInt("actionCode");

                // Removal case: the package with this h5Id is deleted when the entry has no
                // version, or when VersionUtils.compare of the entry version against the stored
                // one is not negative. Unknown ids are skipped.
                if (actionCode == 0) {
                    int h5Id = jsonObj.optInt("h5Id");
                    OutlineInfo outlineInfo = findOutlineById(h5Id);
                    if (outlineInfo == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(version)) {
                        removeOutlineById(h5Id);
                    } else {
                        if (VersionUtils.compare(version, outlineInfo.getVersion()) >= 0) {
                            removeOutlineById(h5Id);
                        }
                    }
                } else if (actionCode == 1 || actionCode == 2) {
                    String url = jsonObj.optString("url");
                    OutlineInfo localOutlineInfo = OutlineDataStore.getInstance().findByUrl(url);
                    if (VersionUtils.compare(version, localOutlineInfo == null ? "" : localOutlineInfo.getVersion()) > 0) {
                        addOutlineData(url, jsonObj);
                    }
                }
            }
            saveVersionCode();
        } catch (Throwable e) {
            Logger7.logException(e);
        }

    }

    /**
     * The store is updated only after a successful unpack, so a failed extraction leaves the
     * previous entry in place.
     */
    public static void addOutlineData(String url, JSONObject json) {
        //解压资源包
        if (unpackAssetPackage(url)) {
            OutlineDataStore.getInstance().addOutline(json);
        }
    }

    public static boolean containsRouter(String url) {
        boolean lv_result = false;
        try {
            String key = toCacheKey(url);
            ArrayList<String> strings = routerMap.get(key);
            if (strings == null) {
                return false;
            }
            url = new URL(url).getRef();
            int index = url.indexOf("?");
            if (index > 0) {
                url = url.substring(0, index);
            }
            String cleanUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
            return strings.contains(cleanUrl);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return lv_result;
    }

    /**
     * 加载路由文件 router.txt
     */
    public static void loadRouterFile(String dirName) {
        // dirName is a cache key, so the routes land under the same key that containsRouter
        // computes from a page URL. A missing directory or router.txt leaves any earlier entry as
        // it is.
        File fileDir = new File(getCacheDir(), dirName);
        if (!fileDir.exists()) {
            return;
        }
        File routerFile = new File(fileDir, "router.txt");
        if (!routerFile.exists()) {
            return;
        }
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = new BufferedInputStream(new FileInputStream(routerFile));
            baos = new ByteArrayOutputStream();
            int readLen;
            byte[] buffer = new byte[2048];
            while ((readLen = is.read(buffer)) != -1) {
                baos.write(buffer, 0, readLen);
            }
            baos.flush();
            // Decoded with the platform default charset. An empty file returns before the map
            // entry is replaced.
            String routerText = baos.toString();
            if (routerText.length() == 0) {
                return;
            }
            String[] pathArray = routerText.split(",");
            //map put键值对
            ArrayList<String> configRouter = new ArrayList<>();
            // A fresh list replaces the earlier one for this directory before parsing, so a reload
            // does not pile up duplicates.
            routerMap.put(dirName, configRouter);

            //取出list然后添加
            for (String path : pathArray) {
                //如果 path 为空
                if (path == null) {
                    continue;
                }
                // Cleans each entry. For example, " path: '/order/list'" becomes "/order/list":
                // first trim, then remove newlines, spaces and both kinds of quote, skip entries
                // starting with "//", and drop the "path:" prefix last. An empty piece, such as
                // the one after a trailing comma, is still added as "".
                path = path.trim()
                        .replace("\n", "")
                        .replace(" ", "")
                        .replace("'", "")
                        .replace("\"", "");
                if (path.startsWith("//")) {
                    //过滤掉注释的 path:
                    continue;
                }
                path = path.replace("path:", ""); //去掉 path: 前缀，供 containsRouter 匹配
                //添加带过滤的path
                ArrayList<String> extractedRouter = routerMap.get(dirName);
                if (extractedRouter != null) {
                    extractedRouter.add(path);
                }
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        } finally {
            IOUtil.closeQuietly(baos);
            IOUtil.closeQuietly(is);
        }
    }

    public static boolean isVersionCodeSaved() {
        // The key includes the app version code, for example "version_code_key_90100". An app
        // update therefore makes data.json apply again.
        String key = "version_code_key_" + AppInfo.getVersionCode();
        return localStorage.getBoolean(key, false);
    }

    //查找配置 如果没有则返回null
    public static OutlineInfo findOutlineById(int id) {
        // Scans the store linearly; the first non-null entry with a matching id wins, and null
        // comes back when there is none.
        OutlineInfo lv_info = null;
        List<OutlineInfo> allValues = OutlineDataStore.getInstance().getAll();
        if (allValues.isEmpty()) {
            return lv_info;
        }
        for (OutlineInfo m : allValues) {
            if (m == null) {
                continue;
            }
            if (m.getId() == id) {
                lv_info = m;
                break;
            }
        }
        return lv_info;
    }

    /**
     * Deletes webCache/<toCacheKey(url)> for the package. Its store entry is dropped only when
     * that directory existed and was deleted, so a failed delete keeps both.
     */
    public static void removeOutlineById(int id) {
        String outlineKey = getOutlineKey(id);
        File dir = new File(getCacheDir(), toCacheKey(outlineKey));
        if (dir.exists()) {
            if (FileUtil2.deleteDirectory(dir.getAbsolutePath())) {
                OutlineDataStore.getInstance().removeByUrl(outlineKey);
            }
        }
    }


    @Nullable
    public static OutlineInfo getCurrentOutline() {
        List<OutlineInfo> data = OutlineDataStore.getInstance().getAll();
        if (data.isEmpty()) {
            return null;
        }
        // Exact string match against WebViewAB's common source URL, so a URL that differs only in
        // its query does not match.
        String currentUrl = WebViewAB.INSTANCE.getCommonSourceUrl();
        for (OutlineInfo datum : data) {
            if (TextUtils.equals(datum.getUrl(), currentUrl)) {
                return datum;
            }
        }
        return null;
    }

    /**
     * Loads router.txt for each subdirectory of webCache, one per unpacked package. Plain files
     * are skipped, and nothing is removed.
     */
    public static void cleanExtractedDirs() {
        File webCacheDir = getCacheDir();
        File[] files = webCacheDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                continue;
            }
            loadRouterFile(file.getName());
            String log = "file = " + file.getAbsolutePath();
        }
    }

    public static File getH5Dir() {
        // Computed once from the common source URL and reused after that, whereas
        // loadResourceFiles resolves its directory on each run.
        if (h5Dir == null) {
            String key = toCacheKey(WebViewAB.INSTANCE.getCommonSourceUrl());
            h5Dir = new File(webCacheDir, key);
        }
        return h5Dir;
    }

    public static String getMimeType(String url) {
        try {
            String result;
            String extension = getFileExtension(url);
            // With no usable extension the wildcard type is returned.
            if (extension == null || extension.isEmpty() || "null".equals(extension)) {
                return "*/*";
            }
            // json and js are mapped by hand. Any other extension goes to MimeTypeMap, which
            // returns null when it has no mapping, and that null is returned as is.
            if ("json".equals(extension)) {
                result = "application/json";
            } else if ("js".equals(extension)) {
                result = "application/javascript";
            } else {
                result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            return result;
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return "*/*";
    }

    @Nullable
    public static WebResourceResponse buildCommonResponse(String indexUrl, String url) {
        InputStream is = openCommonResource(indexUrl, url);
        if (is == null) {
            return null;
        }

        // The response is labeled UTF-8 and gets a wildcard CORS header, so pages from any origin
        // may read it.
        WebResourceResponse result = new WebResourceResponse(getMimeType(url), "UTF-8", is);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("access-control-allow-origin", "*");
        result.setResponseHeaders(map);
        return result;
    }

    public static String getOutlineKey(int id) {
        String result = null;
        OutlineInfo outlineInfo = findOutlineById(id);
        if (outlineInfo != null) {
            result = outlineInfo.getUrl();
        }
        return result;
    }

    /**
     * A missing entry is reported to Tracker and returned as null. buildOfflineResponse
     * dereferences its task argument, so this null must be checked before it gets there.
     */
    public static OfflineUpdateTask getOutlineConfig(String url) {
        String outlineKey = toCacheKey(url);
        OfflineUpdateTask outlineInfo = outlineCache.get(outlineKey);
        if (outlineInfo == null) {
            Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "task \u83b7\u53d6\u5931\u8d25: " + url);
        }
        return outlineInfo;
    }

    public static boolean isIndexUrl(String url) {
        if (indexUrls == null) {
            return true;
        }
        int firstQuestionMarkIndex = url.indexOf("?");
        if (firstQuestionMarkIndex != -1) {
            url = url.substring(0, firstQuestionMarkIndex);
        }
        return indexUrls.contains(url);
    }

    public static File getCacheDir() {
        return webCacheDir;
    }

    public static Map<String, OfflineUpdateTask> getOutlineMap() {
        return outlineCache;
    }


    /**
     * 用离线包中的资源构造拦截请求的Web响应
     */
    public static WebResourceResponse buildOfflineResponse(String indexUrl, String url,
                                                           OfflineUpdateTask outlineInfo) {
        // With an empty appBusiness the event is reported and null is returned, so nothing is
        // served from a package.
        if (TextUtils.isEmpty(OfflineResourceManager.getAppBusiness())) {
            Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "getAppBusiness \u4e3a\u7a7a");
            return null;
        }

        // A null stream means the package does not hold this URL, and the request is reported as a
        // miss.
        InputStream is = outlineInfo.openOfflineStream(url);
        if (is == null) {
            Tracker.reportNotHit(indexUrl, url);
            Logger7.logWarn(OfflinePackWebViewClient.TAG, "\u672a\u547d\u4e2d \u79bb\u7ebf\u5305 indexUrl:" + indexUrl + ",url:" + url);
            return null;
        }

        WebResourceResponse result = new WebResourceResponse(getMimeType(url), "UTF-8", is);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("access-control-allow-origin", "*");
        result.setResponseHeaders(map);
        return result;
    }

    /**
     * 读取当前离线包目录下的 source.txt 与 page.txt，生成 resourceMap 与 indexUrls
     */
    public static void loadResourceFiles() {
        // Reads the current package's files. A missing outline, directory or source.txt returns
        // early and leaves resourceMap and indexUrls with their previous values.
        OutlineInfo currentOutline = getCurrentOutline();
        if (currentOutline == null) {
            return;
        }
        File h5Dir = new File(getCacheDir(), toCacheKey(currentOutline.getUrl()));
        if (!h5Dir.exists()) {
            return;
        }

        //1.加载 source.txt=>resourceMap
        File sourceFile = new File(h5Dir, "source.txt");
        if (!sourceFile.exists()) {
            return;
        }
        String text = "";
        try {
            text = FileUtil2.readFile(sourceFile);
            //使用GSON转换Map
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            // A parse exception is caught before this assignment, so the previous resourceMap
            // stays and only the raw text is logged.
            resourceMap = gson.fromJson(text, type);
            if (resourceMap != null) {
                Logger7.logWarn("CommonResource", "resource map: " + resourceMap);
            }
        } catch (Exception e) {
            Logger7.logInfo("CommonResource", "resource error: content = " + text);
        }

        //2.加载多个index url对应的文件
        try {
            File pageFile = new File(h5Dir, "page.txt");
            // page.txt is optional; without it, indexUrls keeps any earlier value.
            if (!pageFile.exists()) {
                Logger7.logInfo("CommonResource", "resource page.txt not exists! ");
                return;
            }
            text = FileUtil2.readFile(pageFile);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            indexUrls = gson.fromJson(text, type);
            if (indexUrls != null) {
                Logger7.logWarn("CommonResource", "resource index url list: " + indexUrls);
            }
        } catch (Exception e) {
            Logger7.logInfo("CommonResource", "resource index url error: content = " + text);
        }
    }

    /**
     * Called only after every data.json entry has been processed without an exception.
     */
    public static void saveVersionCode() {
        String key = "version_code_key_" + AppInfo.getVersionCode();
        localStorage.putBoolean(key, true);
    }

}
