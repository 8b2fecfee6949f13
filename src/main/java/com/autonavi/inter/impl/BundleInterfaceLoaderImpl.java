/*
 * Resolves a requested interface class to a new implementation object by switching on the class's
 * full name. Each call creates a fresh instance, so callers that need one shared object must keep
 * it themselves. A null class, or any name not listed, yields null. The cast to T is unchecked, so
 * a case whose object does not match the requested type fails only where the caller uses the
 * result. The switch answers for the same 27 interface and implementation pairs as
 * MAPTOOL_BundleInterface_DATA, plus seven more, but it keeps its own copy of them.
 */
package com.autonavi.inter.impl;

import com.amap.bundle.immersiverender.IRServiceImpl;
import com.amap.bundle.invitecode.InviteCodeService;
import com.amap.bundle.mapevent.impl.MapEventServiceImpl;
import com.amap.bundle.maplayer.MapLayerServiceImpl;
import com.amap.bundle.mappage.MapPageServiceImpl;
import com.amap.bundle.maptool.MapToolService;
import com.amap.bundle.mdc.jni.MDCCenterWrapper;
import com.amap.bundle.mdc.jni.MDCModuleFactory;
import com.amap.bundle.openlayer.service.OpenLayerService;
import com.amap.bundle.pluginframework.api.PluginHostStandIn;
import com.amap.bundle.stepcounter.impl.StepCounterService;
import com.amap.cloudconfig.api.appinit.AppInitServiceImpl;
import com.ant.dexaop.SciExpService;
import com.ant.dexaop.SecAOPService;
import com.autonavi.bundle.uitemplate.tab.MapHomeTabPageServiceImpl;
import com.autonavi.bundle.webview.impl.H5TemplateServiceImpl;
import com.autonavi.carhandoff.AMapCarHandOffApiServiceImpl;
import com.autonavi.inter.IBundleInterfaceLoader;
import com.autonavi.map.core.AEVersionManager;
import com.autonavi.map.core.MapViewUtil;
import com.autonavi.map.core.Real3DManager;
import com.autonavi.map.suspend.SuspendServiceImpl;
import com.autonavi.map.util.MapUtil;
import com.autonavi.map.util.PerfOptDumpTraceBridge;
import com.autonavi.mine.QRCodeService;
import com.autonavi.minimap.ajx3.Ajx3BundleServiceImpl;
import com.autonavi.minimap.bundle.locationselect.impl.LocationSelectService;
import com.autonavi.minimap.bundle.qrscan.impl.QRScanImpl;
import com.autonavi.minimap.bundle.share.ShareService;
import com.autonavi.minimap.lite.SimpleLocationProviderImpl;
import com.autonavi.minimap.media.camera.VideoRecordService;
import com.autonavi.minimap.photograph.impl.SelectPhotoService;
import com.autonavi.minimap.widget.SearchFactoryService;
import com.autonavi.tasktransfer.AMapTaskTransferApiServiceImpl;

import unnamed.AudioBundleServiceImpl;

public final class BundleInterfaceLoaderImpl implements IBundleInterfaceLoader {
    @Override
    public <T> T getBundle(Class<T> clazz) {
        // This guard is needed because clazz.getName() below would throw on null.
        if (clazz == null) {
            return null;
        }
        // getName gives the binary name, so a nested interface would appear as Outer$Inner; none
        // of the cases contain '$'. Matching is by exact string, so renaming or moving an
        // interface makes its case silently fall to null.
        String name = clazz.getName();
        // The interfaces of the unnamed package are matched by their full names ("unnamed.ib").
        switch (name) {
            case "unnamed.ib": return (T) new MapLayerServiceImpl();
            case "unnamed.LocationService2": return (T) new MapToolService();
            case "unnamed.LocationService3": return (T) new SimpleLocationProviderImpl();
            // This case, the next one and the cases for LocationService3, ISecAOPService,
            // ISciExpService, IPluginService and IH5TemplateService have no entry in
            // MAPTOOL_BundleInterface_DATA. The other 27 cases mirror its pairs, and a change in
            // one place is not carried to the other.
            case "unnamed.MDCModuleProvider": return (T) new MDCModuleFactory();
            case "unnamed.MDCCenter": return (T) new MDCCenterWrapper();
            case "unnamed.IRService": return (T) new IRServiceImpl();
            case "unnamed.j5": return (T) new LocationSelectService();
            // Example: getBundle(ISearchFactoryService.class) gives the name
            // com.autonavi.minimap.search.ISearchFactoryService and a new SearchFactoryService, so
            // two calls return two distinct objects.
            case "com.autonavi.minimap.search.ISearchFactoryService": return (T) new SearchFactoryService();
            case "com.autonavi.minimap.media.camera.IVideoRecordService": return (T) new VideoRecordService();
            case "com.autonavi.minimap.photograph.api.ISelectPhotoService": return (T) new SelectPhotoService();
            case "com.autonavi.bundle.mapevent.IMapEventService": return (T) new MapEventServiceImpl();
            case "com.autonavi.minimap.bundle.share.api.IShareService": return (T) new ShareService();
            case "com.autonavi.bundle.qrscan.api.IQRScanService": return (T) new QRScanImpl();
            case "com.autonavi.minimap.bundle.qrcode.api.IQRCodeService": return (T) new QRCodeService();
            case "com.amap.bundle.stepcounter.api.IStepCounterService": return (T) new StepCounterService();
            case "com.autonavi.bundle.openlayer.api.IOpenLayerService": return (T) new OpenLayerService();
            case "com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService": return (T) new AMapCarHandOffApiServiceImpl();
            case "com.amap.bundle.invitecode.IInviteCodeService": return (T) new InviteCodeService();
            case "com.autonavi.minimap.bundle.share.api.IAMapTaskTransferApiService": return (T) new AMapTaskTransferApiServiceImpl();
            case "com.autonavi.map.core.IReal3DManager": return (T) new Real3DManager();
            case "com.autonavi.map.core.IAEVersionManager": return (T) new AEVersionManager();
            case "com.autonavi.map.suspend.ISuspendService": return (T) new SuspendServiceImpl();
            case "com.autonavi.map.fragmentcontainer.page.IMapPageService": return (T) new MapPageServiceImpl();
            case "com.autonavi.map.util.IMapUtil": return (T) new MapUtil();
            case "com.autonavi.map.core.IMapViewUtil": return (T) new MapViewUtil();
            // Constructors run inside getBundle, so an exception thrown by any of them propagates
            // to the caller.
            case "com.ant.dexaop.ISecAOPService": return (T) new SecAOPService();
            case "com.ant.dexaop.ISciExpService": return (T) new SciExpService();
            case "com.autonavi.map.util.IPerfOptDumpTraceBridge": return (T) new PerfOptDumpTraceBridge();
            case "com.amap.bundle.pluginframework.api.IPluginService": return (T) new PluginHostStandIn();
            case "com.amap.cloudconfig.api.appinit.IAppInitService": return (T) new AppInitServiceImpl();
            case "com.autonavi.bundle.uitemplate.tab.IMapHomeTabPageService": return (T) new MapHomeTabPageServiceImpl();
            case "unnamed.AudioBundleService": return (T) new AudioBundleServiceImpl();
            case "com.autonavi.minimap.ajx3.IAjx3BundleService": return (T) new Ajx3BundleServiceImpl();
            case "com.autonavi.bundle.webview.api.IH5TemplateService": return (T) new H5TemplateServiceImpl();
            // Unknown names return null rather than throwing, so callers must check the result.
            default:return null;
        }
    }
}
