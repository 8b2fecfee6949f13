/*
 * Starts the main-process native stack in the three steps that init runs in order: foundation
 * ability, then lite modules, then other abilities. The foundation step sets up the message
 * threads and builds a CoreAbility, then passes it to ModuleService.initAmapmain and reads back
 * its file factory and container register. The lite step sets the assemble mode, initialises
 * InterfaceAppImpl with the application and stores the native interface handles in nativeModules
 * for ModuleService.init. The last step wires the device token, delegates and behavior service,
 * requires more modules, assembles the map and location modules and starts location.
 */
package com.cynetia.navisdk.assembly.business;

import android.app.Application;

import com.amap.AppInterfaces;
import com.amap.api.services.support.LocationNativeAssembler;
import com.amap.api.services.support.MapModuleAssembler;
import com.amap.api.services.support.BehaviorLogService;
import com.amap.api.services.support.StartupConfigs;
import com.amap.bundle.adiu.device.DeviceTokenProvider;
import com.amap.bundle.cloudconfig.CloudConfigServiceWrapper;
import com.amap.jni.app.InterfaceAppImpl;
import com.amap.storage.sandbox.jni.SandboxManagerProxy;
import com.autonavi.jni.startup.AmapStartup.AmapAppConfig;
import com.autonavi.jni.startup.AmapStartup.AmapNativeInterfaces;
import com.autonavi.jni.startup.AmapStartup.CoreAbility;
import com.autonavi.jni.startup.lite.AssembleMode;
import com.autonavi.jni.startup.lite.ModuleService;
import com.autonavi.jni.startup.lite.NativeAssemblerFactory;
import com.autonavi.minimap.ajx3.app.ResourceLoader;
import com.autonavi.minimap.ajx3.loader.reflect.Ajx3NativeResourceLoader;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler.TaskKey;
import com.cynetia.jni.alc.ALCManager;
import com.cynetia.navisdk.jni.CynetiaFeatureCenter;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.DeviceIdProvider;

public class AssembleModuleService {

    private static final String TAG = "AssembleModuleService";

    private static AmapNativeInterfaces nativeModules;

    /**
     * alc error
     */
    private static void alcError(final String tag, final String content) {
    }

    /**
     * check fileFactory for null error
     */
    private static void checkFileFactory(CoreAbility coreAbility) {
        // fileFactory is never set on the Java side; it is read only after
        // ModuleService.initAmapmain has been given this object, and 0 is taken to mean no handle
        // came back.
        if (coreAbility != null && coreAbility.fileFactory == 0L) {
            alcError("ModulesManager", "fileFactory is null");
        }
    }


    private static AmapNativeInterfaces getFoundationAbilityLiteNativePtr() {
        // Reads handles from CloudConfigServiceWrapper and InterfaceAppImpl, so it is called only
        // after InterfaceAppImpl.init(application) in installMainProcessModulesLite.
        AmapNativeInterfaces amapNativeInterfaces = new AmapNativeInterfaces();

        amapNativeInterfaces.cloudConfigService = CloudConfigServiceWrapper.getInstance().getNativeInstance();
        amapNativeInterfaces.device = InterfaceAppImpl.getInstance().getNativeDevice();

        amapNativeInterfaces.networkService = InterfaceAppImpl.getInstance().getNativeNetworkServiceHandle();
        amapNativeInterfaces.assetsReader = InterfaceAppImpl.getInstance().getNativeAssetsReader();
        amapNativeInterfaces.imageDecoder = InterfaceAppImpl.getInstance().getNativeImageDecoder();

        amapNativeInterfaces.designToken = InterfaceAppImpl.getInstance().getNativeDesignTokenImpl();
        amapNativeInterfaces.resourceLoader = InterfaceAppImpl.getInstance().getNativeResourceLoader();

        amapNativeInterfaces.featureCenter = InterfaceAppImpl.getInstance().getNativeFeatureCenter();

        amapNativeInterfaces.appI18nService = InterfaceAppImpl.getInstance().getNativeAppI18nServiceHandle();

        return amapNativeInterfaces;
    }


    private static CoreAbility getFoundationCoreAbility() {
        CoreAbility ability = new CoreAbility();
        // The factory read here is the one AssembleThread.init stored through
        // initMessageThreadFactory, which initMainProcessFoundationAbility runs first.
        ability.messageThreadFactory = InterfaceAppImpl.getInstance().getMessageThreadFactory();
        // The cast assumes entry 1 of StartupConfigs.CONFIGS holds an AmapAppConfig; any other type throws
        // ClassCastException.
        AmapAppConfig configs = (AmapAppConfig) StartupConfigs.CONFIGS.get(1);
        ability.appConfig = configs;
        ability.amapStore = SandboxManagerProxy.getAmapStore();

        return ability;
    }

    public static void init(Application application) {
        AdapterLog.info(TAG, "init()" + " application:" + application);
        // The three steps run in this order because each later step reads handles or services set
        // up by an earlier one.
        initMainProcessFoundationAbility(application);
        installMainProcessModulesLite(application);
        initMainProcessOtherAbility(application);
    }

    private static void initMainProcessFoundationAbility(final Application application) {
        // init thread
        AssembleThread.init();

        // Runs the app-config launch task before the core ability is built, because
        // getFoundationCoreAbility reads its app config from StartupConfigs.CONFIGS.
        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_APP_CONFIG);

        CoreAbility foundationCoreAbility = getFoundationCoreAbility();
        ModuleService.initAmapmain(foundationCoreAbility);
        // Runs after initAmapmain, because the file factory it checks is only read back from the
        // ability after that call.
        checkFileFactory(foundationCoreAbility);

        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_NETWORK_CONTEXT);

        // 完成Native util初始化
        InterfaceAppImpl.getInstance().initFileFactory(foundationCoreAbility.fileFactory);
        // 完成container api注册
        InterfaceAppImpl.getInstance().initContainerAPIRegister(foundationCoreAbility.containerAPIRegister);

        // The ALC launch task runs only after the file factory and container register have been
        // passed to InterfaceAppImpl.
        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_ALC);
    }

    private static void initMainProcessOtherAbility(final Application application) {
        // 触发一次加载
        Ajx3NativeResourceLoader.getResourceLoaderHandle();
        // The network service handle is the same one already given to ModuleService in
        // nativeModules; the device token helper and ALCManager share it.
        DeviceTokenProvider deviceTokenHelper = new DeviceTokenProvider(InterfaceAppImpl.getInstance().getNativeNetworkServiceHandle());
        ALCManager.getInstance().setService(InterfaceAppImpl.getInstance().getNativeNetworkServiceHandle());
        // Uses the same device id that AssembleLocation.init later writes to LocationDeviceId.
        deviceTokenHelper.updateADIU(DeviceIdProvider.getDeviceId(application));

        // 用于内部能力的设置
        InterfaceAppImpl.getInstance().setDesignTokenDelegete(ResourceLoader.getInstance().getDesignToken());
        InterfaceAppImpl.getInstance().setFeatureCenterDelegate(CynetiaFeatureCenter.getFeatureCenter());

        AppInterfaces.setupBehaviorService(new BehaviorLogService());

        // 各类 service, module 初始化
        AppInterfaces.getModuleService().require(9, 30);
        // International builds require one more module; other builds skip it.
        if (AdapterEnv.isInternationalBuildType()) {
            AppInterfaces.getModuleService().require(11, 43);
        }
        // The map module is made before any map view: the map's surface and gestures read the
        // context of its controller.
        assembleMapModule();
        // The location module is assembled before AssembleLocation.init, which initialises the
        // location service and registers its observers.
        assembleLocationModule();
        AssembleLocation.init();
        // The city-info launch task runs last, after location has started.
        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_CITY_INFO);
    }

    /**
     * Assembles the map module as the module service assembles a module: its library, the module
     * made for the application, then its start. No module token names it here.
     */
    private static void assembleMapModule() {
        MapModuleAssembler assembler = new MapModuleAssembler();
        if (assembler.loadLibrary(0)) {
            assembler.moduleStarted(assembler.createModule(0), 0, 0);
        }
    }

    /**
     * Assembles the location module in the same way: its start takes the location SDK when the
     * SDK's module is there, else the built-in location service.
     */
    private static void assembleLocationModule() {
        LocationNativeAssembler assembler = new LocationNativeAssembler();
        if (assembler.loadLibrary(0)) {
            assembler.moduleStarted(assembler.createModule(0), 0, 0);
        }
    }

    /**
     * 安装相关的lite module
     */
    private static void installMainProcessModulesLite(final Application application) {
        // The assemble mode is set before InterfaceAppImpl and ModuleService are initialised.
        AssembleMode assembleMode = AssembleMode.NORMAL;
        NativeAssemblerFactory.setAssembleMode(assembleMode);
        InterfaceAppImpl.getInstance().init(application);

        // Kept in a static field so the handles stay referenced after init returns.
        nativeModules = getFoundationAbilityLiteNativePtr();
        ModuleService.init(nativeModules);
        // Modules are required only after ModuleService.init has been given the native handles.
        AppInterfaces.getModuleService().require(5, 41);
        AppInterfaces.getModuleService().require(19, 41);
        AppInterfaces.getModuleService().require(17, 1);
    }
}
