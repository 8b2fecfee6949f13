/*
 * Registers three action strings to page classes when constructed, then drives app startup from
 * lifecycle callbacks. onAppCreate runs initCore, which sets logging flags and a fresh random
 * SgManager token in every process, marks the app start, and returns early outside the main
 * process. Only the main process goes on to start the app, Ajx, module registry, plugins and SDK,
 * and to clear notifications. Privacy agreement triggers the SgManager implementation and a
 * version check. Main-view callbacks create the pop-window manager on layer 2000 and then hide or
 * show its active page on pause and resume.
 */
package unnamed;

import android.app.Application;

import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.business.jni.SGImp;
import com.valdevia.router.interfaces.annotation.RouterService;
import com.valdevia.webivew.page.WebViewPage;

import java.util.UUID;

/**
 * @name 初始化
 * @describe 初始化项目
 */

@RouterService(interfaces = AppLifecycleCallback.class, singleton = true, priority = 200)
public class AppInitModule extends BaseService {
    public AppInitModule(AppContext appEnvironment) {
        super(appEnvironment);
        appEnvironment.getActionProvider().register("com.renvibex.ajx3", Ajx3Page.class);
        appEnvironment.getActionProvider().register("com.renvibex.ajx3.dialog", Ajx3DialogPage.class);
        appEnvironment.getActionProvider().register("com.renvibex.webview", WebViewPage.class);
    }

    public final void initCore() {
        DebugStackTraceLog.setDebugEnabled(false);
        SgManager.setDisabled(true);
        // UUID.randomUUID gives a new value on every call, so each process that runs initCore gets
        // its own token.
        SgManager.setToken(UUID.randomUUID().toString());
        SgManager.setLogEnabled(true);
        CallerTagDebugLog.setEnabled(false);
        //记录应用启动时
        AjxLifecycleTracker.getInstance().markAppStart();
        // Everything above runs in every process, including the start mark; everything below is
        // limited to the main process.
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        Application application = mAppContext.getApplication();
        AppStarter.start();
        AjxInitializer.init(application);
        // Plugin dispatch is paused before the module registry is set up, and plugins are
        // initialised and loaded only afterwards.
        PluginDispatcher.getInstance().dispatchPause();
        ModuleRegistry.getInstance().init(application);
        PluginDispatcher.getInstance().init();
        PluginDispatcher.getInstance().loadPlugins();
        SdkHelper.init(application);
        NotificationCleaner.clearAll(application);
    }

    public final void initSgManager() {
        SgManager.setSgImp(SGImp.getInstance());
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        // 隐私同意时初始化sg
        initAfterPrivacy();
    }

    /**
     * Reached from onAgreePrivacy, so the SgManager implementation is only set once privacy has
     * been agreed, unlike the flags set in initCore.
     */
    public final void initAfterPrivacy() {
        initSgManager();
        AppVersionHelper.checkVersionChange();
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        initCore();
    }

    @Override
    public void onMainViewCreate(AudioHost audioHost) {
        super.onMainViewCreate(audioHost);
        //初始化主界面悬浮弹窗管理器
        PopWindowManager.init(audioHost.getRecordHost().getLayer(2000));
    }

    @Override
    public void onMainViewPause() {
        super.onMainViewPause();
        PopWindowManager.getInstance().hideActivePage();
    }

    @Override
    public void onMainViewResume() {
        super.onMainViewResume();
        PopWindowManager.getInstance().showActivePage();
    }
}
