/*
 * Fills a native startup config with locale settings, build and debug constants, the app version,
 * the network environment and the app's storage paths. When the step runs, it stores the config in
 * StartupConfigs.CONFIGS. buildAppConfig is static and returns a new object on each call, so it
 * can be used outside run. Only run writes the shared map, and it does so while holding the
 * instance lock.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.AppVersionProvider;
import com.amap.api.services.support.ExternalStorageUtil;
import com.amap.api.services.support.NetworkEnvConfig;
import com.amap.api.services.support.AppFolders;
import com.amap.api.services.support.StartupConfigs;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.startup.AmapStartup;
import com.cynetia.navisdk.assembly.LanguageManager;

import java.io.File;

/**
 * Startup step that builds the native app configuration and stores it in StartupConfigs.CONFIGS under key 1.
 */
public final class AppConfigInitStep extends LaunchStep {
    /**
     * Monitor held by run for both building and storing the config. Other code that synchronizes
     * on this same object cannot interleave with that work.
     */
    public final Object lock = new Object();

    @Override
    public final String stepName() {
        return "AppConfigInit";
    }

    // Builds the AmapAppConfig from locale, build and sandbox settings.
    public static AmapStartup.AmapAppConfig buildAppConfig() {
        AmapStartup.AmapAppConfig config = new AmapStartup.AmapAppConfig();

        // international/oversea switch
        config.overseaSwitch = LanguageManager.isIsEnableInternational();

        // locale; the legacy language codes "in" and "iw" are passed on as "id" and "he"
        String language = AppLanguageHelper.language;
        // A null or empty language becomes "", so languageCode is never null. Only the codes "in"
        // and "iw" are renamed: "in" becomes "id", "iw" becomes "he", and any other value is
        // passed through unchanged.
        if (TextUtils.isEmpty(language)) {
            language = "";
        } else if (language.equals("in")) {
            language = "id";
        } else if (language.equals("iw")) {
            language = "he";
        }
        config.locale.languageCode = language;
        // The script, region and variant parts follow the same rule: null or empty maps to "", and
        // any other value is copied as is.
        config.locale.scriptCode = TextUtils.isEmpty(AppLanguageHelper.script) ? "" : AppLanguageHelper.script;
        config.locale.regionCode = TextUtils.isEmpty(AppLanguageHelper.country) ? "" : AppLanguageHelper.country;
        config.locale.variantCode = TextUtils.isEmpty(AppLanguageHelper.variant) ? "" : AppLanguageHelper.variant;

        // preferred app language
        String mapLanguage = LanguageManager.getMapLanguage();
        // preferredAppLang is assigned only when the map language is non-empty. Otherwise it keeps
        // whatever value the new config object already holds.
        if (!TextUtils.isEmpty(mapLanguage)) {
            config.preferredAppLang = mapLanguage;
        }

        // CPU architecture
        config.cpuArch = "64";

        // app architecture
        config.appArch = "64";

        config.div = DebugConstant.div;

        config.dibv = DebugConstant.dibv;

        // app version
        config.appVersion = AppVersionProvider.getVersionName();

        // "1" for TEST builds, else "0"
        config.packageType = TextUtils.equals("RELEASE", "TEST") ? "1" : "0";

        // version-change flag
        config.versionChanged = -1;

        // network environment
        config.networkEnv = NetworkEnvConfig.InstanceHolder.instance.getPackageType();

        // sandbox directories
        Context ctx = AMapAppGlobal.getApplication();
        // The root is the parent of the files directory. For example, /data/data/<package>/files
        // gives /data/data/<package>. When getFilesDir() returns null, the same path is built from
        // the package name instead.
        File data = ctx.getFilesDir();
        if (data != null) {
            data = data.getParentFile();
        } else {
            data = new File(File.separator + "data" + File.separator + "data" + File.separator + ctx.getPackageName());
        }
        File dataExternal = ExternalStorageUtil.getAppDataDir(AMapAppGlobal.getApplication());
        File mapExternal = MapSandboxFolders.workFolder(AMapAppGlobal.getApplication());
        File vmapExternal = AppFolders.getFilesDir();
        File mapData = MapSandboxFolders.cacheFolder(AMapAppGlobal.getApplication());
        File vmapData = MapSandboxFolders.externalCacheFolder(AMapAppGlobal.getApplication());

        // The values that may be null fall back to "". working and cache call getAbsolutePath()
        // directly, so workFolder and cacheFolder must return non-null, or this method throws.
        config.sandboxInfo.root = data == null ? "" : data.getAbsolutePath();
        config.sandboxInfo.rootExternal = dataExternal == null ? "" : dataExternal.getAbsolutePath();
        config.sandboxInfo.working = mapExternal.getAbsolutePath();
        config.sandboxInfo.workingExternal = vmapExternal == null ? "" : vmapExternal.getAbsolutePath();
        config.sandboxInfo.cache = mapData.getAbsolutePath();
        config.sandboxInfo.cacheExternal = vmapData == null ? "" : vmapData.getAbsolutePath();
        // tmp and extlib are derived from the working folder: <working>/cache/tmp and
        // <working>/extlib.
        config.sandboxInfo.tmp = mapExternal.getAbsolutePath() + File.separator + "cache" + File.separator + "tmp";
        config.sandboxInfo.extlib = mapExternal.getAbsolutePath() + File.separator + "extlib";

        return config;
    }

    @Override
    public final void run(Application application) {
        // Holds the lock so that building and storing the config cannot interleave with other
        // callers that use the same lock.
        synchronized (this.lock) {
            AmapStartup.AmapAppConfig config = buildAppConfig();
            // The entry is written under key 1, and each run puts a newly built config under that
            // same key.
            StartupConfigs.CONFIGS.put(1, config);
        }
    }
}
