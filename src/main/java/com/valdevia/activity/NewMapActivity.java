/*
 * Hosts the main map screen. On create it checks privacy consent and low storage, then init()
 * builds the page container, the screen and network receiver and a foreground listener, and
 * schedules handling of the launch intent. Lifecycle hooks forward to the
 * ActivityLifecycleListener service unless stateTracker.handled is set; once init has run, they
 * also drive backgroundManager and the receiver. Incoming URI intents pass through
 * queueOrRouteIntent, which holds them in pendingIntents until onAjxShow marks the Ajx view as
 * shown, then hands them to intentRouter. Cloud config switches gate the security exit on
 * foreground, the background toast and the event tracker start on resume, and the exit paths end
 * the process with System.exit.
 */
package com.valdevia.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.SearchEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.RemotePackageConfig;
import com.cynetia.solution.CynetiaSdkManager;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.ajx3.modules.ModuleAmapApp;
import com.valdevia.ajx3.modules.ModuleSchemeTest;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.pages.api.IPagesService;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.business.wing.WingActivity;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import floatingwindow.ModuleFloatingWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityInitializer;
import unnamed.ActivityLifecycleCallbacks;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.ActivityLifecycleListener;
import unnamed.AjxInitializer;
import unnamed.AjxLifecycleTracker;
import unnamed.AlcLogger;
import unnamed.AppModuleInitializer;
import unnamed.AutoTrackManager;
import unnamed.BatteryOptimizationHelper;
import unnamed.CallbackRegistry;
import unnamed.ComponentRegistry;
import unnamed.DataFreeLowChecker;
import unnamed.DeviceIdHelper;
import unnamed.EnvironmentUtils;
import unnamed.EventTracker;
import unnamed.FileUtil2;
import unnamed.HostPauseChecker;
import unnamed.IntentRouter;
import unnamed.LoginPageConfig;
import unnamed.Logger7;
import unnamed.AppNetworkState;
import unnamed.OfflineResourceManager;
import unnamed.PageCallback;
import unnamed.PageStateTracker;
import unnamed.PageView;
import unnamed.PluginDispatcher;
import unnamed.RouteStorage;
import unnamed.SchemeValidator;
import unnamed.SecurityChecker;
import unnamed.ServiceLookup;
import unnamed.WebRefreshScheduler;

public class NewMapActivity extends WingActivity implements HostPauseChecker, PageCallback {

    /**
     * Posted when the app goes to background. ActivityHandler compares msg.what with the literal
     * 100 rather than this constant, so the two must change together.
     */
    private static final int MSG_SHOW_BACKGROUND_TOAST = 100;

    /**
     * Created in initReceivers, so it is null before init. It is registered on resume and
     * unregistered on pause.
     */
    public BroadcastReceiver screenReceiver;
    /**
     * Created in onCreateLegacyHook once privacy is agreed. routeIntent and queueOrRouteIntent
     * dereference it without a null check.
     */
    public IntentRouter intentRouter;
    /**
     * Created by initReceivers and set to null by onDestroyFinished. The start, resume, pause and
     * stop hooks only reach it when initDone is true.
     */
    public ActivityLifecycleDispatcher backgroundManager;
    /**
     * Holds only a weak reference to this activity, so a delayed toast message does not keep a
     * destroyed activity reachable.
     */
    public final Handler handler = new ActivityHandler(this);

    /**
     * Ensures unregisterReceiver, which throws for a receiver that is not registered, only follows
     * a matching registerReceiver.
     */
    public boolean receiverRegistered = false;
    /**
     * Set once by init. Every hook that touches pages, receivers or backgroundManager checks it
     * first.
     */
    public boolean initDone;
    /**
     * Set by the first onAjxShow and never reset in this class. Until then queueOrRouteIntent
     * defers intents instead of routing them.
     */
    public boolean ajxShowing;
    /**
     * Set by initReceivers and not cleared here, so after init every resume with ability enabled
     * starts the event tracker check.
     */
    public boolean pendingForegroundInit;
    /**
     * Fixed for the activity's lifetime. When true, onCreateLegacyHook opens the low-space page
     * and exits instead of initializing.
     */
    public final boolean exitOnCreate;
    /**
     * True from onPauseHook until the next onResumeHook, and read through isHostPaused.
     */
    public boolean hostPaused;
    /**
     * Holds an intent kept while no router existed. scheduleIntentHandling prefers it when the
     * launch intent has neither data nor action, and handleDelayedIntent clears it.
     */
    public Intent pendingIntent = null;
    public final PageStateTracker stateTracker;
    /**
     * FIFO of data-bearing intents that arrived before the Ajx view was shown. onAjxShow takes
     * them from the head.
     */
    public Deque<Intent> pendingIntents;
    /**
     * Static, so all instances share it. init sets it; onDestroyFinished and releaseResources
     * clear it, and finishStartup does nothing while it is false.
     */
    public static boolean appInitialized = false;

    /**
     * The current foreground/background listener. Unregistering removes it from CallbackRegistry
     * but keeps this reference.
     */
    public ActivityLifecycleCallbacks.ForegroundListener lifecycleListener;

    public NewMapActivity() {
        pendingIntents = new ArrayDeque<>();
        // Runs before attachBaseContext, so the check uses the application object rather than this
        // activity.
        exitOnCreate = DataFreeLowChecker.getInstance(AMapAppGlobal.getApplication()).isLowSpace();
        pendingForegroundInit = false;
        initDone = false;
        stateTracker = new PageStateTracker(this);
    }

    /**
     * Runs 150 ms after startup via scheduleIntentHandling. It skips the intent when the activity
     * is finishing, when there is no data, or when the URI is opaque. For example, "mailto:a@b"
     * has no slash after the scheme and is ignored.
     */
    private void handleDelayedIntent(Intent intent) {
        if (!isFinishing()) {
            Uri data = intent.getData();
            if (data != null) {
                if (data.isOpaque()) {
                    return;
                }
                if (SchemeValidator.isSupportedScheme(data.getScheme())) {
                    // Only supported schemes get the proxy extra set to false. Other hierarchical
                    // URIs are queued unchanged.
                    intent.putExtra("_to_ajx_proxy", false);
                }
                queueOrRouteIntent(intent);
                // Cleared only after a data intent is handed on, so the early-return paths leave
                // pendingIntent set.
                pendingIntent = null;
            }
        }
    }

    public static boolean isSecurityCheckEnabled() {
        return isSecurityCheckSwitchOn();
    }

    public static Handler getHandler(NewMapActivity activity) {
        return activity.handler;
    }

    /**
     * Reads the "ajx_cloud_nativeDepend" JSON, and only securityCheckSwitch equal to 1 enables the
     * check. A missing or unparsable config, including the empty default that JSONObject rejects,
     * is logged and gives false.
     */
    public static boolean isSecurityCheckSwitchOn() {
        boolean result = false;
        try {
            ICloudConfigService cloudConfig = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String configJson = cloudConfig.getStrConfig("ajx_cloud_nativeDepend", "");
            JSONObject json = new JSONObject(configJson);
            if (json.optInt("securityCheckSwitch", 0) == 1) {
                result = true;
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return result;
    }

    /**
     * Defaults to true, and also returns true for an empty config. It returns false when the
     * device id equals any entry of YYHOT.AndroidHTAbilityDisable. For example, entries
     * ["d1","d2"] with device id "d2" give false. A parse error is logged and returns the result
     * reached so far.
     */
    public static boolean isAbilityEnabled() {
        boolean result = true;
        try {
            ICloudConfigService cloudConfig = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String configJson = cloudConfig.getStrConfig("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(configJson)) {
                return true;
            }
            JSONObject json = new JSONObject(configJson);
            JSONObject yyhotObj = json.optJSONObject("YYHOT");
            if (yyhotObj != null) {
                JSONArray androidArr = yyhotObj.optJSONArray("AndroidHTAbilityDisable");
                if (androidArr != null) {
                    // The loop does not stop at a match. Later entries can only set false, never
                    // restore true.
                    for (int i = 0; i < androidArr.length(); i++) {
                        String deviceId = DeviceIdHelper.getDeviceId();
                        String entry = androidArr.get(i).toString();
                        if (deviceId.contentEquals(entry)) {
                            result = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return result;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Publishes the activity globally as soon as it has a context, before onCreate runs.
        // onResumeHook sets it again.
        AMapAppGlobal.setActivity(this);
    }

    /**
     * The initDone guard makes repeat calls no-ops. The order matters: the container comes first,
     * then initReceivers creates backgroundManager and the receiver, then finishStartup, which
     * needs appInitialized already set to true.
     */
    public final void init() {
        if (initDone) {
            return;
        }
        initDone = true;
        appInitialized = true;
        initMainFragmentContainer();
        initReceivers();
        finishStartup();
    }

    @Override
    public boolean isHostPaused() {
        return hostPaused;
    }

    public void initMainFragmentContainer() {
        ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class)).onInitMainFragmentContainer();
    }

    public void dispatchIntent(Intent intent) {
        routeIntent(intent);
    }

    /**
     * Removes any earlier listener first, so only one stays registered. Going to background posts
     * the toast message with a 500 ms delay; returning to foreground within that time removes it,
     * so no toast appears.
     */
    public final void registerLifecycleListener() {
        unregisterLifecycleListener();
        lifecycleListener = new ActivityLifecycleCallbacks.ForegroundListener() {
            @Override
            public void onBackground(@NonNull Class<?> dispatcherClass) {
                getHandler(NewMapActivity.this).sendEmptyMessageDelayed(MSG_SHOW_BACKGROUND_TOAST, 500L);
            }

            @Override
            public void onForeground(@NonNull Class<?> dispatcherClass) {
                getHandler(NewMapActivity.this).removeMessages(MSG_SHOW_BACKGROUND_TOAST);
                // On foreground, the process ends outright when the cloud security switch is on
                // and SecurityChecker reports an unsafe environment.
                if (isSecurityCheckEnabled() && SecurityChecker.isUnsafeEnvironment(NewMapActivity.this.getApplicationContext())) {
                    System.exit(0);
                }
            }

            @Override
            public void onExit(@NonNull Class<?> dispatcherClass) {
                // no-op
            }
        };
        CallbackRegistry.addScopedListener(lifecycleListener);
    }

    /**
     * Empties a launch intent that was relaunched from history so it is not replayed, schedules
     * the delayed intent handling, and then calls the plugin dispatcher's dispatchDestroy.
     */
    public final void finishStartup() {
        if (!appInitialized) {
            return;
        }
        clearReusedIntent(getIntent());
        scheduleIntentHandling();
        PluginDispatcher.getInstance().dispatchDestroy();
    }

    @Override
    public void onRestartHook() {
        // When not handled, the only work is onPageReadyHook, which is empty.
        if (stateTracker.handled) {
            return;
        }
        onPageReadyHook();
    }

    @Override
    public void onDestroyHook() {
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onDestroy();
        // The destroy event is always forwarded. The teardown that ends the process runs only
        // after init.
        if (initDone) {
            onDestroyFinished();
        }
    }

    /**
     * Pause-time work after init. It stops the receiver, runs the overridable onHostReadyHook, and
     * then pauses backgroundManager.
     */
    public final void onPageSuspend() {
        unregisterScreenReceiver();
        onHostReadyHook();
        backgroundManager.dispatchPause();
    }

    /**
     * Handles new intents after init. An intent with "intent_background_ajx_uri" opens an Ajx
     * page, passing url and jsData; jsData may expire the request or choose a dialog page. Any
     * other intent that has hierarchical data is routed with the proxy extra false, or kept as
     * pendingIntent when no router exists.
     */
    public final void handleAjxBackgroundIntent(Intent intent) {
        boolean handled = false;
        if (intent != null) {
            String ajxUri = intent.getStringExtra("intent_background_ajx_uri");
            String ajxData = intent.getStringExtra("intent_background_ajx_data");
            if (!TextUtils.isEmpty(ajxUri)) {
                handled = true;
                final Map<String, Object> pageData = new HashMap<>();
                pageData.put("url", ajxUri);
                pageData.put("jsData", ajxData);
                Class<?> pageClass = Ajx3Page.class;
                if (ajxData != null) {
                    try {
                        JSONObject ajxJson = new JSONObject(ajxData);
                        // Expiry applies only when both fields are present and positive. For
                        // example, timeStamp 1000, validTime 500 and now 1600 give 600 > 500, so
                        // the method returns without opening a page or routing.
                        if (ajxJson.has("validTime") && ajxJson.has("timeStamp")) {
                            long validTime = ajxJson.optLong("validTime");
                            long timeStamp = ajxJson.optLong("timeStamp");
                            if (validTime > 0 && timeStamp > 0) {
                                long now = System.currentTimeMillis();
                                if (now - timeStamp > validTime) {
                                    return;
                                }
                            }
                        }
                        // "isDialogPage" is parsed as a boolean string, and true selects
                        // Ajx3DialogPage. A JSON error is logged and the page still opens as
                        // Ajx3Page.
                        if (ajxJson.has("isDialogPage")) {
                            String isDialogPage = ajxJson.getString("isDialogPage");
                            boolean isDialog = !TextUtils.isEmpty(isDialogPage) && StringUtils.parseBoolean(isDialogPage);
                            if (isDialog) {
                                pageClass = Ajx3DialogPage.class;
                            }
                        }
                    } catch (Exception e) {
                        Logger7.logException(e);
                    }
                }
                ((IPagesService) ServiceLookup.getDefaultImpl(IPagesService.class)).startPage(pageClass, pageData);
            } else {
                // Without an Ajx uri, a history-relaunched intent is emptied before the routing
                // checks below. Once its data is null, those checks drop it.
                clearReusedIntent(intent);
            }
        }
        // This fallback sets the proxy extra to false for every hierarchical URI, whatever its
        // scheme, unlike handleDelayedIntent.
        if (!handled && intentRouter != null) {
            if (intent == null) {
                return;
            }
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            if (data.isOpaque()) {
                return;
            }
            intent.putExtra("_to_ajx_proxy", false);
            queueOrRouteIntent(intent);
        } else if (!handled && intent != null && (!TextUtils.isEmpty(intent.getAction()) || intent.getData() != null)) {
            // Reached only when intentRouter is null. scheduleIntentHandling can later pick the
            // intent up.
            pendingIntent = intent;
        }
    }

    public void queueIntentForPage(Intent intent) {
        queueOrRouteIntent(intent);
    }

    /**
     * Gives the focus change to the current page when it is an AbstractBasePage, then updates the
     * immersive status bar state.
     */
    public final void dispatchWindowFocus(boolean focused) {
        PageView currentSession = ComponentRegistry.getCurrentSession();
        if (currentSession instanceof AbstractBasePage) {
            ((AbstractBasePage) currentSession).handleWindowFocusChanged(focused);
        }
        ImmersiveStatusBarUtil.onActivityFocused(this);
    }

    public final void dispatchConfigurationChange(Configuration newConfig) {
        ComponentRegistry.onConfigurationChanged(newConfig);
    }

    /**
     * Listens for screen off, screen on and connectivity change. The flag prevents a second
     * registration on repeated resumes.
     */
    public final void registerScreenReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * True only when the current session is an AbstractBasePage that consumes the key. Otherwise
     * onKeyDown falls back to default handling.
     */
    public final boolean dispatchKeyToPage(int keyCode, KeyEvent event) {
        PageView currentSession = ComponentRegistry.getCurrentSession();
        return currentSession instanceof AbstractBasePage
                && ((AbstractBasePage) currentSession).handleKeyDown(keyCode, event);
    }

    public final void routeIntent(Intent intent) {
        intentRouter.handleIntent(intent);
    }

    @Override
    public void onExitPage(String path) {
        if (stateTracker.handled) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("path", path);
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onPageOpened(null, "exitPageStack", data);
    }

    /**
     * Runs from onDestroyHook after init. It drops every handler message, including a pending
     * toast or delayed intent task, and removes the listener. Unless the activity was created in
     * low-space mode, it also clears backgroundManager, stops the login service page and ends the
     * process.
     */
    public final void onDestroyFinished() {
        AlcLogger.getInstance();
        AlcLogger.logDebug("NewMapActivity onDestroyOver", null);

        AjxInitializer.onTrimMemory();

        appInitialized = false;
        handler.removeCallbacksAndMessages(null);
        unregisterLifecycleListener();
        if (exitOnCreate) {
            return;
        }
        backgroundManager = null;
        Ajx.getInstance().stopService(LoginPageConfig.servicePagePath);
        System.exit(0);
    }

    public final void unregisterLifecycleListener() {
        if (lifecycleListener != null) {
            CallbackRegistry.removeScopedListener(lifecycleListener);
        }
    }

    /**
     * Results come back through onActivityResultHook, which passes every result to
     * BatteryOptimizationHelper.onActivityResult.
     */
    public void addResultListener(BatteryOptimizationHelper.BatteryOptimizationCallback callback) {
        BatteryOptimizationHelper.requestIgnoreBatteryOptimization(this, callback);
    }

    /**
     * The receiver reports to EventTracker.cancelDownload with a category and a value: "screen"
     * with "off" or "on", or "network" with the current network state. Registration happens later,
     * in registerScreenReceiver on resume.
     */
    public final void initReceivers() {
        backgroundManager = new ActivityLifecycleDispatcher();
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("android.intent.action.SCREEN_OFF")) {
                    EventTracker.initialize(NewMapActivity.this).cancelDownload(NewMapActivity.this, "screen", "off");
                } else if (action.equals("android.intent.action.SCREEN_ON")) {
                    EventTracker.initialize(NewMapActivity.this).cancelDownload(NewMapActivity.this, "screen", "on");
                } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    String network = AppNetworkState.getNetworkState();
                    EventTracker.initialize(NewMapActivity.this).cancelDownload(NewMapActivity.this, "network", network);
                }
            }
        };
        pendingForegroundInit = true;
        registerLifecycleListener();
    }

    /**
     * Clears the static flag, cancels toasts, drops handler messages and resets the device id and
     * its override. The scan cache is cleared only for remote package type 1. It always returns
     * true.
     */
    public boolean releaseResources() {
        appInitialized = false;
        ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).cancel();
        handler.removeCallbacksAndMessages(null);
        DeviceIdHelper.resetDeviceId();
        DeviceIdHelper.setDeviceIdOverride(null);
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            FileUtil2.clearScanCache();
        }
        return true;
    }

    /**
     * Resume-time work after init. The receiver is registered before backgroundManager resumes.
     */
    public final void onResumeTasks() {
        WebRefreshScheduler.getInstance().requestRefresh(false);
        OfflineResourceManager.updateIfNeeded();
        AppModuleInitializer.initAutoNavi();

        // Reads cloud config again on every resume, so a config change takes effect on the next
        // resume.
        boolean ability = isAbilityEnabled();
        if (pendingForegroundInit && ability) {
            notifyEventTrackerStart();
        }
        registerScreenReceiver();
        backgroundManager.dispatchResume();
    }

    /**
     * Without privacy consent it opens SplashActivity and finishes. Calling super.startActivity
     * directly bypasses this class's scheme-routing override. The globals and intentRouter are set
     * up before the host-ready check, so the router exists even when init is skipped.
     */
    @Override
    public void onCreateLegacyHook(Bundle savedInstanceState) {
        IPermissionService permissionService = (IPermissionService)
                ServiceLookup.getDefaultImpl(IPermissionService.class);
        if (!permissionService.isPrivacyAgreed()) {
            super.startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        AMapAppGlobal.setNewMapActivity(this);
        ActivityInitializer.initActivity(this);
        CynetiaSdkManager.initActivity(this);
        intentRouter = new IntentRouter(this);

        // Returning here skips init, so initDone stays false and every init-guarded hook skips its
        // work.
        if (stateTracker.isHostReady()) {
            return;
        }
        if (exitOnCreate) {
            // The low-space page is opened just before finish and System.exit.
            DataFreeLowChecker.openDataFreeLowPage(this);
            this.finish();
            System.exit(0);
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onActivityCreated(this, savedInstanceState);
        init();
    }

    /**
     * Marks the Ajx view as shown, records the first show, notifies listeners, closes the native
     * download page and starts the voice modules. poll removes and routes only the head of
     * pendingIntents on each call.
     */
    @Override
    public void onAjxShow(IAjxContext context) {
        ajxShowing = true;
        AjxLifecycleTracker.getInstance().markFirstShow();

        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onPageOpened(null, "onAjxShow", null);
        ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class))
                .checkCloseNativeDownLoadPage(true);
        AppModuleInitializer.initVoiceModules();

        if (!pendingIntents.isEmpty()) {
            intentRouter.handleIntent(pendingIntents.poll());
        }
    }

    public final void unregisterScreenReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver);
        }
        // Reset even when nothing was registered, so the flag is always false afterwards.
        receiverRegistered = false;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the default back handling (finishing the activity) does not
        // run here.
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onBackPressedIntercepted();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach ComponentRegistry only after init.
        if (initDone) {
            dispatchConfigurationChange(newConfig);
        }
    }

    /**
     * The exit steps run in this order: report pending tracking, notify the migrate service, clear
     * the device id override, release resources, finish, kill this package's background processes,
     * then end the process.
     */
    @Override
    public void onExitApp() {
        AlcLogger.getInstance();
        AlcLogger.logDebug("NewMapActivity onExitApp", null);
        AutoTrackManager.getInstance().reportAppend();
        ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class))
                .onExitApp();
        IntentRouter router = this.intentRouter;
        // Clears the override only when a router exists that is not a special owner.
        // releaseResources clears it again on every exit.
        if (router != null && router.isNotSpecialOwner()) {
            DeviceIdHelper.setDeviceIdOverride(null);
        }
        releaseResources();
        finish();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getPackageName());
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before init, keys always go to the default handler.
        if (initDone && dispatchKeyToPage(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // super is not called, so permission results reach only the lifecycle service, and only
        // when not handled.
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (initDone) {
            dispatchWindowFocus(hasFocus);
        }
    }

    /**
     * The lifecycle service sees the intent unless handled. After init, handleAjxBackgroundIntent
     * processes it; before init, the base class does.
     */
    @Override
    public void onNewIntentHook(Intent intent) {
        if (!stateTracker.handled) {
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                    .onNewIntent(intent);
        }
        // Consumes the trusted flag once: it enables EnvironmentUtils and clears the flag.
        if (EnvironmentUtils.getTrustedFlag()) {
            EnvironmentUtils.setEnabled(true);
            EnvironmentUtils.setTrustedFlag(false);
        }
        if (initDone) {
            handleAjxBackgroundIntent(intent);
        } else {
            super.onNewIntentHook(intent);
        }
    }

    @Override
    public void onStartHook() {
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onStart2();
        // Start is passed to backgroundManager only after init.
        if (initDone) {
            flushBackgroundManager();
        }
    }

    public final void flushBackgroundManager() {
        backgroundManager.dispatchStart();
    }

    @Override
    public void onPauseHook() {
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onExit();
        // Set even before init, so isHostPaused is correct whether or not init ran.
        hostPaused = true;
        if (initDone) {
            onPageSuspend();
        }
    }

    public final void notifyEventTrackerStart() {
        EventTracker.initialize(this).checkUpdate();
    }

    @Override
    public void onStopHook() {
        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onStop2();
        // Stop is passed to backgroundManager only after init.
        if (initDone) {
            onPageDetach();
        }
    }

    @Override
    public void onResumeHook() {
        // Placed before the handled check, so the global activity is refreshed on every resume.
        AMapAppGlobal.setActivity(this);

        if (stateTracker.handled) {
            return;
        }
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                .onRestart();
        RouteStorage.getInstance().cleanExpiredRoutes();
        hostPaused = false;
        if (initDone) {
            onResumeTasks();
        }
    }

    /**
     * Before the Ajx view shows, intents with data are queued and any intent without data is
     * dropped. After it shows, each intent is routed at once.
     */
    public final void queueOrRouteIntent(Intent intent) {
        if (!ajxShowing) {
            if (intent != null && intent.getData() != null) {
                pendingIntents.add(intent);
            }
        } else {
            intentRouter.handleIntent(intent);
        }
    }

    /**
     * Each result goes, in order, to the lifecycle service (unless handled), the scheme test
     * module, the battery helper, the current session page and the map page stack's top page.
     */
    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        if (!stateTracker.handled) {
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                    .onActivityResult(requestCode, resultCode, data);
        }
        ModuleSchemeTest.onActivityResult(this.getApplicationContext(), requestCode, resultCode, data);
        BatteryOptimizationHelper.onActivityResult(requestCode, resultCode, data);
        PageView currentSession = ComponentRegistry.getCurrentSession();
        if (currentSession instanceof AbstractBasePage) {
            ((AbstractBasePage) currentSession).handleActivityResult(requestCode, resultCode, data);
        }
        // The map's page stack: its top page, which started the activity, gets the result.
        IPageContext mapPage = AMapPageUtil.getPageContext();
        if (mapPage instanceof com.autonavi.map.fragmentcontainer.page.AbstractBasePage) {
            ((com.autonavi.map.fragmentcontainer.page.AbstractBasePage) mapPage).onActivityResult(requestCode, resultCode, data);
        }
        // Request code 1008 also goes to ModuleAmapApp and 1009 to ModuleFloatingWindow; other
        // codes stop here.
        if (requestCode == 1008) {
            ModuleAmapApp.onActivityResult(this.getApplicationContext(), requestCode, resultCode, data);
        } else if (requestCode == 1009) {
            ModuleFloatingWindow.onActivityResult(requestCode);
        }
    }

    /**
     * The target is fixed when the task is scheduled and handled 150 ms later. For example, a
     * launch intent with null data and null action plus a set pendingIntent makes the
     * pendingIntent the target.
     */
    public final void scheduleIntentHandling() {
        if (intentRouter == null) {
            return;
        }
        final Intent original = getIntent();
        final Intent target;
        // Prefer the remembered intent when the launch intent carries no data or action
        if (pendingIntent != null && (original == null || original.getData() == null && original.getAction() == null)) {
            target = pendingIntent;
        } else {
            target = original;
        }
        handler.postDelayed(() -> handleDelayedIntent(target), 150L);
    }

    // Strips intents relaunched from history so they are not handled again
    public final void clearReusedIntent(Intent intent) {
        // Tests a single flag bit. The intent is changed in place, so later getIntent calls see no
        // data and an empty action.
        if (intent != null && (intent.getFlags() & 1048576) == 1048576) {
            intent.setData(null);
            intent.setAction("");
            intent.putExtras(new Bundle());
        }
    }

    /**
     * Stop-time work after init, passed to backgroundManager.
     */
    public final void onPageDetach() {
        backgroundManager.dispatchStop();
    }

    /**
     * Intents whose URI has a supported scheme go to intentRouter instead of the system; all
     * others go to super. Exceptions are logged and swallowed, so a caller never sees a failed
     * launch.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            boolean routed = false;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && SchemeValidator.isSupportedScheme(data.getScheme())) {
                    routeIntent(intent);
                    routed = true;
                }
            }
            if (!routed) {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * Empty and not final; onPageSuspend calls it on every pause after init.
     */
    public void onHostReadyHook() {
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * Empty; it is the only work onRestartHook does.
     */
    public final void onPageReadyHook() {
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Returns false without starting a search.
        return false;
    }

    /**
     * Shows the background toast when message 100 fires. If the activity has already been
     * collected, the message is dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<NewMapActivity> activityRef;

        public ActivityHandler(NewMapActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NewMapActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what != 100) {
                return;
            }
            ICloudConfigService cloudConfig = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            // The "ajx_cloud_appSwitch" switch defaults to open, so the toast is suppressed only
            // when the config turns it off.
            if (!cloudConfig.isOpen("ajx_cloud_appSwitch", true)) {
                return;
            }
            IToastService toastService = (IToastService)
                    ServiceLookup.getDefaultImpl(IToastService.class);
            // The toast text is the app name followed by a fixed suffix string.
            String message = activity.getString(com.autonavi.minimap.common.R.string.app_name);
            toastService.showLongToast(message + "\u5df2\u8fdb\u5165\u540e\u53f0");
        }
    }

}
