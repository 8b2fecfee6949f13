/*
 * Sets up, runs and tears down one AMap map engine on a GL surface inflated from a view stub, as
 * either a main map or a secondary map. loadMap inflates the surface, gets an engine token for the
 * activity id, builds an ActivityMapManager and registers it and a suspend manager under that id,
 * then installs surface and render listeners. A SurfaceHolder callback attaches the surface to the
 * token's render device and detaches it again, with a shared flag that keeps detach and
 * EngineLifeCycle.onStop to once per attach. First-frame and render-complete callbacks apply text
 * scale, screenshot view, location start and memory limits, and release undoes the registrations
 * in the reverse direction.
 */
package com.cynetia.navisdk.assembly.business;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.support.CacheSyncTask;
import com.amap.api.services.support.DesignTokenCache;
import com.amap.api.services.support.LongPair;
import com.amap.api.services.support.RenderInitializer;
import com.amap.api.services.support.ActivityMapManager;
import com.amap.api.services.support.EngineUtilsImpl;
import com.amap.api.services.support.HiddenGestureControlImpl;
import com.amap.api.services.support.JsonCache;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.amap.api.services.support.ActivityIdentity;
import com.amap.api.services.support.BundleServiceLocator;
import com.amap.bundle.logs.AMapLog;
import com.amap.jni.app.InterfaceAppImpl;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.ae.gmap.gesture.IES2WarningListener;
import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.jni.ae.gmap.glinterface.MapFrameInfo;
import com.autonavi.jni.startup.EngineLifeCycle;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.core.GLMapViewGroup;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.MapManagerTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.map.util.GLMapViewScreenshot;
import com.autonavi.minimap.base.overlay.OverlayTexureCacheUtil;
import com.cynetia.navisdk.interfaces.ICynetiaScreenShotCallback;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;
import com.cynetia.solution.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one map; isMainMap, fixed at construction, selects the main or secondary
 * variant of both the load and release paths.
 */
public class NewAMapManager {
    public static final String GROUP_NAME_MAIN = "paas.main";
    private static final String TAG = "NewAMapManager";
    private ISuspendManager mSuspendManager;
    private AMapSurface mSurface;
    private EngineLifeCycle.Token mToken;
    private IMapView mMainMapView = null;
    private GLMapViewGroup mGLMapViewGroup;
    private View mView;

    private boolean isSurfaceCreated = false;

    private Activity mActivity;

    // 加载是否完成
    private boolean mIsMapComplete = false;
    /**
     * Read only by the main map's render-completed listener: the completion message is posted from
     * there only when this is already true.
     */
    private boolean mIsQsLoadComplete = false;
    private boolean mIsLocationStarted = false;
    /**
     * Stays -1 until the constructor picks an id; every MapManagerTool and EngineLifeCycle call
     * keys on this value.
     */
    private int mActivityId = -1;

    /**
     * Bound to the main looper, so the render-completed follow-up and the timeout runnable both
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Initializes location only if rendering has not completed yet; postMapRenderCompletedMsg and
     * both release paths remove it from the handler before it can run late.
     */
    private final Runnable mRenderCompletedTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsMapComplete) {
                AssembleLocation.init();
            }
        }
    };

    /**
     * first holds the time of a surfaceCreated not yet paired with the next one; second holds the
     * last surfaceDestroyed time not yet matched with a first frame; 0 means nothing is recorded.
     */
    private LongPair mChecker = new LongPair();

    /**
     * One-shot flag, so the text scale is applied on the first drawn frame only and not on later
     * first frames after surface recreation.
     */
    private boolean mIsSetMapTextSizeFirst = true;
    /**
     * Links the Android surface lifecycle to the engine's render device: create attaches and
     * starts, change resizes, destroy detaches and stops.
     */
    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

            AdapterLog.info(TAG, "surfaceCreated() " + (mToken != null ? mToken.getRenderDeviceId() : -1) + "; surface:" + mSurface + "; holder:" + holder);

            // 检查两次 surfaceCreated 的间隔
            LongPair checker = mChecker;

            // Creations are checked in pairs: at t=1000 the time is stored; a second creation at
            // t=1300 gives diff 300, below 500, so an error is logged and the slot resets to 0,
            // leaving the third creation to start a new pair.
            if (checker.first == 0L) {
                checker.first = System.currentTimeMillis();
            } else {
                long diff = System.currentTimeMillis() - checker.first;
                if (diff < 500L) {
                    AMapLog.error(GROUP_NAME_MAIN, "SurfaceChecker", "app_onSurfaceCreated: Too fast. Diff=" + diff);
                }

                checker.first = 0L;
            }

            AMapLog.sceneLog(2, 1, "U_attachSurfaceToRenderDevice_start", "", "", 0);
            // Dereferences mToken, so loadMap must have created the token before the holder
            // reports the surface.
            AMapController.getInstance().attachSurfaceToRenderDevice(mToken.getRenderDeviceId(), mSurface, mSurface.getWidth(), mSurface.getHeight());
            AMapLog.sceneLog(2, 1, "U_attachSurfaceToRenderDevice_end", "", "", 0);

            // The flag is cleared after onStart so the next destroy or release detaches this
            // surface exactly once.
            EngineLifeCycle.onStart(mActivityId);
            mHasDetached = false;
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            AMapLog.sceneLog(2, 1, "U_surfaceChanged_start", "", "", 0);
            // Passes the holder's new width and height, not the surface's own size, to the render
            // device.
            AMapController.getInstance().surfaceChanged(mToken.getRenderDeviceId(), mSurface, width, height);
            AMapLog.sceneLog(2, 1, "U_surfaceChanged_end", "", "", 0);
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            AdapterLog.info(TAG, "surfaceDestroyed:" + (mToken != null ? mToken.getRenderDeviceId() : -1) + ",activityId:" + mActivityId + ",surface:" + mSurface + ",sholder:" + holder);

            // 记录 surface 销毁时间
            LongPair checker = mChecker;
            // Stored for onDrawFrameFirst, which measures how long after this destroy the next
            // first frame arrives.
            checker.second = System.currentTimeMillis();

            // Same guarded path release uses, so a surface already destroyed here is not detached
            // a second time on release.
            processSurfaceDestroyed();
        }
    };

    public NewAMapManager(Activity activity, View view, boolean isMainMap) {
        mActivity = activity;
        mView = view;
        this.isMainMap = isMainMap;
        // A main map uses the key ActivityIdentity gives the activity; a secondary map uses this
        // object's hash code, so several secondary maps in one activity get separate ids.
        if (isMainMap) {
            mActivityId = ActivityIdentity.activityKey(mActivity);
        }else {
            mActivityId = this.hashCode();
        }
        AdapterEnv.setActivityId(mActivityId);

    }

    private boolean isMainMap;

    public int getActivityId() {
        return mActivityId;
    }

    /**
     * Returns -1 before loadMap and, for a secondary map, after release, which nulls the map view.
     */
    public int getMapEngineID() {
        if (mMainMapView == null) {
            return -1;
        }
        return mMainMapView.getEngineID();
    }

    /**
     * Listens once for the main map's first render completion; the listener removes itself on the
     * first call.
     */
    private void addMainMapEventListener() {
        final IMapEventService service = BundleServiceLocator.ServiceLocator.INSTANCE.getBundleService(IMapEventService.class);
        if (null != service) {
            service.addMainMapEventListener(new MainMapEventListener() {

                @Override
                public void onMapRenderCompleted() {
                    service.removeMainMapEventListener(this);
                    mIsMapComplete = true;
                    JSONArray cached = JsonCache.cache;
                    boolean qsLoadComplete = mIsQsLoadComplete;

                    // Location start and cache sync run from here only when mIsQsLoadComplete is
                    // already true.
                    if (mIsQsLoadComplete) {
                        postMapRenderCompletedMsg();
                    }
                    // 配置可用内存
                    setMapAllowUserMemory(mNewMapManager.mainMapView.getMainEngineID());
                }
            });
        }
    }

    /**
     * Null-guarded, since the view group exists only after initGLMapView.
     */
    private void addScreenshotView() {
        if (mGLMapViewGroup != null) {
            mGLMapViewGroup.addScreenshotView();
        }
    }

    private void clearSurfaceBackground() {
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (mGLMapViewGroup != null) {
                    mGLMapViewGroup.clearMapViewBackground(false);
                }
            }
        });
    }

    private void doRemoveSurfacePlaceHolder() {
        if (mGLMapViewGroup == null || mGLMapViewGroup == null) {
            return;
        }

        // Removes the surface view from the group and drops the reference; any failure is logged
        // rather than thrown to the caller.
        try {
            mGLMapViewGroup.removeView(mSurface);
            mSurface = null;
        } catch (Throwable e) {
            AdapterLog.error(TAG, "doRemoveSurfacePlaceHolder():" + e.getMessage());
        }
    }

    /**
     * Runs once per instance; textSize starts empty, so it falls back to "std" and the scale
     * applied is 1.0.
     */
    private void getAndSetMapTextSize() {
        if (!mIsSetMapTextSizeFirst) {
            return;
        }
        mIsSetMapTextSizeFirst = false;

        String textSize = "";
        if (TextUtils.isEmpty(textSize)) {
            textSize = "std";
        }
        if (textSize.contentEquals("small")) {
            setTextScale(0.9f);
        } else if (textSize.contentEquals("std")) {
            setTextScale(1.0f);
        } else if (textSize.contentEquals("large")) {
            setTextScale(1.2f);
        } else if (textSize.contentEquals("extra")) {
            setTextScale(1.4f);
        }
    }

    /**
     * Total device RAM in bytes, or 0 with no application context; 0 yields memoryMb 0, which
     * matches no entry with a non-negative "minMem".
     */
    private static long getTotalMemory() {
        Context context = AMapAppGlobal.getApplication();
        if (null == context) {
            return 0L;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.totalMem;
        }
    }

    /**
     * Resource loader, design tokens, fonts and gesture control are set on the controller before
     * the token and map view are created in loadMapView.
     */
    private void initAMapController() {
        AMapController.getInstance().setAppResourceLoader(InterfaceAppImpl.getInstance().getNativeResourceLoader());
        AMapController.getInstance().setAppDesignTokens(InterfaceAppImpl.getInstance().getNativeDesignTokenImpl());
        // 存字体
        initMapFontFamily();
        // 手势保护
        AMapController.getInstance().setHiddenGestureControl(new HiddenGestureControlImpl());

        // ES2 warnings are only logged; the map keeps running.
        AMapController.getInstance().setES2WarningListener(new IES2WarningListener() {

            @Override
            public void onWarning() {
                AdapterLog.error(TAG, "IES2WarningListener-onWarning");
            }
        });
    }

    private void initGLMapView() {
        AdapterLog.info(TAG, "initGLMapView()");
        // ViewStub.inflate removes the stub from the layout, so a second call would find no stub;
        // loadMap can run only once per view.
        mGLMapViewGroup = (GLMapViewGroup) ((ViewStub) mView.findViewById(R.id.view_stub_map)).inflate();
        mSurface = mGLMapViewGroup.getAMapSurface();
        // The holder callback is registered before the token exists, which is why loadMap must
        // create the token in the same call.
        mSurface.getHolder().addCallback(mSurfaceHolderCallback);
    }

    private void initMapFontFamily() {
        // Each call maps a family name used by map styles to a font asset path; all are registered
        // before any map view exists.
        AMapController.getInstance().registerFontFamily("Oswald-Regular", "font/regular.ttf");

        AMapController.getInstance().registerFontFamily("AlibabaSans-HeavyItalic", "font/AlibabaSans-HeavyItalic.ttf");

        AMapController.getInstance().registerFontFamily("Eurostile-BoldOblique", "font/Eurostile-BoldOblique.ttf");

        AMapController.getInstance().registerFontFamily("AlibabaSans102-Bold", "font/AlibabaSans102-Bd.ttf");
        AMapController.getInstance().registerFontFamily("AlibabaSans102-Regular", "font/AlibabaSans102-Rg.ttf");

        AMapController.getInstance().registerFontFamily("AmapNumber-Medium", "font/AmapNumber-Medium.ttf");
        AMapController.getInstance().registerFontFamily("AmapNumber-Bold", "font/AmapNumber-Bold.ttf");
    }

    /**
     * Main-map setup: global engine mode and controller first, then token, manager, the shared
     * registries (MapManagerTool plus DoNotUseTool), event service, suspend manager, engine
     * creation notice and listeners.
     */
    private void loadMapView() {

        AdapterLog.info(TAG, "loadMapView()");

        setGLMapViewMode();

        initAMapController();

        mToken = createToken();

        // The surface must know its render device id before the manager is built on it.
        mSurface.setDeviceID(mToken.getRenderDeviceId());

        mNewMapManager = new ActivityMapManager();

        AMapController controller = AMapController.getInstance();
        // The owner callback hands the manager the group's screenshot ImageView when it asks for
        // one.
        mNewMapManager.init(AdapterEnv.getApplication(), controller, mSurface, new IMapManager.IMapManagerOwner() {
            @Override
            public ImageView getScreenshotImageView() {
                return mGLMapViewGroup.getScreenshotImageView();
            }
        }, mToken.getRenderDeviceId(), mActivityId);

        DoNotUseTool.setMapManager(mNewMapManager);
        // 设置正式的MapManager
        MapManagerTool.putMapManager(mActivityId, mNewMapManager);

        // true asks the manager for the main map view; its engine id is published to AdapterEnv
        // for other components.
        mMainMapView = mNewMapManager.getMapView(true);
        AdapterEnv.setEngineId(mMainMapView.getEngineID());
        // The map's events are routed for the main map's engine before any listener is added.
        IMapEventService eventService = BundleServiceLocator.ServiceLocator.INSTANCE.getBundleService(IMapEventService.class);
        if (eventService != null) {
            eventService.initMapEventService(AdapterEnv.getApplication(), mMainMapView.getEngineID());
        }
        mSuspendManager = AMapServiceManager.getService(ISuspendManager.class);
        // Only the main map initializes the suspend manager with this map manager.
        mSuspendManager.init(AdapterEnv.getApplication(), mNewMapManager);
        MapManagerTool.putSuspendManager(mActivityId, mSuspendManager);
        DoNotUseTool.setSuspendManager(mSuspendManager);

        // Tells the engine lifecycle which main engine belongs to this activity id; the release
        // paths later destroy it through the same id.
        EngineLifeCycle.onMapCreated(mActivityId, mMainMapView.getMainEngineID());
        setMapSurfaceListener(true);
        // Added last, after the event service was initialized for this engine.
        addMainMapEventListener();
    }

    /**
     * Secondary-map setup: the same token, manager and registration steps, without controller
     * init, DoNotUseTool, event service, suspend init or render-completed listener.
     */
    private void loadSMapView() {

        AdapterLog.info(TAG, "loadSMapView()");

        mToken = createToken();

        mSurface.setDeviceID(mToken.getRenderDeviceId());

        mNewMapManager = new ActivityMapManager();
        AMapController controller = AMapController.getInstance();
        mNewMapManager.init(AdapterEnv.getApplication(), controller, mSurface, new IMapManager.IMapManagerOwner() {
            @Override
            public ImageView getScreenshotImageView() {
                return mGLMapViewGroup.getScreenshotImageView();
            }
        }, mToken.getRenderDeviceId(), mActivityId);

        // 设置正式的MapManager
        MapManagerTool.putMapManager(mActivityId, mNewMapManager);

        // false asks for the non-main map view.
        mMainMapView = mNewMapManager.getMapView(false);

        mSuspendManager = AMapServiceManager.getService(ISuspendManager.class);
        MapManagerTool.putSuspendManager(mActivityId, mSuspendManager);

        EngineLifeCycle.onMapCreated(mActivityId, mMainMapView.getMainEngineID());
        setMapSurfaceListener(true);
    }

    /**
     * The engine's token of the activity's render device; an engine that gives none leaves the
     * map on render device 0.
     */
    private EngineLifeCycle.Token createToken() {
        EngineLifeCycle.Token token = EngineLifeCycle.onCreate(mActivityId);
        return token != null ? token : new EngineLifeCycle.Token();
    }

    private void postMapRenderCompletedMsg() {
        // Removing the timeout first keeps location from being initialized twice.
        mHandler.removeCallbacks(mRenderCompletedTimeoutRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AssembleLocation.init();
                DesignTokenCache cache = DesignTokenCache.InstanceHolder.INSTANCE;
                // 只调度一次，延迟 1 秒执行
                if (!cache.syncScheduled) {
                    cache.syncScheduled = true;
                    CacheSyncTask task = new CacheSyncTask(cache);
                    cache.mainHandler.removeCallbacksAndMessages(null);
                    cache.mainHandler.postDelayed(task, 1000L);
                }
            }
        });
    }

    /**
     * Idempotent: after one detach, later calls do nothing until surfaceCreated clears
     * mHasDetached.
     */
    private void processSurfaceDestroyed() {
        if (!mHasDetached) {
            AMapController.getInstance().detachSurfaceFromRenderDevice(mToken.getRenderDeviceId(), mSurface);

            EngineLifeCycle.onStop(mActivityId);
            mHasDetached = true;
        }
    }

    /**
     * True between a detach and the next surfaceCreated; starts false so the first destroy or
     * release detaches.
     */
    private boolean mHasDetached = false;

    /**
     * Main-map teardown: detach the surface, release overlays, suspend controls and the manager,
     * stop location, clear texture cache, reset GPS state, destroy the engine, then release
     * services and the registry entry.
     */
    private void releaseMap() {
        AdapterLog.info(TAG, "releaseMap() start");

        // Detaching first stops rendering to the surface before the managers and engine it uses
        // are released.
        processSurfaceDestroyed();

        setNewMapActive(false);

        final int renderEngineId;

        if (mNewMapManager != null) {
            mNewMapManager.overlayManager.removeWhenMapDestroy();

            ISuspendEventController suspendEventController = AMapServiceManager.getService(ISuspendEventController.class);
            if (suspendEventController != null) {
                suspendEventController.setZoomClickSeamlessIndoor(false);
                suspendEventController.destroy();
            }
            mNewMapManager.release(mActivityId);
        }

        // 销毁定位
        AppInterfaces.getLocationService().destroy();

        OverlayTexureCacheUtil.clearTextureCache();

        // GPS state is reset so that a later map starts detached and re-animates to the GPS
        // location.
        IGpsManager mGpsManager = mSuspendManager.getGpsManager();
        if (mGpsManager != null) {
            mGpsManager.setGpsDetached();
            mGpsManager.setIsDrawFirstFrame(false);
            mGpsManager.setAnimateToGpsLocation(true);
        }

        if (mMainMapView != null) {
            renderEngineId = mMainMapView.getEngineID();
            // The engine lifecycle decides when to invoke the callback, which destroys the map
            // view for the engine id it is given.
            EngineLifeCycle.onDestroyed(mActivityId, renderEngineId, new EngineLifeCycle.AbstractDestroyMapViewCallBack() {
                @Override
                public void execute(int engineId) {
                    AMapController.getInstance().destroyMapView(engineId);
                }
            });
        }
        IMapEventService service1 = BundleServiceLocator.ServiceLocator.INSTANCE.getBundleService(IMapEventService.class);
        if (service1 != null) {
            service1.release();
        }
        if (mSuspendManager != null) {
            mSuspendManager.onDestroy();
        }

        mIsLocationStarted = false;

        // Clears both manager entries stored under this activity id.
        MapManagerTool.remove(mActivityId);

        mHandler.removeCallbacks(mRenderCompletedTimeoutRunnable);

        AdapterLog.info(TAG, "releaseMap() end");
    }

    /**
     * Secondary-map teardown: only the surface, overlays, manager and engine are released;
     * location and shared services stay untouched.
     */
    private void releaseSMap() {
        AdapterLog.info(TAG, "releaseSMap() start");
        processSurfaceDestroyed();
        final int renderEngineId;
        if (mNewMapManager != null) {
            mNewMapManager.overlayManager.removeWhenMapDestroy();
            mNewMapManager.release(mActivityId);
        }
        if (mMainMapView != null) {
            renderEngineId = mMainMapView.getEngineID();
            EngineLifeCycle.OnMapDestroyed(mActivityId, renderEngineId, new EngineLifeCycle.AbstractDestroyMapViewCallBack() {
                @Override
                public void execute(int engineId) {
                    AMapController.getInstance().destroyMapView(engineId);
                }
            });
        }
        mIsLocationStarted = false;
        MapManagerTool.remove(mActivityId);
        mHandler.removeCallbacks(mRenderCompletedTimeoutRunnable);
        AdapterLog.info(TAG, "releaseSMap() end");
        // Nulled so getMapEngineID reports -1 after release.
        mMainMapView = null;
    }

    /**
     * 设置是否是新地图
     */
    private void setNewMapActive(boolean isActive) {

    }

    private void setGLMapViewMode() {
        // Debug mode is the negation of AdapterEnv.DebugConstant.
        AMapController.setDebugModeGlobal(!AdapterEnv.DebugConstant);
        AMapController.setEngineUtil(new EngineUtilsImpl());
    }

    /**
     * Picks the first "mapMemoryLimit" entry that fits the device RAM and applies its limit; an
     * empty config, a missing or empty array, or no match leaves the engine unchanged.
     */
    private void setMapAllowUserMemory(final int engineId) {
        long totalMemory = getTotalMemory();

        // Bytes to MiB: 4294967296 / 1024 / 1024 = 4096.
        long memoryMb = totalMemory / 1024 / 1024;
        String moduleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("amap_basemap_config");

        if (TextUtils.isEmpty(moduleConfig)) {
            return;
        }
        try {
            JSONObject jsonObject1 = new JSONObject(moduleConfig);
            JSONArray jsonArray = jsonObject1.optJSONArray("mapMemoryLimit");
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }

            //mapMemoryLimit:minMem=最小物理内存i,maxMem=最大物理内存j,useMem=云端配置大小k,time=K时间定时参数n
            int maxMem = 0;
            int minMem = 0;
            int useMem = 0;
            int time = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                maxMem = jsonObject.optInt("minMem");
                minMem = jsonObject.optInt("maxMem");

                // An entry matches when memoryMb is above its "minMem" and its "maxMem" is 0
                // (open-ended) or memoryMb is at most its "maxMem"; the first match ends the loop.
                if (memoryMb > maxMem) {
                    if (minMem == 0) {
                        useMem = jsonObject.optInt("useMem");
                        time = jsonObject.optInt("time");
                        break;
                    } else {
                        if (memoryMb <= minMem) {
                            useMem = jsonObject.optInt("useMem");
                            time = jsonObject.optInt("time");
                            break;
                        }
                    }
                }
            }
            // Both values must be non-zero; {minMem:3072, maxMem:6144, useMem:300, time:60} on
            // 4096 MiB gives a limit of 307200 and 60000.
            if (useMem != 0 && time != 0) {
                AMapController.getInstance().setMapBLTexMemoryLimit(engineId, 1024 * useMem, 1000 * time);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setMapSurfaceListener(boolean enable) {
        if (mMainMapView != null) {
            // Only first-frame and surface-created events do work; the others are left empty.
            mMainMapView.setMapSurfaceListener(new MapSurfaceListener() {

                @Override
                public void onDrawFrameFirst(int engineID) {
                    AdapterLog.info(TAG, "onDrawFrameFirst:" + (mToken != null ? mToken.getRenderDeviceId() : -1) + "; surface:" + mSurface + "; engineID:" + engineID);

                    // 检查首帧是否在 surface 销毁之后
                    LongPair checker = mChecker;
                    // A non-negative gap between the last destroy and this first frame is logged
                    // as an error; the record is then cleared so each destroy is reported once.
                    if (checker.second > 0L) {
                        long diff = System.currentTimeMillis() - checker.second;

                        if (diff >= 0L) {
                            AMapLog.error(GROUP_NAME_MAIN, "SurfaceChecker", "app_onDrawFrameFirst: DrawFrameFirst after Destroy! DrawFirst-DestroyTime=" + diff);
                        } else {
                            AMapLog.info(GROUP_NAME_MAIN, "SurfaceChecker", "app_onDrawFrameFirst: Correct. DrawFirst-DestroyTime=" + diff);
                        }

                        checker.second = 0L;
                    }

                    if (null != mGLMapViewGroup) {
                        mGLMapViewGroup.clearMapViewBackground(false);
                    }
                    // Map state is restored only once the first frame has been drawn.
                    mNewMapManager.restoreMapStateWithouMapMode();

                    // Only the main map marks the GPS manager's first frame; a secondary map never
                    // touches it.
                    if (isMainMap) {
                        IGpsManager mGpsManager = mSuspendManager.getGpsManager();
                        if (mGpsManager != null) {
                            mGpsManager.setIsDrawFirstFrame(true);
                        }
                    }

                    // 设置字体大小
                    getAndSetMapTextSize();
                    // 添加截图
                    addScreenshotView();

                    // The loader listener hears of each first frame, including those after surface
                    // recreation.
                    if (mMapLoaderListener != null) {
                        mMapLoaderListener.onMapLoaded();
                    }
                }

                @Override
                public void onDrawFrameFirstOnGLThread(int engineID) {
                    AdapterLog.info(TAG, "app_onDrawFrameFirstOnGLThread:" + (mToken != null ? mToken.getRenderDeviceId() : -1) + "; surface:" + mSurface + "; i:" + engineID);
                    AMapLog.sceneLog(2, 1, "U_DrawFrameFirstOnGLThread", "", "", 0);
                }

                @Override
                public void onRenderDeviceCreated(int paramInt) {
                }

                @Override
                public void onRenderDeviceDestroyed(int i) {
                }

                @Override
                public void onSendRenderCompleteFrameInfo(int engineID, MapFrameInfo[] rawFrameInfos) {

                }

                @Override
                public void onSurfaceChanged(int engineID, int i, int i1, int i2) {
                }

                @Override
                public void onSurfaceChanged(int engineID, int i, int i1, int i2, int i3) {
                }

                @Override
                public void onSurfaceCreated(int i) {
                    Objects.toString(mNewMapManager);
                    // Renderer setup runs on each surface creation reported by the engine.
                    RenderInitializer.init();

                    isSurfaceCreated = true;

                    AMapLog.sceneLog(2, 1, "U_SurfaceCreated_start", "", "", 0);
                    AMapLog.sceneLog(2, 1, "U_SurfaceCreated_end", "", "", 0);

                }

                @Override
                public void onSurfaceDestroy(int i) {
                }

                @Override
                public void onSurfaceRenderFrame(int i, int i1) {
                }
            });
        }
    }

    private void setTextScale(float scale) {
        // The scale applies globally to the main bundle's scene, not only to this map.
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMain).setGlobalTextScale(scale);
    }

    /**
     * initGLMapView must run first because both load paths use mSurface.
     */
    public void loadMap() {
        setNewMapActive(true);
        initGLMapView();
        if (isMainMap) {
            loadMapView();
        } else {
            loadSMapView();
        }

    }

    /**
     * Dispatches on isMainMap, so it pairs with the load path loadMap took.
     */
    public void release() {
        if (isMainMap) {
            releaseMap();
        } else {
            releaseSMap();
        }
    }

    /**
     * 移除背景图
     */
    public void removeSurfacePlaceHolder() {
        AdapterLog.info(TAG, "removeSurfacePlaceHolder()");

        if (mGLMapViewGroup == null) {
            return;
        }

        // View removal must happen on the UI thread, so calls from other threads are posted
        // through the activity.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AdapterLog.info(TAG, "removeSurfacePlaceHolder() in main thread");
            doRemoveSurfacePlaceHolder();
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdapterLog.info(TAG, "removeSurfacePlaceHolder() in UI thread");
                    doRemoveSurfacePlaceHolder();
                }
            });
        }
    }

    /**
     * Optional; null means no one is told when frames first appear.
     */
    private MapLoaderListener mMapLoaderListener;

    public interface MapLoaderListener {
        void onMapLoaded();
    }

    public void setMapLoaderListener(MapLoaderListener listener) {
        mMapLoaderListener = listener;
    }

    private ActivityMapManager mNewMapManager;


    /**
     * Does nothing before loadMap, and the callback is then never invoked.
     */
    public void screenShotToFile(final ICynetiaScreenShotCallback callback) {
        if (mNewMapManager != null) {
            final GLMapViewScreenshot glMapViewScreenshot = GLMapViewScreenshot.getInstance();
            ActivityMapManager newMapManager = this.mNewMapManager;
            // Adapts the engine callback to the caller's; onPrepare is ignored.
            GLMapViewScreenshot.IScreenShotCallback screenShotCallback = new GLMapViewScreenshot.IScreenShotCallback() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onScreenShotFinish(String s) {
                    callback.onScreenShotFinish(s);
                }

                @Override
                public void onPrepare() {

                }
            };
            // Locks the shared screenshot singleton so captures started from different threads run
            // one at a time.
            synchronized (glMapViewScreenshot) {
                glMapViewScreenshot.captureMapView(newMapManager, screenShotCallback);
            }
        }
    }
}
