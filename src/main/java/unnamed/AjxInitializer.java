/*
 * Starts the script engine once per process and registers the host's custom views, fonts, image
 * loaders, bridge and scheduler with it. init is synchronized and guarded by the initialized flag,
 * which is set only after every registration has run, so a repeat call returns at once while a
 * concurrent call waits on the class lock. Readiness is tracked separately: the delegate's
 * engine-initialized callback sets the ready flag through onEngineReady. init never sets ready
 * itself, so isReady can stay false after init returns until the engine calls back.
 */
package unnamed;

import android.content.Context;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.scheduler.Schedulers;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider;
import com.autonavi.minimap.ajx3.widget.view.timepicker.TimePickerView;
import com.valdevia.ajx3.customqr.CustomQRView;
import com.valdevia.ajx3.facescan.Ajx3FaceScanView;
import com.valdevia.ajx3.ocr.Ajx3OcrScanView;
import com.valdevia.ajx3.views.Ajx3Barchart;
import com.valdevia.ajx3.views.Ajx3BubbleView;
import com.valdevia.ajx3.views.Ajx3CircleChart;
import com.valdevia.ajx3.views.Ajx3LineChart;
import com.valdevia.ajx3.views.Ajx3LoadingView;
import com.valdevia.ajx3.views.Ajx3Lottie;
import com.valdevia.ajx3.views.Ajx3MultiQrScan;
import com.valdevia.ajx3.views.Ajx3NavBar;
import com.valdevia.ajx3.views.Ajx3Pag;
import com.valdevia.ajx3.views.Ajx3RatingBar;
import com.valdevia.ajx3.views.Ajx3SafeWebView;
import com.valdevia.ajx3.views.Ajx3SmapBubbleView;
import com.valdevia.ajx3.views.Ajx3Svg;
import com.valdevia.ajx3.views.Ajx3Switch;
import com.valdevia.ajx3.views.Ajx3SwitchX;
import com.valdevia.ajx3.views.Ajx3WaveView;
import com.valdevia.ajx3.views.Ajx3WebView;
import com.valdevia.ajx3.views.AjxPhoto;
import com.valdevia.ajx3.views.AjxScaleImg;
import com.valdevia.ajx3.views.videorecord.Ajx3VideoRecordView;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.global.AMapAppGlobal;
import com.google.zxing.ajx3.AjxCameraManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AjxInitializer {
    /**
     * Read by isReady; it starts false, and this class only ever sets it to true, through
     * markReady.
     */
    public static volatile AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Read and written under the class lock in init and set true only as its last step, so an
     * exception partway through leaves it false and a later call runs the whole sequence again.
     */
    public static volatile boolean initialized = false;

    /**
     * Created when the class loads and passed to the engine in init; its engine-initialized
     * callback is what sets ready.
     */
    public static final IAjxDelegateListener delegate = new AjxDelegateListenerImpl();

    public static void onEngineReady() {
        markReady();
    }

    public static void markReady() {
        ready.set(true);
    }

    public static boolean isReady() {
        return ready.get();
    }

    public static synchronized void init(Context context) {
        if (initialized) return;
        IBundleMigrateService
                service = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        // The engine is started through the migration service with the shared delegate before any
        // view is registered, and the tracker's start mark is taken only after this call returns.
        service.initAuiEngine(context, delegate);
        AjxLifecycleTracker.getInstance().markEngineInitStart();
        // When the debug menu does not report read-source as off, the read-source debug flag is
        // set to false; otherwise it keeps its default.
        if (!DebugMenuHelper.isReadSourceOff()) {
            AjxFileInfo.debugSetReadSource(false);
        }
        // Maps each view tag name to the native class that implements it.
        Ajx.getInstance().registerView("datepicker", TimePickerView.class);
        Ajx.getInstance().registerView("circlechart", Ajx3CircleChart.class);
        Ajx.getInstance().registerView("linechart", Ajx3LineChart.class);
        Ajx.getInstance().registerView("switch", Ajx3Switch.class);
        Ajx.getInstance().registerView("switchx", Ajx3SwitchX.class);
        Ajx.getInstance().registerView("loading", Ajx3LoadingView.class);
        Ajx.getInstance().registerView("navbar", Ajx3NavBar.class);
        Ajx.getInstance().registerView("waveview", Ajx3WaveView.class);
        Ajx.getInstance().registerView("rating", Ajx3RatingBar.class);
        Ajx.getInstance().registerView("barchart", Ajx3Barchart.class);

        Ajx.getInstance().registerView("lottie", Ajx3Lottie.class);

        Ajx.getInstance().registerView("pag", Ajx3Pag.class);

        Ajx.getInstance().registerView("facescan", Ajx3FaceScanView.class);
        Ajx.getInstance().registerView("ocrscan", Ajx3OcrScanView.class);
        Ajx.getInstance().registerView("recordvideo", Ajx3VideoRecordView.class);
        Ajx.getInstance().registerView("scan", CustomQRView.class);
        Ajx.getInstance().registerView("photo", AjxPhoto.class);
        Ajx.getInstance().registerView("scaleimg", AjxScaleImg.class);
        Ajx.getInstance().registerView("svg", Ajx3Svg.class);
        Ajx.getInstance().registerView("multiqrscan", Ajx3MultiQrScan.class);
        // 安全webview
        Ajx.getInstance().registerView("safewebview", Ajx3SafeWebView.class);
        // 微webview
        Ajx.getInstance().registerView("miniwebview", Ajx3WebView.class);
        Ajx.getInstance().registerView("bubbleview", Ajx3BubbleView.class);
        Ajx.getInstance().registerView("smapbubbleview", Ajx3SmapBubbleView.class);

        try {
            // The map view class is loaded by name through the context's class loader, so when it
            // is absent the ClassNotFoundException is only logged and init goes on without a
            // mapview tag.
            Class mapView = context.getClassLoader().loadClass("com.cynetia.solution.ajxmodule.view.AjxMapView");
            Ajx.getInstance().registerView("mapview", mapView);
        } catch (ClassNotFoundException e) {
            Logger7.logException(e);
        }
        // Each typeface name is bound to a font file path, and FontManager is initialized only
        // after all four are registered.
        Ajx.getInstance().registerCustomTypeface("yyNumber_Regular", "font/yyNumber_Regular-Regular.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Bd", "font/AlibabaSans102-Bd.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Md", "font/AlibabaSans102-Md.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Rg", "font/AlibabaSans102-Rg.otf");
        FontManager.getInstance().init();

        AjxViewSizeProvider.register(new AjxDefaultViewSizeProvider(context));

        Ajx.getInstance().setEagleEyeEnable(false);
        Ajx.getInstance().setPerformanceLogEnabled(false);
        // The scheme receiver is registered before the bridge connects to the engine's module
        // message interface.
        AjxBridge.getInstance().registerSchemeReceiver();
        AjxBridge.getInstance().startConnection(Ajx.getInstance()
                .getAjx3ModuleMessageInterfaceInstance());
        AjxCameraManager.init(context);
        Ajx.getInstance().registerActionListener(new AppActionListener());
        // 注册AJX图片加载器
        AjxFetcherImageLoader imageLoader = new AjxFetcherImageLoader(AMapAppGlobal.getApplication()
                .getApplicationContext());
        Ajx.getInstance().registerImageLoader("im_http", imageLoader);
        Ajx.getInstance().registerImageLoader("im_https", imageLoader);

        // Scheduler setup is the last step before the initialized flag is set.
        Schedulers.init(new AppSchedulerProvider());

        initialized = true;

    }

    public static void setDebug(boolean debug) {

    }

    public static void onRelease() {

    }

    /** Frees the pages' decoded images when the main activity goes away. */
    public static void onTrimMemory() {
        com.autonavi.minimap.ajx3.image.ImageCache.getInstance().clear();
    }

    public static void uploadDeviceId() {

    }

}
