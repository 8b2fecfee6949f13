/*
 * Takes the result of a symbol config fetch as a directory path and starts the mobile aspect
 * runtime from three config files in it. success keeps this work off the main thread. loadConfigs
 * reads the files, configures runtime logging and config, and sets up the JSAPI manager. It then
 * starts the runtime and runs the security check from the probe config.
 * SecAOPService.setInitConfigByCloud hands a new instance of this class to the fetch.
 */
package com.ant.dexaop;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.amap.api.services.support.FileUtils;
import com.amap.api.services.support.PriorityThreadPool;
import com.ant.mobile.aspect.jsapi.MobileAspectJSAPIManager;
import com.ant.mobile.aspect.jsapi.log.JSAPILogger;
import com.ant.mobile.aspect.runtime.AntMobileAspectRuntime;
import com.ant.mobile.aspect.security.MobileAspectSec;
import com.ant.mobile.aspect.security.config.MobileAspectSecurityConfig;

import unnamed.SymbolConfigCallback;

public final class ConfigFetchCallback implements SymbolConfigCallback {
    public final void success(String result) {
        // When called on the main thread, the file reads and the runtime start go to the priority
        // pool; on any other thread they run inline.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            PriorityThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    loadConfigs(result);
                }
            });
        } else {
            loadConfigs(result);
        }
    }

    public final void failure(int errorNo, String errorMessage) {

    }

    public static void loadConfigs(String path) {
        byte[] moblieAspectCfg = FileUtils.readBytes(path + "/mobileaspect.cfg");
        byte[] jsapiCfg = FileUtils.readBytes(path + "/jsapiaspect.cfg");
        byte[] probeCfg = FileUtils.readBytes(path + "/aspectprobe.cfg");

        // If any file read yields null, nothing happens: nothing is configured and the runtime is
        // not started.
        if (moblieAspectCfg == null || jsapiCfg == null || probeCfg == null) {
            return;
        }

        // Log upload follows privacyEnable as it was last parsed from the cloud config by
        // SecAOPService.
        AntMobileAspectRuntime.setEnableUploadLog(SecAOPService.privacyEnable);
        AntMobileAspectRuntime.setConfig(new String(moblieAspectCfg));

        String jsapiConfigStr = new String(jsapiCfg);

        boolean jsapiInnerInit = MobileAspectJSAPIManager.getInstance().init(jsapiConfigStr);

        // The JSAPI logger and the three JsAdapter interceptors are installed only when the
        // manager accepted its config; start() runs either way.
        if (jsapiInnerInit) {
            MobileAspectJSAPIManager.getInstance().setJsapiLogger(new JSAPILogger() {
                @Override
                public void logError(@NonNull String name, @NonNull String content, String tag, Throwable e) {

                }
            });
            SecAOPService.jsapiInvokeRegisterInterceptor();
        }
        AntMobileAspectRuntime.start();

        // Errors from parsing the probe config or from startCheck are caught after start() has
        // run, so the runtime keeps running without the security check.
        try {
            String configSecurity = new String(probeCfg);

            MobileAspectSecurityConfig config = AntMobileAspectRuntime.getMAJsonUtil().jsonToObj(configSecurity, MobileAspectSecurityConfig.class);

            MobileAspectSec.startCheck(config);

        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

}
