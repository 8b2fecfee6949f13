/*
 * Static entry points that register modules with an AppModuleBuilder.Builder, build it for the
 * application, and call prepare and then start. initVoiceModules stops after prepare.
 * initApplication stores the application in AMapAppGlobal, which the two no-argument methods read
 * back.
 */
package unnamed;

import android.app.Application;

import com.valdevia.app.MapApplication;
import com.valdevia.global.AMapAppGlobal;

public class AppModuleInitializer {

    public static void initModules(MapApplication application) {
        AppModuleBuilder.Builder builder = new AppModuleBuilder.Builder();
        builder.addModule(new VoiceModule());
        builder.addModule(new StartupTask());
        AppModuleBuilder module = builder.build(application);
        // Each path here calls prepare before start on the built module set.
        module.prepare();
        module.start();
        // Every registered service is started here, unlike initAutoNavi, which starts a single
        // one.
        ServiceManager.getInstance().startAll();
    }

    public static void initApplication(Application application) {
        // Stored first, because initAutoNavi and initVoiceModules read the application back from
        // AMapAppGlobal.
        AMapAppGlobal.setApplication(application);
        ComponentRegistry.onAppCreate(application);

        ActivityTrackingInitializer.getInstance().init(application);
    }

    /**
     * Reads the application from AMapAppGlobal, so initApplication has to run before this.
     */
    public static void initAutoNavi() {
        AppModuleBuilder.Builder builder = new AppModuleBuilder.Builder();
        builder.addModule(new NotificationCleanupInitializer());
        AppModuleBuilder build = builder.build(AMapAppGlobal.getApplication());
        build.prepare();
        build.start();
        // Starts only the NotificationCleanupInitializer service rather than every registered one.
        ServiceManager.getInstance().start(NotificationCleanupInitializer.class);
    }

    public static void initVoiceModules() {
        AppModuleBuilder.Builder builder = new AppModuleBuilder.Builder();
        builder.addModule(new ExtraModule());
        AppModuleBuilder build = builder.build(AMapAppGlobal.getApplication());
        // No start call follows, so ExtraModule is only prepared here.
        build.prepare();
    }
}
