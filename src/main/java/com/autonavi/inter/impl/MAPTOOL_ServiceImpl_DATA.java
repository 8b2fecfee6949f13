/*
 * Pairs service interfaces with the implementation classes to use for them in the maptool module,
 * as a map from interface Class to implementation Class. All seventeen pairs are put in the
 * constructor, so the table is complete once the object exists. It holds classes, not instances;
 * creating objects is left to whatever reads the map.
 */
package com.autonavi.inter.impl;

import com.amap.api.services.support.DefaultTipContainer;
import com.amap.api.services.support.SuspendEventControllerWrapper;
import com.amap.api.services.support.SuspendManagerImpl;
import com.amap.api.services.support.MapManagerImpl;
import com.amap.api.services.support.SuspendWidgetHelperImpl;
import com.amap.api.services.support.ScanResultHandler;
import com.amap.api.services.support.ReverseGeocodeManagerImpl;
import com.amap.api.services.support.PoiDetailPageDelegate;
import com.amap.api.services.support.AppManagerDelegate;
import com.amap.api.services.support.TrafficEventDelegate;
import com.amap.api.services.support.CityInfoManager;
import com.amap.bundle.map.impl.MapRequestManagerImpl;
import com.amap.bundle.maplayer.OverlayManagerImpl;
import com.autonavi.annotation.helper.ServiceImplLogger;
import com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.IOverlayManager;
import com.autonavi.map.fragmentcontainer.page.IMapBasePageDelegate;
import com.autonavi.map.fragmentcontainer.page.IMapBasePresenterDelegate;
import com.autonavi.map.fragmentcontainer.page.IPoiTipViewService;
import com.autonavi.map.mapinterface.IMapRequestManager;
import com.autonavi.map.poi.IPoiDetailDelegate;
import com.autonavi.map.poi.ITipContainer;
import com.autonavi.map.poi.PoiDetailDelegate;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.minimap.controller.IAppManagerDelegate;
import com.autonavi.minimap.offline.intent.inter.IOfflineIntentDispatcherFactory;
import com.autonavi.minimap.offline.intent.inter.impl.OfflineIntentDispatcherFactoryImpl;
import com.autonavi.minimap.offline.model.IFilePathHelper;
import com.autonavi.minimap.offline.model.impl.FilePathHelperImpl;
import com.autonavi.minimap.operation.inter.IQRCodeScan;
import com.autonavi.minimap.tip.PoiTipViewServiceImpl;

import java.util.HashMap;

import proguard.annotation.KeepName;

import unnamed.CityInfoProvider;

@ServiceImplLogger(impls = {"com.autonavi.minimap.tobedelete.TipContainer", "com.amap.bundle.maphome.MapManagerImpl", "com.amap.bundle.cityinfo.CityInfoServiceImpl", "com.amap.bundle.map.impl.MapRequestManagerImpl", "com.amap.bundle.maplayer.OverlayManagerImpl", "com.amap.bundle.maphome.ReverseGeocodeManagerImpl", "com.amap.bundle.map.impl.MapBasePageDelegate", "com.amap.bundle.map.impl.MapBasePresenterDelegate", "com.amap.bundle.maphome.suspend.SuspendManagerImpl", "com.autonavi.minimap.offline.model.impl.FilePathHelperImpl", "com.amap.bundle.maphome.suspend.SuspendEventControllerImpl", "com.autonavi.bundle.cityinfo.AppManagerDelegate", "com.autonavi.minimap.tip.PoiTipViewServiceImpl", "com.autonavi.mine.qrcode.QRCodeScan", "com.amap.bundle.maphome.suspend.SuspendWidgetHelperImpl", "com.autonavi.map.poi.PoiDetailDelegate", "com.autonavi.minimap.offline.intent.inter.impl.OfflineIntentDispatcherFactoryImpl"}, inters = {"com.autonavi.map.poi.ITipContainer", "com.autonavi.map.core.IMapManager", "com.amap.bundle.cityinfo.ICityInfoService", "com.autonavi.map.mapinterface.IMapRequestManager", "com.autonavi.map.core.IOverlayManager", "com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager", "com.autonavi.map.fragmentcontainer.page.IMapBasePageDelegate", "com.autonavi.map.fragmentcontainer.page.IMapBasePresenterDelegate", "com.autonavi.map.suspend.refactor.ISuspendManager", "com.autonavi.minimap.offline.model.IFilePathHelper", "com.autonavi.map.suspend.refactor.ISuspendEventController", "com.autonavi.minimap.controller.IAppManagerDelegate", "com.autonavi.map.fragmentcontainer.page.IPoiTipViewService", "com.autonavi.minimap.operation.inter.IQRCodeScan", "com.autonavi.map.suspend.manager.ISuspendWidgetHelper", "com.autonavi.map.poi.IPoiDetailDelegate", "com.autonavi.minimap.offline.intent.inter.IOfflineIntentDispatcherFactory"}, module = "maptool")
@KeepName
public final class MAPTOOL_ServiceImpl_DATA extends HashMap<Class, Class<?>> {

	// Keys are Class objects, which HashMap compares by identity, so a lookup must pass the same
	// interface Class that was put here. Each key appears once; putting an existing key again
	// would replace its implementation rather than add a second one.
	public MAPTOOL_ServiceImpl_DATA() {
		// Because the key type is the raw Class and the value is Class<?>, the compiler does not
		// check that a value implements its key; only these lines keep each pairing right.
		this.put(ITipContainer.class, DefaultTipContainer.class);
		this.put(IMapManager.class, MapManagerImpl.class);
		// CityInfoProvider is paired with CityInfoManager here and also in
		// ServiceLoaderImpl.getService, which builds a new CityInfoManager for the name
		// "unnamed.CityInfoProvider"; the two tables are separate, so changing one does not change
		// the other.
		this.put(CityInfoProvider.class, CityInfoManager.class);
		this.put(IMapRequestManager.class, MapRequestManagerImpl.class);
		// The same IOverlayManager to OverlayManagerImpl pair is written out again in
		// ServiceLoaderImpl.getService.
		this.put(IOverlayManager.class, OverlayManagerImpl.class);
		this.put(IReverseGeocodeManager.class, ReverseGeocodeManagerImpl.class);
		this.put(IMapBasePageDelegate.class, PoiDetailPageDelegate.class);
		this.put(IMapBasePresenterDelegate.class, TrafficEventDelegate.class);
		// SuspendManagerImpl here, and SuspendEventControllerWrapper and SuspendWidgetHelperImpl
		// below, are also what ServiceLoaderImpl.getService creates for these three interfaces, so
		// a new implementation must be set in both places for the two lookups to agree.
		this.put(ISuspendManager.class, SuspendManagerImpl.class);
		this.put(IFilePathHelper.class, FilePathHelperImpl.class);
		this.put(ISuspendEventController.class, SuspendEventControllerWrapper.class);
		this.put(IAppManagerDelegate.class, AppManagerDelegate.class);
		this.put(IPoiTipViewService.class, PoiTipViewServiceImpl.class);
		this.put(IQRCodeScan.class, ScanResultHandler.class);
		this.put(ISuspendWidgetHelper.class, SuspendWidgetHelperImpl.class);
		this.put(IPoiDetailDelegate.class, PoiDetailDelegate.class);
		this.put(IOfflineIntentDispatcherFactory.class, OfflineIntentDispatcherFactoryImpl.class);
	}

}
