/*
 * Plugs the turn-by-turn native module into the native startup assembler. loadLibrary loads the
 * native library and registers the guide and route JNI bindings. createModule then fills a
 * TBTInitConfig from the engine work root, the map storage directory, config-stored credentials
 * and the device ID, and returns the native module pointer. moduleStarted only logs.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.bundle.blutils.FileUtil;
import com.amap.bundle.blutils.app.ConfigerHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.ae.dice.tbt.TBTResReader;
import com.autonavi.jni.ae.nativeregister.GuideRegister;
import com.autonavi.jni.ae.nativeregister.RouteRegister;
import com.autonavi.jni.ae.route.TBTInitConfig;
import com.autonavi.jni.ae.route.TBTModule;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.DeviceIdProvider;
import unnamed.EngineConfig;

public final class TbtModuleAssembler extends AbstractNativeAssembler {

    @Override
    public final boolean loadLibrary(int moduleToken) {
        AdapterLog.info("TBTModule", "loadLibrary() moduleToken:" + moduleToken);
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapTBTSo() start");
        // The library must be loaded before the registerNatives calls, because those calls bind
        // Java methods to symbols inside it.
        AppInterfaces.getSoLoader().loadLibrary("amaptbt");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapTBTSo() end");
        GuideRegister.registerNatives();
        RouteRegister.registerNatives();
        // Returns true unconditionally. A load failure can only surface as an exception from the
        // calls above.
        return true;
    }

    @Override
    public final long createModule(int moduleToken) {
        long modulePtr;
        AdapterLog.info("TBTModule", "createModule() moduleToken:" + moduleToken);
        new TBTResReader(AdapterEnv.getApplication()).getPtr();
        TBTInitConfig config = new TBTInitConfig();
        config.mNaviPath = EngineConfig.getInstance().getPath(EngineConfig.PathType.WORK_ROOT);
        String path = FileUtil.getMapBaseStorage(AMapAppGlobal.getApplication()) + "/autonavi/data";
        config.mCachePath = path;
        // The account and password for the standard and motor variants are read from config keys
        // at each creation. The user batch is fixed at "0".
        config.mUserCode = ConfigerHelper.getInstance().getKeyValue("tbt_account");
        config.mUserBatch = "0";
        config.mDeviceID = DeviceIdProvider.getDeviceId(AMapAppGlobal.getApplication());
        config.mPassword = ConfigerHelper.getInstance().getKeyValue("tbt_password");
        config.mMotorUserCode = ConfigerHelper.getInstance().getKeyValue("motor_tbt_account");
        config.mMotorPassword = ConfigerHelper.getInstance().getKeyValue("motor_tbt_password");
        // The returned native pointer is handed back to the assembler, which passes it to
        // moduleStarted.
        modulePtr = TBTModule.createTBTModule(config);
        AdapterLog.info("TBTModule",
                "createModule end moduleToken  =" + moduleToken + " modulePtr  =" + modulePtr);
        return modulePtr;
    }

    @Override
    public final void moduleStarted(long modulePtr, int moduleToken, int assembleToken) {
        AdapterLog.info("TBTModule",
                "moduleStarted end moduleToken  =" + moduleToken + " modulePtr  =" + modulePtr);
    }
}
