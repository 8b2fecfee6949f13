/*
 * Bridges the script engine to the host app by answering the engine's callbacks. Module lookups go
 * to a whitelist. Load and runtime errors go to tracing and reporting, or to an alert when the
 * debugger is on. Engine start-up marks the initializer ready and, if bundle migration reports
 * success, uploads the device id. Overlay view layers are kept in a map keyed by view id, along
 * with the page that last hosted one, so the engine or a layer's own back callback can remove them
 * later. One image executor is built in the constructor and shared with the HTTP loader, while the
 * downloader, cache, SP factory and handler list are created fresh on every call.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.bean.TimeLineData;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.loader.picasso.Cache;
import com.autonavi.minimap.ajx3.loader.picasso.Downloader;
import com.autonavi.minimap.ajx3.loader.picasso.RequestHandler;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.valdevia.ajx3.Ajx3ViewLayer;
import com.valdevia.ajx3.modules.ModuleLog;
import com.valdevia.ajx3.utils.ModuleWhiteList;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.push.api.inter.IPushService;
import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AjxDelegateListenerImpl implements IAjxDelegateListener {

    /**
     * Live overlays keyed by view id; an id stays here only while its layer is attached, and an
     * add for an id already present is skipped, so one id never maps to two layers.
     */
    public final HashMap<String, Ajx3ViewLayer> layers = new HashMap<>();

    /**
     * Set on each add that passes the debug check and used by onRemoveAjx3ViewLayer as the page to
     * detach from; while it is still null, an engine removal only drops the map entry.
     */
    public PageView pageHost = null;

    public final ImageLoadExecutor imageExecutor;
    public final AjxHttpLoader httpLoadAction;

    /**
     * The executor is created first because the HTTP loader is built around it, so the loader and
     * getAjxImageLoadExecutor hand out the same instance.
     */
    public AjxDelegateListenerImpl() {
        imageExecutor = new ImageLoadExecutor();
        httpLoadAction = new AjxHttpLoader(imageExecutor);
    }

    /**
     * Static accessor used by LayerBackCallback to remove its own entry; it returns the live map
     * itself.
     */
    public static HashMap getLayers(AjxDelegateListenerImpl delegate) {
        return delegate.layers;
    }

    @Override
    public String getModuleClassName(String tag) {
        return ModuleWhiteList.getClassName(tag);
    }

    @Override
    public boolean hasModuleRegistered(String tag, Class cls) {
        return ModuleWhiteList.check(tag, cls);
    }

    @Override
    public void fullEventDispatch(IAjxContext context, String event) {

    }

    /**
     * Reads one JSON object stored under a single cloud config entry and returns the given key
     * from it. An empty entry, a parse error or a missing key all yield the empty string, because
     * optString returns "" when a key is absent. For example, with the entry {"a":"1"}, key a
     * gives "1" and key b gives "".
     */
    @Override
    public String getCloudConfig(String key) {
        ICloudConfigService cloudConfigService = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        String configData = cloudConfigService.getStrConfig("ajx_cloud_nativeCloud", "");
        if (TextUtils.isEmpty(configData)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(configData);
            return jsonObject.optString(key);

        } catch (JSONException e) {
            // A parse failure is logged and falls through to the empty-string return below.
            Logger7.logException(e);
        }
        return "";
    }

    @Override
    public void actionLogV2(String ajxName, String ajxCallId, JSONObject logData) {

    }

    @Override
    public void onAjxFileReadFailed(String filename, String message) {
        AjxTracer.traceFileReadFailed(filename, message);
        // The trace above runs in both branches; without the debugger the failure is reported and
        // written to the JS error log, and with it only an alert is shown.
        if (!DebugMenuHelper.isAjx3DebuggerEnabled()) {
            EventReporter.reportFileReadFailed(filename, message);

            LogManager.jsErrorLog("Error: load ajx resource error: " + filename);
            return;
        }
        String errorTitle = "Error: load ajx resource error!";
        String errorMsg = "filename = " + filename + " \n " + message;
        DebugMenuHelper.showJsErrorAlert(errorTitle, errorMsg);
    }

    @Override
    public void onAjxFileOpenFailed(int errorCode, String message) {
        // In release mode only the error code is reported; the message is seen only in the
        // debugger alert.
        if (!DebugMenuHelper.isAjx3DebuggerEnabled()) {
            EventReporter.reportFileOpenFailed(errorCode);
            return;
        }

        String errorTitle = "Error: open ajx error! ";
        String errorMsg = "errorCode = " + errorCode + " , message: " + message;
        DebugMenuHelper.showJsErrorAlert(errorTitle, errorMsg);
    }

    @Override
    public void onEngineInitialized(int code) {
        // The order here is fixed: the tracker records the end of init, then the initializer is
        // marked ready whatever code was passed, then the migration result gates the push
        // service's device id upload, so a false result skips the upload.
        AjxLifecycleTracker.getInstance().onEngineInitEnd(code);

        AjxInitializer.onEngineReady();

        boolean success = ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class)).onEngineInitialized();
        if (success) {
            IPushService pushService = ServiceLookup.getDefaultImpl(IPushService.class);
            pushService.uploadDeviceId();
        }
    }

    @Override
    public void onRelease(TimeLineData data) {

    }

    /**
     * 创建并保存ViewLayer实例，并添加到当前页面
     *
     * @param filePath 要加载的文件
     * @param viewId   生成ajx实例的ID
     * @param data     数据
     */
    @Override
    public void onAddAjx3ViewLayer(String filePath, String viewId, Object data, long engineId) {
        // A layer is created only when a current page exists and the registry is in debug mode;
        // otherwise the request is dropped and pageHost keeps its old value.
        PageView currentPage = ComponentRegistry.getCurrentSession();
        if (currentPage != null && ComponentRegistry.isDebugMode()) {
            pageHost = currentPage;
            Ajx3ViewLayer viewLayer = layers.get(viewId);
            // A repeat request for an existing view id keeps the old layer and ignores the new
            // file path and data.
            if (viewLayer == null) {
                viewLayer = new Ajx3ViewLayer(currentPage.getContext(), filePath, viewId, data);
                // The back callback captures this page, so the layer is later removed from the
                // page it was added to.
                viewLayer.getView().setBackCallBack(new LayerBackCallback(this, viewId, currentPage));
                currentPage.addViewLayer(viewLayer);
                layers.put(viewId, viewLayer);
            }
        }

    }

    @Override
    public void onRemoveAjx3ViewLayer(String id) {
        // The map entry is removed even when no host page is known, so the id can be used again by
        // a later add.
        Ajx3ViewLayer viewLayer = layers.remove(id);
        if (viewLayer != null && pageHost != null) {
            pageHost.removeViewLayer(viewLayer);
        }
    }

    @Override
    public void onJsPrint(String level, String tag, String msg) {
        // The instance returned by getInstance is not used, and the level argument is dropped, so
        // every script print is logged at debug level.
        AlcLogger.getInstance();
        AlcLogger.logDebug(tag, msg);
    }

    @Override
    public void onRuntimeException(IAjxContext context, int type, String name, String stack) {
        // The stack is stored on the context first, and tracing runs even for a null context; only
        // forwarding to the log module needs a context.
        if (context != null) {
            context.setRuntimeException(stack);
        }

        AjxTracer.traceRuntimeException(type, context, name, stack);
        if (context == null) {
            return;
        }

        // Any exception from the module lookup or the forwarding is swallowed, so a failing log
        // module does not turn a script error into a host crash.
        try {
            ModuleLog logService = (ModuleLog) Ajx.getInstance().getModuleIns(context,
                    "logService");
            if (logService != null) {
                logService.transJsErrorMsg(type, stack, name);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onJsServiceOpenPage(int id, String pageId, String pageTitle, Object param,
                                    String sourceType, String sourceId, String traceId,
                                    String sessionId, long engineId) {
        // The first file run is marked before the page opens; id and engineId are not passed on to
        // the router.
        AjxLifecycleTracker.getInstance().markFirstFileRun();
        PageRouter2.openAjx3Page(pageId, pageTitle, param, sourceType, sourceId, traceId, sessionId);
    }

    /**
     * AjxContext create时调用，为AjxServiceContext创建ajx.app与logService模块实例
     */
    @Override
    public void onAjxContextCreate(IAjxContext iAjxContext) {
        // Only service contexts get these two modules created up front; getModuleIns is called for
        // its side effect, and the returned instances are discarded.
        if (iAjxContext instanceof AjxServiceContext) {
            Ajx.getInstance().getModuleIns(iAjxContext, "ajx.app");
            Ajx.getInstance().getModuleIns(iAjxContext, "logService");
        }
    }

    @Override
    public void trackViewOnClick(View view) {
        AutoTrackManager.getInstance().onViewClick(view);
    }

    @Override
    public void trackScrollStopMoving(View scrollView) {
        AutoTrackManager.getInstance().checkViewExposure(scrollView);
    }

    /**
     * 返回sp包装类工厂实例
     */
    @Override
    public SpWrapperFactory getSpWrapperFactory() {
        return new DefaultSpWrapperFactory();
    }

    /**
     * 获取ajx3使用的网络加载action
     */
    @Override
    public AjxHttpLoadAction getAjxHttpLoadAction() {
        return httpLoadAction;
    }

    /**
     * 获取ajx3使用的网络图片下载器
     */
    @Override
    public Downloader getPicassoImageDownloader() {
        return new AjxImageDownloader();
    }

    /**
     * 获取ajx3使用的网络图片加载时候的缓存
     */
    @Override
    public Cache getAjxImageCache() {
        // Each call wraps the image engine's cache storage in a new cache object, so separate
        // calls share the storage but not the wrapper.
        ImageEngine itemInfo = ImageEngine.getInstance(AMapAppGlobal.getApplication());
        return new AjxImageCache(itemInfo.getCacheStorage());
    }

    @Override
    public AjxLoadExecutor getAjxImageLoadExecutor() {
        return imageExecutor;
    }

    @Override
    @NonNull
    public List<RequestHandler> getRequestHandlers() {
        return new ArrayList<>();
    }

    @Override
    public void modulesCall(IAjxContext context, String tag, int method,
                            String objName, String fName, Object... args) {

    }

    @Override
    public String getTraceIdSeed() {
        // Trace ids are seeded from the device id.
        return DeviceIdHelper.getDeviceId();
    }

    /**
     * 返回要预加载的js文件路径
     */
    @Override
    public String getPreLoadJs() {
        // Outside the multi-CP2 environment the start page path is preloaded; inside it, null is
        // returned and nothing is preloaded.
        if (!EnvironmentUtils.isMultiCP2()) {
            return LoginPageConfig.startPagePath;
        }
        return null;
    }
}
