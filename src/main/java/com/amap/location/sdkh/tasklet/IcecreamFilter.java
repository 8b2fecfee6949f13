/*
 * Turns the cloud plugin config into plugin entries and splits them into plugins to start now and
 * plugins to download. The config is held in memory under a read-write lock and mirrored to
 * key-value storage, so getCloud can reload it later. parseJsonArray drops entries whose version
 * is older than the product or whose type and md5 are on the crash black list. filter then indexes
 * the survivors by type for getMd5 and checks each one against the files in the plugin root
 * folder.
 */
package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.KVHelper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class IcecreamFilter {
    private static final String TAG = "icecream_filter";

    /**
     * Entries keyed by the part of the name before the first underscore. The map is rebuilt on
     * each filter call and guarded by synchronizing on itself.
     */
    private static final HashMap<String,IcecreamInfo> sCloudPlugin = new HashMap<>();

    private static final String SP_NAME = "sp_loc_plugin_cloud";
    private static final String VALAID_VERSION_NAME;

    private static final ReentrantReadWriteLock mDataLock = new ReentrantReadWriteLock();
    /**
     * Null means not loaded yet, and getSelf then loads it from storage. updateCloud writes it
     * under the write lock, getCloud reads it under the read lock.
     */
    private static JSONObject mJsonObject;

    static {
        boolean debug = LocationGlobal.DEBUG;
        if (debug) {
            VALAID_VERSION_NAME = "(\\d+)\\.(\\d+)\\.(\\d+)(\\.(\\d+))?";
        } else {
            VALAID_VERSION_NAME = "(\\d+)\\.(\\d+)\\.(\\d+)";
        }
    }

    /**
     * Passing null also removes the stored copy, so the next getCloud reads the default "{}" and
     * returns an empty object.
     */
    public static void updateCloud(JSONObject cloud) {
        mDataLock.writeLock().lock();
        try {
            mJsonObject = cloud;
            if (cloud != null) {
                KVHelper.save(SP_NAME, cloud.toString());
            } else {
                KVHelper.remove(SP_NAME);
            }
        } finally {
            mDataLock.writeLock().unlock();
        }
    }

    public static JSONObject getCloud() {
        mDataLock.readLock().lock();
        try {
            return getSelf();
        } finally {
            mDataLock.readLock().unlock();
        }
    }

    /**
     * The stored string is parsed only when nothing is in memory. If parsing fails the field stays
     * null and a new empty object is returned, so callers never get null.
     */
    private static JSONObject getSelf() {
        if (mJsonObject == null) {
            try {
                mJsonObject = new JSONObject(KVHelper.get(SP_NAME, "{}"));
            } catch (JSONException e) {
                LogUtils.d(e);
            }
        }

        JSONObject self = mJsonObject;
        return self == null ? new JSONObject() : self;
    }


    public static void filter(HashMap<String, IcecreamInfo> remoteInfoMap, List<IcecreamInfo> mPreStartList,
            List<IcecreamInfo> mPreDownloadList) {
        synchronized (sCloudPlugin) {
            // Clearing first means types missing from this call's map are no longer found by
            // getMd5.
            sCloudPlugin.clear();
            for (IcecreamInfo icecreamInfo :remoteInfoMap.values()){
                if (icecreamInfo != null){
                    // For a name such as abc_2 the key is abc; when two entries share a type, the
                    // one the map iteration yields last wins.
                    String[] strings = icecreamInfo.name.split("_");
                    sCloudPlugin.put(strings[0], icecreamInfo);
                }
            }
        }

        // This call removes entries from remoteInfoMap, so it must run after the index above is
        // built from the full map.
        initStartAndDownloadList(remoteInfoMap, mPreStartList, mPreDownloadList);
    }

    public static String getMd5(String pluginType) {
        synchronized (sCloudPlugin) {
            if (pluginType != null && sCloudPlugin.get(pluginType) != null) {
                return sCloudPlugin.get(pluginType).md5;
            }
        }
        return null;
    }


    /**
     * A file in the plugin root matches an entry only when its name equals the entry name exactly.
     * A match with the right md5 leaves the map and is queued to start only if its type is empty.
     * A wrong md5 deletes the file and keeps the entry, so it is downloaded again. Everything left
     * in the map is queued for download. If the root cannot be created nothing is queued; any
     * throwable is logged, keeping what was queued before it.
     */
    private static void initStartAndDownloadList(HashMap<String, IcecreamInfo> remoteInfoMap, List<IcecreamInfo> preStartList,
            List<IcecreamInfo> preDownloadList) {
        try {
            File folder = new File(IcecreamStorage.getPluginsRootPath());
            if (!folder.exists() || !folder.isDirectory()) {
                if (!folder.mkdirs()) {
                    return;
                }

            }
            File[] fileList = folder.listFiles();
            for (File file : fileList){
                String fileName = file.getName();
                if (remoteInfoMap.containsKey(fileName)){
                    if (LocationGlobal.DEBUG){
                        LogUtils.d(TAG, "该文件已下载本地 " + fileName);
                    }
                    //本地已经有，md5 对比，通过则放到 preStartList，失败则删除;
                    IcecreamInfo info = remoteInfoMap.get(fileName);
                    boolean checkFileMD5 = IcecreamStorage.checkFileMD5(file, info.md5);
                    if (checkFileMD5){
                        if (LocationGlobal.DEBUG){
                            LogUtils.d(TAG, "该插件验证通过可以正常启动: " + fileName);
                        }
                        if (TextUtils.isEmpty(info.type)){
                            preStartList.add(info);
                        }
                        // This removal happens either way, so a verified entry with a type is
                        // neither started nor downloaded.
                        remoteInfoMap.remove(fileName);
                    }else {
                        if (LocationGlobal.DEBUG){
                            LogUtils.d(TAG, "md5验证失败，需要删除该文件 " + fileName);
                        }
                        FileUtils.deleteFileOrDir(file);
                    }
                }
            }

            for (Map.Entry<String, IcecreamInfo> entry : remoteInfoMap.entrySet()) {
                if (entry != null){
                    IcecreamInfo value = entry.getValue();
                    if (value != null){
                        preDownloadList.add(value);
                    }
                }

            }
        } catch (Throwable t) {
            LogUtils.d(t);
        }
    }

    /**
     * Only keys starting with list_ that hold an object are read, and entries are keyed by their
     * full name. The black list is read and then cleared, and only the type_md5 keys of entries
     * still in this config are written back. Keys for plugins no longer sent therefore fall off
     * the list.
     */
    public static HashMap<String, IcecreamInfo> parseJsonArray(){
        JSONObject cloud = getCloud();
        final String blackList = IcecreamStorage.getBlackList();
        IcecreamStorage.clearBlackList();

        HashMap<String, IcecreamInfo> icecreamHashMap = new HashMap<>();
        if (cloud != null){
            try {
                Iterator<String> keys = cloud.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key) && key.startsWith("list_")){
                        JSONObject jsonObject = cloud.optJSONObject(key);
                        if (jsonObject == null){
                            continue;
                        }
                        String name = jsonObject.optString("n", "");
                        String md5 = jsonObject.optString("md");
                        jsonObject.optString("url");
                        jsonObject.optString("mc");
                        jsonObject.optBoolean("so", false);
                        String v = jsonObject.optString("v");
                        jsonObject.optString("t");


                        boolean checkSafe = versionSafe(v);
                        if (checkSafe){
                            String[] strings = name.split("_");
                            String pluginType = strings[0];
                            String pluginBlack = pluginType + "_" + md5;
                            // This tests for a substring of the &-joined list, not for a whole
                            // key.
                            if (blackList.contains(pluginBlack)){
                                LogUtils.w(TAG, "load failed as many crash:" + pluginBlack);
                                IcecreamStorage.addToBlackList(pluginType, md5);
                            }else {
                                IcecreamInfo icecreamInfo = IcecreamInfo.buildIcecream(jsonObject);
                                icecreamHashMap.put(name, icecreamInfo);
                                LogUtils.i(TAG,"plugin is：" + icecreamInfo);
                            }
                        }else {
                            LogUtils.w(TAG, "plugin load failed：" + name);
                        }
                    }
                }
            }catch (Throwable t){
                LogUtils.d(t);
            }
        }
        return icecreamHashMap;
    }

    /**
     * Returns true when the plugin version is not older than the product version, and also when
     * either version is empty or comparing throws.
     */
    private static boolean versionSafe(String version) {
        //产品的版本号
        String productVersion = LocationGlobal.getConfig().productVersionName;
        if (LocationGlobal.DEBUG) {
            LogUtils.d(TAG, "productVersion:" + productVersion + ", pluginVersion:" + version);
        }
        try {
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(productVersion)) {
                // String order is the default; for 9.1.0 against 10.0.0 it would favour 9.1.0,
                // because '9' sorts after '1'.
                int cmp = version.compareTo(productVersion);
                // Versions of three numbers compare part by part, so 10.2.0 is older than 10.10.0;
                // other forms, such as ANDH160102, keep the string order.
                if (version.matches("\\d+\\.\\d+\\.\\d+") && productVersion.matches("\\d+\\.\\d+\\.\\d+")) {
                    int[] p = getVersionCodeByName(version);
                    int[] c = getVersionCodeByName(productVersion);
                    // Compared as numbers, 9.1.0 against 10.0.0 gives 9 < 10, so cmp is negative
                    // and the plugin is rejected.
                    cmp = p[0] != c[0] ? Integer.compare(p[0], c[0])
                            : p[1] != c[1] ? Integer.compare(p[1], c[1]) : Integer.compare(p[2], c[2]);
                }
                boolean isValid = cmp >= 0;
                return isValid;
            }
        } catch (Exception e) {
            LogUtils.d(e);
        }

        return true;
    }

    /**
     * With fewer than three parts all values stay zero, but this class only passes strings already
     * matched as three numbers.
     */
    private static int[] getVersionCodeByName(String name) {
        int[] versionCode = new int[3];
        String[] versionName = name.split("\\.");
        if (versionName.length >= 3) {
            versionCode[0] = Integer.parseInt(versionName[0]);
            versionCode[1] = Integer.parseInt(versionName[1]);
            versionCode[2] = Integer.parseInt(versionName[2]);
        }
        return versionCode;
    }
}
