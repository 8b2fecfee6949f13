/*
 * Starts the map SDK runtime through a singleton: init stores the application, sets up the
 * sandbox, fills PlatformAbilities, then registers app interfaces, launch tasks and service
 * implementations and runs five of those tasks. The path is init, startLaunch,
 * initFoundationAbility and initBaseEnv, followed by the cloud config and module service setup.
 * initActivity and releaseMap are separate entry points that do not check bInit, and releaseMap
 * acts at most once because its flag is static and nothing here clears it.
 */
package com.cynetia.navisdk.assembly;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.amap.AppInterfaces;
import com.amap.api.services.support.NetworkContextStep;
import com.amap.api.services.support.AlcLoadStep;
import com.amap.api.services.support.AlcStreamSoTask;
import com.amap.api.services.a.LoadBaseSoStep;
import com.amap.api.services.a.PlatformAbilities;
import com.amap.api.services.a.MainSoAssembleLoader;
import com.amap.api.services.support.StoreSoLoadTask;
import com.amap.api.services.support.ModuleServiceHolder;
import com.amap.api.services.support.NativeSoLoader;
import com.amap.api.services.support.SandboxProcessInfoProvider;
import com.amap.api.services.support.InitLocationModule;
import com.amap.api.services.support.LaunchStepsRunnable;
import com.amap.api.services.a.AppConfigInitStep;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.CityInfoTask;
import com.amap.api.services.support.MediaInitTask;
import com.amap.bundle.cloudconfig.CloudConfigServiceWrapper;
import com.amap.bundle.maptool.MapToolService;
import com.amap.bundle.platformadapter.AbilityProviderImpl;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.account.AccountServiceStandIn;
import com.autonavi.bundle.account.api.IAccountService;
import com.autonavi.map.suspend.ISuspendService;
import com.autonavi.map.suspend.SuspendServiceImpl;
import unnamed.ActivityLifecycleManager;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler;
import com.autonavi.wing.BundleServiceManagerWrapper;
import com.cynetia.navisdk.assembly.business.AssembleLocation;
import com.cynetia.navisdk.assembly.business.AssembleModuleService;
import com.cynetia.navisdk.cloudres.CynetiaCloudResourceService;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.CloudResourceService;
import unnamed.LocationService2;

public class AssemblyManager {
    private String TAG="AssemblyManager";
    /**
     * Static, so one release covers every instance; nothing in this class sets it back to false.
     */
    private static volatile boolean bReleased=false;
    /**
     * Set only after startLaunch returns, so an exception during startup leaves it false and a
     * later init runs the whole sequence again.
     */
    private volatile boolean bInit = false;

    public static AssemblyManager getInstance(){
        return AssemblyHolder.INSTANCE;
    }
    /**
     * The steps run in this order: app interfaces first, then the scheduler's application and task
     * maps, then the background thread and its runnable, then the bundle service manager, the
     * directly run tasks and finally the service registrations.
     */
    private void initBaseEnv() {
        AppInterfaces.setupModuleService(ModuleServiceHolder.SERVICE);
        AppInterfaces.setupAppGlobalConfig(SandboxProcessInfoProvider.sandboxInstance());
        AppInterfaces.setupSoLoader(new NativeSoLoader());
        AdapterEnv.getApplication();
        AmapLaunchTaskScheduler scheduler = AmapLaunchTaskScheduler.INSTANCE;
        // The scheduler gets the application before any task is created, posted or run.
        scheduler.application = AdapterEnv.getApplication();
        LoadBaseSoStep baseSoTask = new LoadBaseSoStep();
        MainSoAssembleLoader mainSoTask = new MainSoAssembleLoader();
        StoreSoLoadTask storeSoTask = new StoreSoLoadTask();
        AlcStreamSoTask alcStreamSoTask = new AlcStreamSoTask();
        AppConfigInitStep appConfigTask = new AppConfigInitStep();
        AlcLoadStep alcTask = new AlcLoadStep();
        NetworkContextStep networkContextTask = new NetworkContextStep();
        MediaInitTask mediaTask = new MediaInitTask();
        CityInfoTask cityInfoTask = new CityInfoTask();
        // Each task is keyed so that AmapLaunchTaskScheduler.runTask(key) below can trigger it. The
        // media task is also kept in the separate backgroundTasks map.
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_LOCATION, new InitLocationModule());
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_AMAP_BASE_SO, baseSoTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_AMAP_MAIN_SO, mainSoTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_STORE_SO, storeSoTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_ALC_AND_STREAM_SO, alcStreamSoTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_ALC, alcTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_NETWORK_CONTEXT, networkContextTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_APP_CONFIG, appConfigTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_MEDIA, mediaTask);
        scheduler.tasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_CITY_INFO, cityInfoTask);
        scheduler.backgroundTasks.put(AmapLaunchTaskScheduler.TaskKey.INIT_MEDIA, mediaTask);
        // Launch tasks run on a shared background handler thread
        if (AmapLaunchTaskScheduler.backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("launch_async");
            thread.start();
            Looper looper = thread.getLooper();
            AmapLaunchTaskScheduler.backgroundHandler = new Handler(looper);
        }
        // LaunchStepsRunnable is posted rather than run, so it executes later on the launch_async
        // thread while this method continues.
        AmapLaunchTaskScheduler.backgroundHandler.post(new LaunchStepsRunnable());
        AmapLaunchTaskScheduler.startBackgroundTasks();
        BundleServiceManagerWrapper serviceManagerWrapper = BundleServiceManagerWrapper.getInstance();
        BundleServiceManager serviceManager = BundleServiceManager.Holder.INSTANCE;
        serviceManagerWrapper.init(serviceManager);
        // Five keys are run directly, in this sequence: base, main, store, ALC and stream, then
        // location; INIT_ALC, INIT_NETWORK_CONTEXT, INIT_APP_CONFIG, INIT_MEDIA and INIT_CITY_INFO
        // are only registered here.
        AmapLaunchTaskScheduler.runTask(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_AMAP_BASE_SO);
        AmapLaunchTaskScheduler.runTask(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_AMAP_MAIN_SO);
        AmapLaunchTaskScheduler.runTask(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_STORE_SO);
        AmapLaunchTaskScheduler.runTask(AmapLaunchTaskScheduler.TaskKey.INIT_LOAD_ALC_AND_STREAM_SO);
        AmapLaunchTaskScheduler.runTask(AmapLaunchTaskScheduler.TaskKey.INIT_LOCATION);
        // Each call binds a service interface to the class serviceManager uses for it;
        // LocationService2, for example, is bound to MapToolService.
        serviceManager.registerService(LocationService2.class, MapToolService.class);
        serviceManager.registerService(ISuspendService.class, SuspendServiceImpl.class);
        serviceManager.registerService(CloudResourceService.class, CynetiaCloudResourceService.class);
        serviceManager.registerService(IAccountService.class, AccountServiceStandIn.class);
    }


    /**
     * Runs initBaseEnv first, then installs the cloud config wrapper, then initialises
     * AssembleModuleService with the application.
     */
    private void initFoundationAbility(Application application) {
        AdapterLog.info(TAG,"initFoundationAbility");
        initBaseEnv();
        AppInterfaces.setupCloudConfigService(CloudConfigServiceWrapper.getInstance());
        AssembleModuleService.init(application);
    }

    private void startLaunch(Application application) {
        AdapterLog.info(TAG,"startLaunch()");
        // PlatformAbilities is filled in only on the first launch. An exception here is logged, and
        // initialisation continues.
        try {
            if (!PlatformAbilities.initialized) {
                PlatformAbilities.abilityProvider = new AbilityProviderImpl();
                PlatformAbilities.application = application;
                PlatformAbilities.initialized = true;
            }
        } catch (Exception e) {
            AdapterLog.error(TAG,"init() virtualPlatformException:" + Log.getStackTraceString(e));
        }
        initFoundationAbility(application);
    }

    /**
     * setApplication runs on every call, even a repeated one, so the latest application is stored
     * although startup runs only once.
     */
    public void init(Application application, String deviceId) {
        AdapterEnv.setApplication(application);
        if(bInit) {
            AdapterLog.error(TAG,"init() has init");
            return;
        }
        AdapterLog.info(TAG,"init() application:"+application);
        // The sandbox is set up before startLaunch, whose initBaseEnv passes
        // SandboxProcessInfoProvider.sandboxInstance() again as the app global config.
        SandboxProcessInfoProvider.sandboxInstance().setUpSandbox();
        startLaunch(application);
        bInit = true;
    }

    /**
     * Does not check bInit; it stores the activity in both AdapterEnv and AMapAppGlobal and
     * reports its class to ActivityLifecycleManager as in the foreground.
     */
    public void initActivity(Activity activity){
        AdapterEnv.setActivity(activity);
        AMapAppGlobal.setActivity(activity);
        ActivityLifecycleManager.getInstance().onForeground(activity.getClass());
    }
    /**
     * Logs on every call, but AssembleLocation.unInit runs only while bReleased is still false.
     */
    public void releaseMap(){
        AdapterLog.error(TAG,"releaseMap()");
        if(!bReleased) {
            AdapterLog.error(TAG,"releaseMap() bReleased:"+bReleased);
            AssembleLocation.unInit();
            bReleased = true;
        }
    }
    /**
     * INSTANCE is built when this holder class is first initialised, which getInstance triggers on
     * its first call.
     */
    public static class AssemblyHolder {
        private static final AssemblyManager INSTANCE = new AssemblyManager();

        private AssemblyHolder() {
        }
    }
}
