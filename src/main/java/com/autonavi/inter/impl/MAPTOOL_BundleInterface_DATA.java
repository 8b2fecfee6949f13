/*
 * Map filled on construction with 27 pairs, each from a key class to a value class that implements
 * it; it holds classes, not instances, so creating objects is left to whoever reads it.
 * BundleInterfaceLoaderImpl.getBundle answers for the same 27 keys with the same implementation
 * classes, matching by class name and creating instances directly. Adding, removing or changing a
 * pair here does not update that switch. Lookups go through HashMap, so Class keys compare by
 * identity, and a key that is not listed gives null.
 */
package com.autonavi.inter.impl;

import com.amap.bundle.immersiverender.IRServiceImpl;
import com.amap.bundle.invitecode.IInviteCodeService;
import com.amap.bundle.invitecode.InviteCodeService;
import com.amap.bundle.mapevent.impl.MapEventServiceImpl;
import com.amap.bundle.maplayer.MapLayerServiceImpl;
import com.amap.bundle.mappage.MapPageServiceImpl;
import com.amap.bundle.maptool.MapToolService;
import com.amap.bundle.openlayer.service.OpenLayerService;
import com.amap.bundle.stepcounter.api.IStepCounterService;
import com.amap.bundle.stepcounter.impl.StepCounterService;
import com.amap.cloudconfig.api.appinit.AppInitServiceImpl;
import com.amap.cloudconfig.api.appinit.IAppInitService;
import com.autonavi.annotation.helper.BundleInterfaceLogger;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.bundle.qrscan.api.IQRScanService;
import com.autonavi.bundle.uitemplate.tab.IMapHomeTabPageService;
import com.autonavi.bundle.uitemplate.tab.MapHomeTabPageServiceImpl;
import com.autonavi.carhandoff.AMapCarHandOffApiServiceImpl;
import com.autonavi.map.core.AEVersionManager;
import com.autonavi.map.core.IAEVersionManager;
import com.autonavi.map.core.IMapViewUtil;
import com.autonavi.map.core.IReal3DManager;
import com.autonavi.map.core.MapViewUtil;
import com.autonavi.map.core.Real3DManager;
import com.autonavi.map.fragmentcontainer.page.IMapPageService;
import com.autonavi.map.suspend.ISuspendService;
import com.autonavi.map.suspend.SuspendServiceImpl;
import com.autonavi.map.util.IMapUtil;
import com.autonavi.map.util.IPerfOptDumpTraceBridge;
import com.autonavi.map.util.MapUtil;
import com.autonavi.map.util.PerfOptDumpTraceBridge;
import com.autonavi.mine.QRCodeService;
import com.autonavi.minimap.ajx3.Ajx3BundleServiceImpl;
import com.autonavi.minimap.ajx3.IAjx3BundleService;
import com.autonavi.minimap.bundle.locationselect.impl.LocationSelectService;
import com.autonavi.minimap.bundle.qrcode.api.IQRCodeService;
import com.autonavi.minimap.bundle.qrscan.impl.QRScanImpl;
import com.autonavi.minimap.bundle.share.ShareService;
import com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService;
import com.autonavi.minimap.bundle.share.api.IAMapTaskTransferApiService;
import com.autonavi.minimap.bundle.share.api.IShareService;
import com.autonavi.minimap.media.camera.IVideoRecordService;
import com.autonavi.minimap.media.camera.VideoRecordService;
import com.autonavi.minimap.photograph.api.ISelectPhotoService;
import com.autonavi.minimap.photograph.impl.SelectPhotoService;
import com.autonavi.minimap.search.ISearchFactoryService;
import com.autonavi.minimap.widget.SearchFactoryService;
import com.autonavi.tasktransfer.AMapTaskTransferApiServiceImpl;

import java.util.HashMap;

import proguard.annotation.KeepName;

import unnamed.AudioBundleService;
import unnamed.AudioBundleServiceImpl;
import unnamed.IRService;
import unnamed.LocationService2;
import unnamed.ib;
import unnamed.j5;

/**
 * The inters and impls arrays list 27 names each, in the same order as the put calls, so the nth
 * name in inters goes with the nth in impls and the nth put. For example, index 1 is
 * IStepCounterService with StepCounterService. These are plain strings, so refactoring a class or
 * editing a put leaves them as they were unless both arrays are edited at the same index.
 */
@BundleInterfaceLogger(
    module = "maptool",
    inters = {"com.autonavi.bundle.openlayer.api.IOpenLayerService","com.amap.bundle.stepcounter.api.IStepCounterService","com.autonavi.map.core.IReal3DManager","com.autonavi.minimap.photograph.api.ISelectPhotoService","com.autonavi.map.core.IAEVersionManager","com.autonavi.map.suspend.ISuspendService","com.autonavi.minimap.bundle.share.api.IAMapTaskTransferApiService","api.ILocationSelectService","com.amap.bundle.immersiverender.api.IIRService","com.autonavi.map.util.IMapUtil","com.autonavi.map.core.IMapViewUtil","com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService","com.amap.bundle.invitecode.IInviteCodeService","com.autonavi.bundle.mapevent.IMapEventService","com.autonavi.bundle.qrscan.api.IQRScanService","com.amap.bundle.maplayer.api.IMapLayerService","com.autonavi.map.util.IPerfOptDumpTraceBridge","com.autonavi.minimap.bundle.qrcode.api.IQRCodeService","com.autonavi.minimap.bundle.share.api.IShareService","com.amap.bundle.maptool.IMapToolService","com.autonavi.map.fragmentcontainer.page.IMapPageService","com.autonavi.minimap.media.camera.IVideoRecordService","com.autonavi.minimap.search.ISearchFactoryService","com.amap.cloudconfig.api.appinit.IAppInitService","com.autonavi.bundle.uitemplate.tab.IMapHomeTabPageService","unnamed.AudioBundleService","com.autonavi.minimap.ajx3.IAjx3BundleService"},
    impls = {"com.amap.bundle.openlayer.service.OpenLayerService","com.amap.bundle.stepcounter.impl.StepCounterService","com.autonavi.map.core.Real3DManager","com.autonavi.minimap.photograph.impl.SelectPhotoService","com.autonavi.map.core.AEVersionManager","com.autonavi.map.suspend.SuspendServiceImpl","com.autonavi.tasktransfer.AMapTaskTransferApiServiceImpl","com.autonavi.minimap.bundle.locationselect.impl.LocationSelectService","com.amap.bundle.immersiverender.IRServiceImpl","com.autonavi.map.util.MapUtil","com.autonavi.map.core.MapViewUtil","com.autonavi.carhandoff.AMapCarHandOffApiServiceImpl","com.amap.bundle.invitecode.InviteCodeService","com.amap.bundle.mapevent.impl.MapEventServiceImpl","com.autonavi.minimap.bundle.qrscan.impl.QRScanImpl","com.amap.bundle.maplayer.MapLayerServiceImpl","com.autonavi.map.util.PerfOptDumpTraceBridge","com.autonavi.mine.QRCodeService","com.autonavi.minimap.bundle.share.ShareService","com.amap.bundle.maptool.MapToolService","com.amap.bundle.mappage.MapPageServiceImpl","com.autonavi.minimap.media.camera.VideoRecordService","com.autonavi.minimap.widget.SearchFactoryService","com.amap.cloudconfig.api.appinit.AppInitServiceImpl","com.autonavi.bundle.uitemplate.tab.MapHomeTabPageServiceImpl","unnamed.AudioBundleServiceImpl","com.autonavi.minimap.ajx3.Ajx3BundleServiceImpl"}
)
@KeepName
public final class MAPTOOL_BundleInterface_DATA extends HashMap {

    // Keys are interface classes and values are implementation classes; each put comment gives the
    // interface name before shrinking. The lookups j5 and ib use shrunk classes, so they
    // must change along with the shrinking mapping. The map is raw, so a wrong pair is only found
    // when the service is loaded. A duplicate key would silently replace the earlier pair.
    public MAPTOOL_BundleInterface_DATA() {
        // super() makes an empty HashMap with default capacity 16 and load factor 0.75. The 27
        // puts below therefore pass the resize thresholds of 12 and then 24, rehashing twice, and
        // the order of the puts does not affect lookups. Because the map stays mutable after
        // construction, code holding an instance can still add or overwrite pairs.
        super();
        /*com.autonavi.bundle.openlayer.api.IOpenLayerService*/this.put(IOpenLayerService.class, OpenLayerService.class);
        /*com.amap.bundle.stepcounter.api.IStepCounterService*/this.put(IStepCounterService.class, StepCounterService.class);
        /*com.autonavi.map.core.IReal3DManager*/this.put(IReal3DManager.class, Real3DManager.class);
        /*com.autonavi.minimap.photograph.api.ISelectPhotoService*/this.put(ISelectPhotoService.class, SelectPhotoService.class);
        /*com.autonavi.map.core.IAEVersionManager*/this.put(IAEVersionManager.class, AEVersionManager.class);
        /*com.autonavi.map.suspend.ISuspendService*/this.put(ISuspendService.class, SuspendServiceImpl.class);
        /*com.autonavi.minimap.bundle.share.api.IAMapTaskTransferApiService*/this.put(IAMapTaskTransferApiService.class, AMapTaskTransferApiServiceImpl.class);
        /*api.ILocationSelectService*/this.put(j5.class, LocationSelectService.class);
        /*com.amap.bundle.immersiverender.api.IIRService*/this.put(IRService.class, IRServiceImpl.class);
        /*com.autonavi.map.util.IMapUtil*/this.put(IMapUtil.class, MapUtil.class);
        /*com.autonavi.map.core.IMapViewUtil*/this.put(IMapViewUtil.class, MapViewUtil.class);
        /*com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService*/this.put(IAMapCarHandOffApiService.class, AMapCarHandOffApiServiceImpl.class);
        /*com.amap.bundle.invitecode.IInviteCodeService*/this.put(IInviteCodeService.class, InviteCodeService.class);
        /*com.autonavi.bundle.mapevent.IMapEventService*/this.put(IMapEventService.class, MapEventServiceImpl.class);
        /*com.autonavi.bundle.qrscan.api.IQRScanService*/this.put(IQRScanService.class, QRScanImpl.class);
        /*com.amap.bundle.maplayer.api.IMapLayerService*/this.put(ib.class, MapLayerServiceImpl.class);
        /*com.autonavi.map.util.IPerfOptDumpTraceBridge*/this.put(IPerfOptDumpTraceBridge.class, PerfOptDumpTraceBridge.class);
        /*com.autonavi.minimap.bundle.qrcode.api.IQRCodeService*/this.put(IQRCodeService.class, QRCodeService.class);
        /*com.autonavi.minimap.bundle.share.api.IShareService*/this.put(IShareService.class, ShareService.class);
        /*com.amap.bundle.maptool.IMapToolService*/this.put(LocationService2.class, MapToolService.class);
        /*com.autonavi.map.fragmentcontainer.page.IMapPageService*/this.put(IMapPageService.class, MapPageServiceImpl.class);
        /*com.autonavi.minimap.media.camera.IVideoRecordService*/this.put(IVideoRecordService.class, VideoRecordService.class);
        /*com.autonavi.minimap.search.ISearchFactoryService*/this.put(ISearchFactoryService.class, SearchFactoryService.class);
        /*com.amap.cloudconfig.api.appinit.IAppInitService*/this.put(IAppInitService.class, AppInitServiceImpl.class);
        /*com.autonavi.bundle.uitemplate.tab.IMapHomeTabPageService*/this.put(IMapHomeTabPageService.class, MapHomeTabPageServiceImpl.class);
        /*unnamed.AudioBundleService*/this.put(AudioBundleService.class, AudioBundleServiceImpl.class);
        /*com.autonavi.minimap.ajx3.IAjx3BundleService*/this.put(IAjx3BundleService.class, Ajx3BundleServiceImpl.class);

    }
}
