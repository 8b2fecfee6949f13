/*
 * Native startup assembler for the Horus module. loadLibrary loads the "amaphorus" native library
 * and forces EyrieRegister's class initialization. createModule fills a HorusInitConfig with the
 * device ID, account code, database service, storage and a cloud-resource work directory, then
 * returns the handle from HorusModule.createHorusModule. moduleStarted installs a glyph loader
 * factory on MapViewManager. It then tells the map engine whether the app is currently in the
 * foreground or background.
 */
package com.amap.api.services.support;

import android.text.TextUtils;
import android.util.Log;

import com.amap.AppInterfaces;
import com.amap.bundle.blutils.app.ConfigerHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.ae.nativeregister.EyrieRegister;
import com.autonavi.jni.eyrie.amap.database.NativeDaoService;
import com.autonavi.jni.eyrie.amap.glphy.GlyphLoaderFactoryImpl;
import com.autonavi.jni.eyrie.amap.maps.MapViewManager;
import com.autonavi.jni.eyrie.amap.tbt.CloudResInitParam;
import com.autonavi.jni.eyrie.amap.tbt.HorusInitConfig;
import com.autonavi.jni.eyrie.amap.tbt.HorusModule;
import com.autonavi.jni.eyrie.amap.tbt.StorageImpl;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.minimap.lifehook.AppLifecycleMonitor;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.DeviceIdProvider;

public final class HorusModuleAssembler extends AbstractNativeAssembler {
    @Override // com.autonavi.jni.startup.AbstractNativeAssembler
    public final long createModule(int i) {
        HorusInitConfig horusInitConfig = new HorusInitConfig();
        String deviceId = DeviceIdProvider.getDeviceId(AdapterEnv.getApplication());
        String keyValue = ConfigerHelper.getInstance().getKeyValue("tbt_account");
        horusInitConfig.deviceID = deviceId;
        // TextUtils.isEmpty covers both null and "", so a missing tbt_account setting becomes
        // userCode "0" rather than an empty value.
        if (TextUtils.isEmpty(keyValue)) {
            keyValue = "0";
        }
        horusInitConfig.userCode = keyValue;
        horusInitConfig.dbService = NativeDaoService.instance();
        horusInitConfig.storage = StorageImpl.getInstance();
        CloudResInitParam cloudResInitParam = new CloudResInitParam();
        // The work directory is the app's storage root with "/fastweb" appended, e.g. root
        // "/data/x" gives "/data/x/fastweb".
        cloudResInitParam.workDir = StoragePathUtil.getRootDir(AMapAppGlobal.getApplication()) + "/fastweb";
        horusInitConfig.cloudResInitParam = cloudResInitParam;
        return HorusModule.createHorusModule(horusInitConfig);
    }

    @Override // com.autonavi.jni.startup.AbstractNativeAssembler
    public final boolean loadLibrary(int i) {
        // The native library is loaded before the class lookup below, which runs EyrieRegister's
        // static initializer.
        AppInterfaces.getSoLoader().loadLibrary("amaphorus");
        AdapterLog.info("HorusModuleAssembler", "registerNative() start");
        try {
            // Class.forName initializes the class by default. A missing class or link error is
            // logged, not rethrown, and the method still returns true.
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            AdapterLog.error("HorusModuleAssembler", "registerNative()-classNotFoundException:" + Log.getStackTraceString(e));
        } catch (UnsatisfiedLinkError e2) {
            AdapterLog.error("HorusModuleAssembler", "registerNative()-linkError:" + Log.getStackTraceString(e2));
        }
        AdapterLog.info("HorusModuleAssembler", "registerNative() end");
        return true;
    }

    @Override // com.autonavi.jni.startup.AbstractNativeAssembler
    public final void moduleStarted(long j, int i, int i2) {
        // The glyph loader factory is set before the map-view check, so it is installed even when
        // there is no map to sync.
        MapViewManager.getInstance().setGlyphLoaderFactory(new GlyphLoaderFactoryImpl());
        IMapManager mapManager = DoNotUseTool.getMapManager();
        // Without a map manager or map view there is no engine ID to update, so the foreground
        // state is left alone.
        if (mapManager == null || mapManager.getMapView() == null) {
            return;
        }
        int engineID = mapManager.getMapView().getEngineID();
        // The engine is set to match the app's lifecycle state at the moment the module starts.
        if (AppLifecycleMonitor.getInstance().isBackground()) {
            MapViewManager.getInstance().setBackground(engineID);
        } else {
            MapViewManager.getInstance().setForeground(engineID);
        }
    }
}
