/*
 * Runs startup registration: init calls a static registration method on each imported registrar
 * class, one after another, in the exact order written. The method takes no arguments, returns
 * nothing and keeps no state of its own, so whatever each registrar records lives in that
 * registrar's code. init has no guard, so a second call repeats every registration.
 */
package com.valdevia.router.generated;

import unnamed.LifecycleServiceRegistrar;
import unnamed.IMServiceRegistrar;
import unnamed.RecordServiceRegistrar;
import unnamed.FaceVerifyServiceRegistrar;
import unnamed.LocalStorageServiceRegistrar;
import unnamed.ComponentRegistrar;
import unnamed.BundleMigrateServiceRegistrar;
import unnamed.PagesServiceRegistrar;
import unnamed.PermissionServiceRegistrar;
import unnamed.AlcComponentRegistrar;
import unnamed.ScreenshotServiceRegistrar;
import unnamed.ImmersionComponentRegistrar;
import unnamed.AdvertisedComponentRegistrar;
import unnamed.OneKeyLoginRegistrar;
import unnamed.SplashRegistrar;
import unnamed.MapServiceRegistrar;
import unnamed.SecurityServiceRegistrar;
import unnamed.AlertComponentRegistrar;
import unnamed.ToastComponentRegistrar;
import unnamed.MegviiFaceRegistrar;
import unnamed.PayServiceRegistrar;
import unnamed.UpgradeServiceRegistrar;
import unnamed.ProviderRegistrar9;
import unnamed.AliFaceComponentRegistrar;
import unnamed.ApmComponentRegistrar;
import unnamed.MemoryLeakComponentRegistrar;
import unnamed.BjxComponentRegistrar;
import unnamed.WakeupServiceRegistry;
import unnamed.DatabaseServiceRegistry;
import unnamed.FaceComponentRegistry;
import unnamed.DeviceIdRegistry;
import unnamed.MainServiceRegistrar;
import unnamed.PushServiceRegistrar;
import unnamed.MultiCloudServiceRegistrar;
import unnamed.LottieServiceRegistrar;
import unnamed.CrashServiceRegistrar;
import unnamed.PagServiceRegistrar;
import unnamed.ShareServiceRegistrar;
import unnamed.FileManagerServiceRegistrar;
import unnamed.ProviderRegistrar10;
import unnamed.CroServiceRegistrar;
import unnamed.PrivacyComponentRegistrar;
import unnamed.BasaltComponentRegistrar;
import unnamed.NetworkComponentRegistry;
import unnamed.TtsServiceRegistrar;
import unnamed.CloudConfigRegistry;

public class ServiceLoaderInit {

    /**
     * These are plain sequential static calls with no error handling, so an exception from any
     * registrar stops init and every registrar listed after it is skipped.
     */
    public static void init() {
        // Order matters only through the registrars themselves: a registrar that needs another's
        // registration to exist must stay below it, so reorder or insert lines with that in mind.
        CloudConfigRegistry.registerComponents();
        OneKeyLoginRegistrar.registerComponents();
        AlertComponentRegistrar.registerServices();
        FileManagerServiceRegistrar.register();
        ImmersionComponentRegistrar.registerImmersion();
        MegviiFaceRegistrar.register();
        AliFaceComponentRegistrar.registerFaceComponent();
        RecordServiceRegistrar.registerServices();
        ScreenshotServiceRegistrar.registerServices();
        PagServiceRegistrar.registerPagService();
        BundleMigrateServiceRegistrar.register();
        CroServiceRegistrar.registerServices();
        FaceVerifyServiceRegistrar.register();
        IMServiceRegistrar.registerServices();
        LocalStorageServiceRegistrar.register();
        ToastComponentRegistrar.registerServices();
        PagesServiceRegistrar.register();
        MainServiceRegistrar.registerMainService();
        PushServiceRegistrar.registerPushService();
        SplashRegistrar.registerComponents();
        PermissionServiceRegistrar.register();
        WakeupServiceRegistry.registerServices();
        BasaltComponentRegistrar.register();
        PayServiceRegistrar.register();
        NetworkComponentRegistry.registerComponents();
        CrashServiceRegistrar.registerCrashService();
        UpgradeServiceRegistrar.register();
        ShareServiceRegistrar.registerServices();
        // Method names differ between registrars (register, registerServices, registerComponents
        // and others), so each line must use the name its own registrar declares.
        ComponentRegistrar.registerComponents();
        BjxComponentRegistrar.registerBjxComponents();
        AlcComponentRegistrar.registerAlcComponents();
        ProviderRegistrar9.register();
        AdvertisedComponentRegistrar.registerAdvertised();
        LottieServiceRegistrar.registerServices();
        PrivacyComponentRegistrar.registerComponent();
        DeviceIdRegistry.registerComponents();
        TtsServiceRegistrar.registerTtsService();
        FaceComponentRegistry.registerComponents();
        ApmComponentRegistrar.registerApmComponent();
        MemoryLeakComponentRegistrar.registerMemoryLeakComponents();
        MapServiceRegistrar.registerServices();
        ProviderRegistrar10.register();
        SecurityServiceRegistrar.registerServices();
        LifecycleServiceRegistrar.registerServices();
        MultiCloudServiceRegistrar.registerServices();
        // A new registrar is added by importing it and adding one more call here; nothing in this
        // class finds registrars on its own.
        DatabaseServiceRegistry.registerServices();
    }
}
