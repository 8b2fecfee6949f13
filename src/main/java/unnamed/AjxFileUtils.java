/*
 * Static helpers for ajx bundle directories on disk. They read and write text files under one
 * shared read-write lock, and turn bundle JSON into file-name lists or bundle-to-base-file maps.
 * They also check a bundle directory for completeness or staleness against the configured
 * "sdkVersion". isBundleComplete reads bundle_info.json through readData, parses it with
 * parseBundleAjxFileNames and compares the names with the directory's .ajx files. isAjxOutdated
 * lists the .ajx files and hands the first to isVersionOutdated. saveBundleUpdateInfo stores the
 * base files that are missing on disk under "ajxUpdate", and the methods at the end forward to
 * these under other names.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjxFileUtils {

    /**
     * ajx共享层缓存文件名
     */
    private static final String BUNDLE_INFO_FILE_NAME = "/bundle_info.json";

    /**
     * Static, so a single lock covers every path in the process: a write to any file blocks reads
     * of all files, not only reads of the same one.
     */
    private static final ReentrantReadWriteLock FILE_LOCK = new ReentrantReadWriteLock();

    public static boolean isFileExists(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * Expects a JSON array of bundle entries and stops at the first entry with a non-empty first
     * "ajxFiles" item that has a "fileName". The result is a plain substring test against the
     * configured sdkVersion, so with sdkVersion "12" both "x.y.12.ajx" and "x.y.120.ajx" give
     * true. Empty or incomplete entries are skipped, and an empty array or any parse error gives
     * false.
     */
    public static boolean isSdkVersionMatched(String json) {
        boolean result = false;
        String sdkVersion = AppSessionManager.INSTANCE.getAppContext2().getConfig().getValue("sdkVersion");
        try {
            JSONArray array = new JSONArray(json);
            int size = array.length();
            if (size <= 0) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                String str = array.getString(i);
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject(str);
                String ajxFiles = jsonObject.getString("ajxFiles");
                if (TextUtils.isEmpty(ajxFiles)) {
                    continue;
                }
                JSONArray jsonArray = new JSONArray(ajxFiles);
                int count = jsonArray.length();
                if (count <= 0) {
                    continue;
                }
                String ajxFile = jsonArray.getString(0);
                if (TextUtils.isEmpty(ajxFile)) {
                    continue;
                }
                JSONObject jsonFile = new JSONObject(ajxFile);
                if (!jsonFile.has("fileName")) {
                    continue;
                }
                String str1 = jsonFile.getString("fileName");
                result = str1.contains(sdkVersion);
                // The first usable entry decides; later entries are never examined.
                break;
            }

        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return result;
    }

    /**
     * 从当前文件夹下的json文件解析出bundle中包含的所有ajx文件名
     *
     * @return 当前文件夹下的json文件解析出bundle中包含的所有ajx文件名，如果解析失败、没有，则返回为null
     */
    public static List<String> parseBundleAjxFileNames(String json) {
        // Returns null only when the object has no "bundles" or when "bundles" is empty or an
        // empty array. An empty json string gives an empty list, and a parse error part-way
        // through returns the names gathered before it.
        List<String> ajxFiles = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("bundles")) {
                    return null;
                }
                String bundles = jsonObject.getString("bundles");
                if (TextUtils.isEmpty(bundles)) {
                    return null;
                }
                JSONArray jsonArray = new JSONArray(bundles);
                int count = jsonArray.length();
                if (count <= 0) {
                    return null;
                }
                for (int i = 0; i < count; i++) {
                    String item = jsonArray.getString(i);
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    JSONObject bundleInfo = new JSONObject(item);
                    if (!bundleInfo.has("fileName")) {
                        continue;
                    }
                    String fileName = bundleInfo.getString("fileName");
                    if (!TextUtils.isEmpty(fileName)) {
                        ajxFiles.add(fileName);
                    }
                }
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
        return ajxFiles;
    }

    /**
     * 对比当前SDK版本信息.
     *
     * @return true 动态资源版本与当前sdk版本不一致
     */
    public static boolean isVersionOutdated(String fileName) {
        // The third dot-separated segment is compared numerically with sdkVersion. For example
        // "base.main.12.ajx" yields 12, so it counts as outdated with sdkVersion "13" and not with
        // "12". "0", an empty sdkVersion, fewer than three segments, or a non-numeric segment (the
        // exception is caught) all give false.
        boolean isOutDate = false;
        try {
            String sdkVersion = AppSessionManager.INSTANCE.getAppContext2().getConfig().getValue("sdkVersion");
            if (!"0".equals(fileName) && !TextUtils.isEmpty(sdkVersion)) {
                String[] arr = fileName.split("\\.");
                if (arr.length > 2) {
                    int fileSdkVersion = Integer.parseInt(arr[2]);
                    int configVersion = Integer.parseInt(sdkVersion);
                    isOutDate = fileSdkVersion != configVersion;
                }
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return isOutDate;
    }

    /**
     * 获取到bundle的MD5值
     *
     * @param dirName    目录名称
     * @param bundleName bundle的名称
     * @return bundle里的ajx文件的MD5
     */
    public static String getBundleMd5(String dirName, String bundleName) {
        // Instead of a hash, returns the text "file no exist" when the bundle path is absent and
        // "files size N" when it holds more than one .ajx. With exactly one .ajx, the result is
        // MD5Util's hash of that file.
        File bundleFile = new File(dirName, bundleName);
        if (bundleFile.exists()) {
            String md5 = "";
            File[] files = bundleFile.listFiles((dir, name) -> name.endsWith(".ajx"));
            if (files != null && files.length > 0) {
                if (files.length != 1) {
                    return "files size " + files.length;
                }
                md5 = files[0].getName();
            }

            return MD5Util.getFileMD5(new File(bundleFile, md5));
        } else {
            return "file no exist";
        }
    }

    public static void writeData(String data, String filePath) {
        // The lock is shared by all calls and with readData, so writers and readers exclude each
        // other.
        ReentrantReadWriteLock.WriteLock writeLock = FILE_LOCK.writeLock();
        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            writeLock.lock();
            File file = new File(filePath);
            // Parent directories are made first so that createNewFile and the output stream can
            // open the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // createNewFile also returns false when the file already exists, so this warning fires
            // on every overwrite and does not stop the write.
            boolean newFile = file.createNewFile();
            if (!newFile) {
                Logger7.logWarn("AjxFileUtils-writeData", "file createNewFile failed");
            }
            // Empty or null data returns after the file is created but before any stream is
            // opened. An existing file therefore keeps its old content rather than being emptied.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            outputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
        } catch (IOException e) {
            Logger7.logException(e);
        } finally {
            // Unlocking in finally releases the write lock even when creating or writing the file
            // throws.
            writeLock.unlock();
            IOUtil.closeQuietly(outputStream);
            IOUtil.closeQuietly(outputStreamWriter);
        }
    }

    /**
     * bundle的json文件里记录的ajx个数和文件夹下的ajx的个数一致。
     *
     */
    public static boolean isBundleComplete(String path) {
        // True only when the directory and bundle_info.json both exist, the directory holds as
        // many .ajx files as the json lists, and every directory name is on the list. For example,
        // json [a.ajx, b.ajx] with files a.ajx and c.ajx has matching counts but fails on c.ajx.
        File dirFile = new File(path);
        // bundle信息文件
        String bundleInfoFile = path + BUNDLE_INFO_FILE_NAME;
        File bundleInfo = new File(bundleInfoFile);
        // 如果文件不存在，则返回bundle不完整的false
        if (!dirFile.exists() || !bundleInfo.exists()) {
            return false;
        }
        //region ---------文件夹下的ajx数量比json多
        String json = readData(bundleInfoFile);
        // A missing or unreadable file makes readData return "", which parses to an empty list; a
        // json without "bundles" gives null, which fails the check below.
        List<String> ajxFileList = parseBundleAjxFileNames(json);
        // bundle下的ajx文件
        String[] ajxArray = dirFile.list((dir, name) -> name.endsWith(".ajx"));
        // 文件夹&&json文件解析结果不为空
        if (ajxArray == null || ajxFileList == null || ajxArray.length != ajxFileList.size()) {
            return false;
        }
        //endregion -------文件夹下的ajx数量比json多

        //region ------文件夹下有多余的ajx文件
        for (String s : ajxArray) {
            // 文件夹下的ajx
            String ajaFile = s;
            // 如果json不存在，则认为ajx文件多余，那么bundle的ajx集合不完整
            if (!ajxFileList.contains(ajaFile)) {
                return false;
            }
        }
        //endregion --------文件夹下有多余的ajx文件
        return true;
    }

    /**
     * Records which patch files the bundle config at bundleConfigPath lists that are not in the
     * diff directory yet (see saveBundleUpdateInfo).
     */
    public static void saveUpdateInfo(String diffDir, String bundleConfigPath) {
        saveBundleUpdateInfo(diffDir, readData(bundleConfigPath));
    }

    /**
     * 写入bundle更新的信息, 写入isBaseAJX==0的的bundle更新信息
     */
    public static void saveBundleUpdateInfo(String ajxBundlePath, String json) {
        // Within a bundle the last ajxFiles entry with isBaseAJX 0 wins, and a repeated bundleName
        // overwrites earlier ones. Entries without isBaseAJX default to -1 and are ignored. Each
        // chosen file is then looked up at ajxBundlePath/bundleName/fileName.
        try {
            if (TextUtils.isEmpty(json) || TextUtils.isEmpty(ajxBundlePath)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(json);
            Map<String, String> baseMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                String bundleName = obj.optString("bundleName");
                JSONArray ajxFiles = obj.optJSONArray("ajxFiles");
                if (ajxFiles == null) {
                    continue;
                }
                for (int j = 0; j < ajxFiles.length(); j++) {
                    JSONObject ajxObj = ajxFiles.getJSONObject(j);
                    if (ajxObj == null) {
                        continue;
                    }
                    if (ajxObj.optInt("isBaseAJX", -1) == 0) {
                        baseMap.put(bundleName, ajxObj.optString("fileName"));
                    }
                }
            }
            JSONArray bundleUpdateArray = new JSONArray();
            // HashMap iteration order means the stored array need not follow the order of the
            // input json.
            for (Map.Entry<String, String> entry : baseMap.entrySet()) {
                String bundleName = entry.getKey();
                String bundleAjx = entry.getValue();
                File file = new File(ajxBundlePath + File.separator + bundleName + File.separator + bundleAjx);
                if (!isFileExists(file)) {
                    try {
                        JSONObject bundleUpdateObj = new JSONObject();
                        bundleUpdateObj.put("bundleName", bundleName);
                        bundleUpdateObj.put("fileName", bundleAjx);
                        bundleUpdateArray.put(bundleUpdateObj);
                    } catch (Exception e) {
                        Logger7.logException(e);
                    }
                }
            }

            // Written on every successful pass, even as "[]", so it replaces whatever list was
            // stored before.
            AjxStorage.put("ajxUpdate", bundleUpdateArray.toString());
        } catch (Throwable th) {
            Logger7.logException(th);
        }

    }

    /**
     * 工作目录存在、与当前工作目录不同且配置项为1时，返回true
     */
    public static boolean needSwitchWorkDir() {
        AppSessionManager appSessionManager = AppSessionManager.INSTANCE;
        Context context = appSessionManager.getAppContext2().getContext();
        String workDirName = appSessionManager.getWorkDirName();
        // The work directory name is resolved under the app's internal files directory; a
        // directory of that name anywhere else does not count.
        File workDir = new File(context.getFilesDir(), workDirName);
        int switchFlag = MultiCacheStore.getLoginCpState(7, context);
        return appSessionManager.isSessionInvalidWithoutSaas() && workDir.exists()
                && !appSessionManager.getCurrentWorkDirName().equals(workDirName) && switchFlag == 1;
    }

    /**
     * Whether the bundle brings a patch of its own to record: its patch file is named and
     * downloaded (and matches its md5).
     */
    public static boolean isNewBundle(BundleInfo bundleInfo) {
        return bundleInfo != null && !TextUtils.isEmpty(bundleInfo.patchName) && bundleInfo.isDownloaded();
    }

    /**
     * 判断 ajx 是否需要更新
     */
    public static boolean needUpdate(BundleInfo bundleInfo) {
        return AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()
                && bundleInfo.updateFlag == 1;
    }

    /**
     * 判断本地ajx是否需要更新
     *
     * @param bundlePath bundle文件夹目录
     * @return true 表示版本过期了
     */
    public static boolean isAjxOutdated(String bundlePath) {
        // A valid session or a bound state means not outdated. Otherwise a bundle with no .ajx
        // file is outdated, and else only the first listed file is checked. File.list gives no
        // fixed order, so with several files which one decides is not fixed.
        AppSessionManager appSessionManager = AppSessionManager.INSTANCE;
        boolean needCheck = appSessionManager.isSessionInvalidWithoutSaas();
        if (!needCheck) {
            return false;
        }
        if (appSessionManager.isBoundWithoutSaas()) {
            return false;
        }
        List<String> ajxFiles = listAjxFiles(bundlePath);
        if (ajxFiles.isEmpty()) {
            //没有ajx文件
            return true;
        }
        return isVersionOutdated(ajxFiles.get(0));
    }

    /**
     * 读取文件的文本内容
     *
     * @param path 文件路径
     * @return 文件的文本内容。文件不存在或出现异常，则返回空字符串
     */
    public static String readData(String path) {
        // The lock is shared with writeData, so reads do not overlap writes.
        ReentrantReadWriteLock.ReadLock readLock = FILE_LOCK.readLock();
        File file = new File(path);
        FileInputStream fileInputStream = null;
        String result = "";
        try {
            readLock.lock();
            if (!file.exists()) {
                return result;
            }
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from available(), which for a local file is its remaining
            // length, and filled with a single read call.
            int bufferSize = fileInputStream.available();
            byte[] buffer = new byte[bufferSize];
            int readCount = fileInputStream.read(buffer);
            if (readCount != bufferSize) {
                Logger7.logWarn("AjxFileUtils-readData", "file readCount error");
            }
            result = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger7.logException(e);
        } finally {
            readLock.unlock();
            IOUtil.closeQuietly(fileInputStream);
        }
        return result;
    }

    /**
     * 判断是否开启了ajx3调试
     *
     * @return true 说明开启
     */
    public static boolean isDebuggerEnabled() {
        // Reads the "ajx3_debugger" flag from the store named by
        // SharePreferenceName.SharedPreferences; it defaults to false when unset.
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                .get(SharePreferenceName.SharedPreferences.toString()).getBoolean("ajx3_debugger", false);
    }

    /**
     * 给定文件路径是不是包含 ajx包
     */
    public static boolean containsAjx(String filePath) {
        // Only the first entry that is not a .json file decides, and the loop breaks after it. A
        // file counts if it ends in .ajx; a directory counts if it directly holds any .ajx file.
        // For example, entries [info.json, sub/] with sub/x.ajx give true. A missing path or a
        // non-directory gives false.
        boolean bContainFile = false;
        File mFile = new File(filePath);
        File[] files = mFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // 跳过json文件
                    if (file.getName().endsWith(".json")) {
                        continue;
                    } else {
                        bContainFile = file.getName().endsWith(".ajx");
                        break;
                    }
                }

                final File[] ajxFiles = file.listFiles((dirname, name) -> name.endsWith(".ajx"));
                if (ajxFiles != null && ajxFiles.length > 0) {
                    bContainFile = true;
                }

                break;
            }
        }

        return bContainFile;
    }

    /**
     * 创建文件夹
     */
    public static void createDir(String workPath) {
        File folder = new File(workPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * 获取所有的ajxFileList
     */
    public static List<String> listAjxFiles(String bundlePath) {
        // Never null: returns bare file names, not paths, in File.list order. The list is empty
        // when the path is missing or holds no .ajx files.
        List<String> ajxFileList = new ArrayList<>();
        File bundleFile = new File(bundlePath);
        if (bundleFile.exists()) {
            final String[] ajxArray = bundleFile.list((file, name) -> {
                if (name.endsWith(".ajx")) {
                    return true;
                }
                return false;
            });
            if (ajxArray != null && ajxArray.length > 0) {
                ajxFileList.addAll(Arrays.asList(ajxArray));
            }
        }
        return ajxFileList;
    }

    /**
     * 解析Ajx的BaseFile
     *
     * @param ajaFileStr json 文件字符串
     * @return key: bundleName，value：文件名
     */
    public static Map<String, String> parseBaseAjxMap(String ajaFileStr) {
        // Unlike saveBundleUpdateInfo, every bundle element gets an entry, with "" when it has no
        // base file, and the last isBaseAJX 0 file wins. For example,
        // [{"bundleName":"a","ajxFiles":[{"fileName":"a.1.ajx","isBaseAJX":0}]},{"bundleName":"b"}]
        // gives {a=a.1.ajx, b=""}. A parse error stops and returns the entries gathered so far.
        Map<String, String> baseAjxMap = new HashMap<>();
        if (TextUtils.isEmpty(ajaFileStr)) {
            return baseAjxMap;
        }
        try {
            JSONArray jsonArray = new JSONArray(ajaFileStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                String bundleName = obj.optString("bundleName");
                String baseAjxPath = "";
                if (obj.has("ajxFiles")) {
                    JSONArray ajxFiles = obj.getJSONArray("ajxFiles");
                    for (int j = 0; j < ajxFiles.length(); j++) {
                        JSONObject ajxObj = ajxFiles.optJSONObject(j);
                        if (ajxObj.optInt("isBaseAJX", -1) == 0) {
                            baseAjxPath = ajxObj.optString("fileName");
                        }
                    }
                }
                baseAjxMap.put(bundleName, baseAjxPath);
            }
        } catch (Throwable th) {
            Logger7.logException(th);
        }
        return baseAjxMap;
    }

    // ---- the names the bundle manager calls these by ----

    public static String readFileText(String path) {
        return readData(path);
    }

    public static void writeFileText(String data, String path) {
        writeData(data, path);
    }

    public static boolean isAjxVersionMatched(String json) {
        return isSdkVersionMatched(json);
    }

    public static boolean isLocalBundleOutdated(String bundlePath) {
        return isAjxOutdated(bundlePath);
    }

    public static boolean isBundleDirExists(String path) {
        // False for an empty path and for a path that is a regular file.
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    /** The base bundle files listed in the config file at path, by bundle name. */
    public static Map<String, String> parseBaseFiles(String path) {
        return parseBaseAjxMap(readData(path));
    }
}
