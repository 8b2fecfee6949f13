/*
 * Resolves a requested service interface to a newly created implementation by comparing the
 * interface's fully qualified name against a fixed set of ten names. Each matching call constructs
 * a new object, so two calls for the same interface return distinct instances, and an unknown or
 * null class gives null.
 */
package com.autonavi.inter.impl;

import com.amap.api.services.support.SuspendEventControllerWrapper;
import com.amap.api.services.support.SuspendManagerImpl;
import com.amap.api.services.a.AdcodeServiceImpl;
import com.amap.api.services.support.SuspendWidgetHelperImpl;
import com.amap.api.services.support.SyncManagerImpl;
import com.amap.api.services.support.CityInfoManager;
import com.amap.bundle.drivecommon.inter.impl.SunshineService;
import com.amap.bundle.maplayer.OverlayManagerImpl;
import com.autonavi.inter.IServiceLoader;
import com.autonavi.map.search.spmmerger.SpmMergerService;
import com.autonavi.minimap.offline.map.inter.impl.OfflineManagerImpl;

public final class ServiceLoaderImpl implements IServiceLoader {
    @Override
    public <T> T getService(Class<T> cls) {
        // A null class returns null at once instead of failing on getName.
        if (cls == null) {
            return null;
        }
        // Matching is on the name string, not the Class object, so a Class with one of these names
        // matches whichever class loader defined it.
        String name = cls.getName();
        if (name.equals("com.autonavi.map.suspend.refactor.ISuspendManager")) {
            // The cast to T is unchecked and erased, so it cannot fail here; a mismatch would only
            // show up as a ClassCastException where the caller uses the result.
            return (T) new SuspendManagerImpl();
        }
        if (name.equals("com.autonavi.map.suspend.manager.ISuspendWidgetHelper")) {
            return (T) new SuspendWidgetHelperImpl();
        }
        if (name.equals("com.autonavi.map.suspend.refactor.ISuspendEventController")) {
            return (T) new SuspendEventControllerWrapper();
        }
        if (name.equals("com.autonavi.common.cloudsync.ISyncManager")) {
            return (T) new SyncManagerImpl();
        }
        if (name.equals("unnamed.CityInfoProvider")) {
            return (T) new CityInfoManager();
        }
        if (name.equals("com.autonavi.minimap.offline.map.inter.IOfflineManager")) {
            return (T) new OfflineManagerImpl();
        }
        if (name.equals("com.autonavi.map.core.IOverlayManager")) {
            return (T) new OverlayManagerImpl();
        }
        if (name.equals("com.autonavi.jni.ae.gmap.spmmerger.ISpmMergerService")) {
            return (T) new SpmMergerService();
        }
        if (name.equals("unnamed.AdcodeService")) {
            return (T) new AdcodeServiceImpl();
        }
        if (name.equals("com.autonavi.jni.ae.gmap.sunshine.ISunshineService")) {
            return (T) new SunshineService();
        }
        return null;
    }
}
