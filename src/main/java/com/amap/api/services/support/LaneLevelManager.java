/*
 * Installs on-device models from assets and tells the navigation engine where its lane-level
 * resources live. installModels reads ml/modelConfig.data as JSON. For each model id it finds the
 * first asset under ml whose name starts with that id and unzips it through unzipAsset into a
 * folder under the external files dir, taken from the model's file path. A version string kept in
 * preferences makes later calls return early once every unzip has succeeded. The static send
 * methods build JSON path payloads and pass them to NaviManager for the current activity and
 * scene.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.NaviManager;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaneLevelManager {
    /**
     * Preference store named LaneLevelAndRTK; installModels reads and writes the installed model
     * version here.
     */
    public final MapSharePreference preferences = new MapSharePreference("LaneLevelAndRTK");

    /**
     * Holder class: the shared instance is built when SingletonHolder is first touched, relying on
     * JVM class initialisation to create it once.
     */
    public static final class SingletonHolder {
        public static final LaneLevelManager instance = new LaneLevelManager();
    }

    /**
     * Unzips an asset archive into targetDir under the external files dir of AdapterEnv's
     * application, not of the passed one. Returns false only when the root folder cannot be
     * created or an IOException occurs. Entries whose folders fail are logged and skipped, and the
     * result is still true.
     */
    public static boolean unzipAsset(Application application, String assetPath, String targetDir) {
        try {
            InputStream inputStream = application.getAssets().open(assetPath);
            File targetRoot = new File(AdapterEnv.getApplication().getExternalFilesDir(null), targetDir);
            // Checking exists first matters because mkdirs also returns false for a folder that
            // already exists, which would otherwise end the unzip here.
            if (!targetRoot.exists() && !targetRoot.mkdirs()) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "创建目录失败：" + targetRoot.getAbsolutePath());
                return false;
            }
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) break;
                // Entry names are joined onto targetRoot as they stand, so nested paths keep their
                // layout under the root.
                File outFile = new File(targetRoot, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    // A failure here is only logged; file entries inside this folder create their
                    // own parent folders in the next step.
                    if (!outFile.mkdirs()) {
                        BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "创建目录失败：" + outFile.getAbsolutePath());
                    }
                    continue;
                }
                File parentDir = outFile.getParentFile();
                // A null parent, or one that cannot be made, skips just this entry without
                // changing the return value.
                if (parentDir == null || (!parentDir.exists() && !parentDir.mkdirs())) {
                    BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "创建父目录失败：" + parentDir);
                    continue;
                }
                // Try-with-resources closes each output file after its entry, while the zip stream
                // stays open for the next entry.
                try (OutputStream outputStream2 = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file.
                    while ((length = zipInputStream.read(buffer)) > 0) {
                        outputStream2.write(buffer, 0, length);
                    }
                }
                // Closes the current entry before getNextEntry moves to the next one.
                zipInputStream.closeEntry();
            }
            zipInputStream.close();
            inputStream.close();
            BusinessLogUtils.info("LaneLevelAndRTK", "LaneLevelManager", "解压缩成功：" + targetRoot.getAbsolutePath());
            return true;
        } catch (IOException e) {
            BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "解压缩失败：" + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * installResult starts true and turns false only when an unzip fails; models skipped for
     * missing config or a missing asset leave it true. Example: with two models, one with no
     * matching asset and one that unzips, the version is still stored.
     */
    public final void installModels(Application application) {
        boolean installResult = true;

        // 存在就不重新安装了
        String installVersion = preferences.getStringValue("model_file_install_success_version", "");
        // Matching this fixed version string skips the whole install; changing the string makes
        // the next call install again.
        if ("6.2.4-100661".equals(installVersion)) {
            BusinessLogUtils.info("LaneLevelAndRTK", "LaneLevelManager", "已安装成功版本：" + installVersion);
            return;
        }

        // 读取模型配置文件
        String dataContent = "";
        // Lines are re-joined with a newline each. An IOException leaves dataContent empty, and
        // the check below turns that into an early return.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(application.getAssets().open("ml" + File.separator + "modelConfig.data")))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            dataContent = stringBuilder.toString();
        } catch (IOException e) {
            BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "读取资产文件失败：" + Log.getStackTraceString(e));
        }
        if (TextUtils.isEmpty(dataContent)) {
            BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "模型配置为空：ml/modelConfig.data");
            return;
        }

        // Expected shape: each top-level key is a model id mapping to an object whose model.file
        // names the target file path.
        com.alibaba.fastjson.JSONObject modelConfigJson = JSON.parseObject(dataContent);
        if (modelConfigJson == null || modelConfigJson.isEmpty()) {
            BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "模型配置为空：ml/modelConfig.data");
            return;
        }
        for (String modelId : modelConfigJson.keySet()) {
            com.alibaba.fastjson.JSONObject modelEntryJson = modelConfigJson.getJSONObject(modelId);
            if (modelEntryJson == null || modelEntryJson.isEmpty()) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "模型为空：" + modelId);
                continue;
            }
            com.alibaba.fastjson.JSONObject modelJson = modelEntryJson.getJSONObject("model");
            if (modelJson == null) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "模型JSON为空：" + modelId);
                continue;
            }
            String targetDir = modelJson.getString("file");
            if (TextUtils.isEmpty(targetDir)) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "文件路径为空：" + modelEntryJson);
                continue;
            }

            String sourceModelPath = null;
            try {
                // Asset names under ml are scanned in the order list returns them, and the first
                // name starting with the model id wins. An id that is a prefix of another file's
                // name can therefore match that file.
                String[] fileNameList = application.getAssets().list("ml");
                if (fileNameList == null || fileNameList.length == 0) {
                    BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "findSourceModelPath() fileNameList is empty");
                } else {
                    for (String fileName : fileNameList) {
                        if (!fileName.isEmpty() && fileName.startsWith(modelId)) {
                            sourceModelPath = "ml" + File.separator + fileName;
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "获取模型文件列表失败：" + Log.getStackTraceString(e));
            }
            if (sourceModelPath == null) {
                BusinessLogUtils.error("LaneLevelAndRTK", "LaneLevelManager", "未找到模型文件：" + modelId);
                continue;
            }

            // Drops the last path component so the archive unpacks into the file's folder:
            // a/b/m.bin gives a/b. With no separator, the whole value is used as the folder.
            int index = targetDir.lastIndexOf(File.separatorChar);
            if (index >= 0) {
                targetDir = targetDir.substring(0, index);
            }
            boolean success = unzipAsset(application, sourceModelPath, targetDir);
            if (!success) {
                installResult = false;
            }
        }

        // Stored only when no unzip failed, so a failed install is tried again on the next call.
        if (installResult) {
            preferences.putStringValue("model_file_install_success_version", "6.2.4-100661");
        }
    }

    /**
     * Sends three resource paths under laneLevel in the external files dir. The RTK map and lane
     * navigation payloads each go out twice, as command 420009 then 420008, with resourceType 1
     * and 2. The horus payload goes once as 420010 with cloudPath. Exceptions from the sends reach
     * the caller.
     */
    public static void sendResourceCommands() throws Exception {
        // RTK 地图资源
        String resourcePath = new File(AdapterEnv.getApplication().getExternalFilesDir(null), "laneLevel" + File.separator + "amap_bundle_cloud_rtk_map_res").getAbsolutePath();
        JSONObject json = new JSONObject();
        try {
            json.put("resourceType", 1);
            json.put("resourcePath", resourcePath);
        } catch (JSONException e) {
            String exceptionString = Log.getStackTraceString(e);
            LogDispatcher.log(ALCLogLevel.LOG_ERROR, "LaneLevelAndRTK", "LaneLevelManager", "createResourceJson exception:", exceptionString);
        }
        NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420009, json.toString());
        NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420008, json.toString());

        // 车道级导航资源
        resourcePath = new File(AdapterEnv.getApplication().getExternalFilesDir(null), "laneLevel" + File.separator + "amap_bundle_cloud_lane_navi_res").getAbsolutePath();
        json = new JSONObject();
        try {
            json.put("resourceType", 2);
            json.put("resourcePath", resourcePath);
        } catch (JSONException e) {
            String exceptionString = Log.getStackTraceString(e);
            LogDispatcher.log(ALCLogLevel.LOG_ERROR, "LaneLevelAndRTK", "LaneLevelManager", "createResourceJson exception:", exceptionString);
        }
        NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420009, json.toString());
        NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420008, json.toString());

        // horus 云端资源
        String cloudPath = new File(AdapterEnv.getApplication().getExternalFilesDir(null), "laneLevel" + File.separator + "amap_bundle_cloud_horus_res").getAbsolutePath();
        json = new JSONObject();
        try {
            json.put("cloudPath", cloudPath);
        } catch (JSONException e) {
            String exceptionString = Log.getStackTraceString(e);
            LogDispatcher.log(ALCLogLevel.LOG_ERROR, "LaneLevelAndRTK", "LaneLevelManager", "createCloudHorusResourceJson exception:", exceptionString);
        }
        NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420010, json.toString());
    }

    /**
     * Sends the 3D render resource folder as pathInfo with pathType 1 in command 420005. Unlike
     * sendResourceCommands, any exception is caught and logged here instead of reaching the
     * caller.
     */
    public static void sendRenderResourceCommand() {
        try {
            String resourcePath = new File(AdapterEnv.getApplication().getExternalFilesDir(null), "laneLevel" + File.separator + "amap_bundle_cloud_map_vm3dres").getAbsolutePath();
            JSONObject json = new JSONObject();
            try {
                json.put("pathInfo", resourcePath);
                json.put("pathType", 1);
            } catch (JSONException e) {
                String exceptionString = Log.getStackTraceString(e);
                LogDispatcher.log(ALCLogLevel.LOG_ERROR, "LaneLevelAndRTK", "LaneLevelManager", "createRenderResourceJson exception:", exceptionString);
            }
            NaviManager.getInstance().sendSceneCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 420005, json.toString());
        } catch (Exception e) {
            SExceptionLog.e("LaneLevelAndRTK", "initRenderResources", e);
        }
    }
}
