/*
 * Sets up native ALC logging at application start, then the stream and playback recorders. load
 * hands the ALC manager its pointer, thread factory and file factory, then builds, checks and
 * defaults a LogConfig and calls init before LogDispatcher is marked enabled. Stream and playback
 * setup need an external directory; when that directory is missing or an init call fails, only a
 * warning is logged. Last, the cloud flag and cloud text from SearchFlags go into LogDispatcher
 * and, under one condition, into ALC.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.bundle.logs.AMapLog;
import com.amap.jni.app.InterfaceAppImpl;
import com.cynetia.bundle.logs.LogConfig;
import com.cynetia.jni.alc.ALCDefaultNetwork;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;
import com.cynetia.navisdk.utils.FileUtils;

import java.io.File;
import java.security.InvalidParameterException;

/** 初始化ALC日志 */
public class AlcLoader extends AssembleLoader {

    @Override
    @NonNull
    public String getLoaderName() {
        return "ALC";
    }

    @Override
    public void load(final Application app) {
        // These three setters run before init near the end of the config block, so the manager has
        // its pointer and factories when init reads the config.
        ALCManager.getInstance().setAAEImplPtrToALC(ALCManager.getInstance().getAAEImplPtr());
        ALCManager.getInstance().setThreadFactory(InterfaceAppImpl.getInstance().getMessageThreadFactory());
        ALCManager.getInstance().setFileFactory(InterfaceAppImpl.getInstance().getFileFactory());
        final LogConfig config = new LogConfig();
        config.mBDebug = false;
        config.mDIV = "6.2.4";

        // getExternalFilesDir returns null when shared storage is unavailable, so the save
        // directory then falls back to a folder of the same name under the app's private files
        // directory.
        File externalFilesDir = app.getExternalFilesDir("CynetiaLog");
        if (externalFilesDir == null){
            //获取不到按照老逻辑
            String path = app.getFilesDir().getAbsolutePath() + "/CynetiaLog";
            config.mLogSaveDir = path;
        }else{
            config.mLogSaveDir = externalFilesDir.getAbsolutePath();
        }

        config.mMaxFiles = 2500;
        // 40 * 1024 = 40960 is the per-file size limit handed to ALC.
        config.mMaxFileSize = 40 * 1024;
        // Each level supplies its number, and OR-ing the four numbers builds one record mask that
        // holds only info, warn, error and fatal.
        config.mRecordLogLevel = ALCLogLevel.LOG_INFO.getNum() |
                ALCLogLevel.LOG_WARN.getNum() | ALCLogLevel.LOG_ERROR.getNum() |
                ALCLogLevel.LOG_FATAL.getNum();
        // 0xffffffffL is a long with all 32 low bits set.
        config.mRecordGroup = 0xffffffffL;
        // Throws InvalidParameterException instead of calling init with no version string or no
        // save directory.
        if (TextUtils.isEmpty(config.mDIV) || TextUtils.isEmpty(config.mLogSaveDir)) {
            throw new InvalidParameterException("Logs日志参数设置错误!");
        }
        // Non-positive limits fall back to the LogConfig defaults, and a missing network falls
        // back to ALCDefaultNetwork, before init reads the config.
        if (config.mMaxFiles <= 0) {
            config.mMaxFiles = LogConfig.DEFAULT_FILE_COUNT;
        }
        if (config.mMaxFileSize <= 0) {
            config.mMaxFileSize = LogConfig.DEFAULT_FILE_SIZE;
        }
        if (config.mNetwork == null) {
            config.mNetwork = new ALCDefaultNetwork();
        }
        app.getApplicationContext();
        ALCManager.getInstance().init(config);
        LogDispatcher.enabled = true;
        config.isDebug();

        String sdcardPath = FileUtils.getExternalFilesDirPath(app, "autonavi");
        // Without an external path, neither the stream recorder nor the playback recorder is
        // initialised; only a warning carrying the empty path is logged.
        if (TextUtils.isEmpty(sdcardPath)) {
            BusinessLogUtils.logWarn("sctxSLog", "initAmapStream", "initPlayback()-path:" + sdcardPath);
        } else {
            File amapLogPlaybackDir = new File(sdcardPath, "alc/playback");
            File amapLogStreamFile = new File(sdcardPath, "logs/amapstream");

            if (!AMapLog.initAmapStream(amapLogStreamFile.getAbsolutePath(), amapLogPlaybackDir.getAbsolutePath())) {
                BusinessLogUtils.logWarn("sctxSLog", "initAmapStream", "initAmapStream Failed!");
            }
            //默认单个playback大小不超过2M, 最大50M
            if (!AMapLog.initPlayback(amapLogPlaybackDir.getAbsolutePath(), 2 * 1024 * 1024, 50 * 1024 * 1024,  7 * 24 * 60, "{\n" +
                "  \"mask\": {\n" +
                "    \"mainType\": [\n" +
                "      \"0xFFFFFFFFFFFFFFFF\",\n" +
                "      \"0xFFFFFFFFFFFFFFFF\"\n" +
                "    ]\n" +
                "  },\n" +
                "  \"ex_config\": {\n" +
                "    \"upload\": [\n" +
                "      {\n" +
                "        \"key\": \"cloudModuleName\",\n" +
                "        \"value\": \"opt_record\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"key\": \"maxBlobSize\",\n" +
                "        \"value\": \"204800\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"key\": \"flowLimitedPerMonth\",\n" +
                "        \"value\": \"524288000\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"key\": \"flowLimitedPerDay\",\n" +
                "        \"value\": \"20971520\"\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}")) {
                BusinessLogUtils.logWarn("sctxSLog", "initPlayback", "initPlayback Failed!");
            }
        }

        //设置云控是否开启
        LogDispatcher.cloudEnabled = SearchFlags.enabled;

        //设置云控string
        String cloudControl = SearchFlags.text;
        // The cloud text reaches ALC only when LogDispatcher.isEnabled() returns false and the
        // text is non-empty; in every other case it is not applied here.
        if (!LogDispatcher.isEnabled() && !TextUtils.isEmpty(cloudControl)) {
            ALCManager.getInstance().setRecordCloudConfig(cloudControl);
        }
    }
}
