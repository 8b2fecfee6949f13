/*
 * A singleton registered through the router as both the activity lifecycle listener and the app
 * context provider. onInit decrypts the asset config into an AppContext, builds the component list
 * and registers the splash and main classes. It also hooks a process-lifecycle observer, then
 * calls onAppCreate on each component. After that, every app and activity event is fanned out to
 * the components in list order, and the back-press queries stop at the first component that
 * consumes the event. onActivityCreated builds the layered content view, the main map and the
 * presenter that components receive, and onDestroy releases them. onInit must run before any
 * fan-out method, because components is null until then and a for-each over it would throw
 * NullPointerException.
 */
package com.valdevia.component.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amap.api.services.support.MvpPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.map.CynetiaMapView;
import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleListener;
import unnamed.AppConfig;
import unnamed.AppContextImpl;
import unnamed.AppContextProvider;
import unnamed.AppContext;
import unnamed.AppLifecycleCallback;
import unnamed.AudioHost;
import unnamed.IClassRegistry;
import unnamed.LayerManagerFactory;
import unnamed.MainViewPresenter;
import unnamed.ObjectFactory;
import unnamed.ProcessUtils2;
import unnamed.ServiceLookup;
import unnamed.ViewProvider;

@RouterService(interfaces = {ActivityLifecycleListener.class, AppContextProvider.class},
        singleton = true)
public class ComponentDispatcher implements ActivityLifecycleListener,
        AppContextProvider {
    // Assigned once in onInit, so getAppContext returns null before that.
    public AppContext appContext;
    // The order follows ServiceLookup.getServices after process filtering, and that order is the
    // order in which every event reaches the components.
    public List<AppLifecycleCallback> components;

    // Set in onActivityCreated and cleared in onDestroy, so getMainView returns null outside that
    // window.
    public AudioHost mainView;

    @Override
    public AppContext getAppContext() {
        return appContext;
    }

    @Override
    public void onTerminate() {
        for (AppLifecycleCallback component : components) {
            component.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        for (AppLifecycleCallback component : components) {
            component.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        for (AppLifecycleCallback component : components) {
            component.onTrimMemory(level);
        }
    }

    @Override
    public void onStart2() {
        for (AppLifecycleCallback component : components) {
            component.onMainViewStart();
        }
    }

    @Override
    public AudioHost getMainView() {
        return mainView;
    }

    @Override
    public void onAppForeground() {
        for (AppLifecycleCallback component : components) {
            component.onAppForeground();
        }
    }

    @Override
    public void onAppBackground() {
        for (AppLifecycleCallback component : components) {
            component.onAppBackground();
        }
    }

    @Override
    public void onAgreePrivacy() {
        for (AppLifecycleCallback component : components) {
            component.onAgreePrivacy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        for (AppLifecycleCallback component : components) {
            component.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onPageOpened(AppLifecycleCallback from, String to, Bundle arguments) {
        for (AppLifecycleCallback component : components) {
            // Every component receives the action, including the one passed as from.
            component.onComponentAction(from, to, arguments);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (AppLifecycleCallback component : components) {
            component.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean isHandled() {
        for (AppLifecycleCallback component : components) {
            // The first component that returns true ends the loop, so later components are not
            // asked.
            if (component.onSplashBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressedIntercepted() {
        // A page of the map framework lies over the page stack, so it takes the back key first.
        if (AMapPageUtil.getMVPActivityContext() instanceof MvpPageContext
                && ((MvpPageContext) AMapPageUtil.getMVPActivityContext()).onBackPressed()) {
            return true;
        }
        for (AppLifecycleCallback component : components) {
            if (component.onMainViewBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSplashDestroy() {
        for (AppLifecycleCallback component : components) {
            component.onSplashDestroy();
        }
    }

    @Override
    public void onInit(@NonNull Application app,
                       @NonNull Class<?> splashView,
                       @NonNull Class<?> mainView) {
        String config = AppConfig.readAssetConfig(app);

        // The asset text is decrypted before parsing, so AppConfig.fromJson sees plaintext JSON.
        AppConfig appConfig = AppConfig.fromJson(ServiceLookup.getDefaultImpl(IBasaltService.class).decrypt(config));
        this.appContext = new AppContextImpl(app, appConfig);



        // The components need the finished appContext for their constructors, which is why this
        // follows the context creation.
        this.components = createComponents(appContext);

        IBasaltService basaltService = ServiceLookup.getDefaultImpl(IBasaltService.class);
        basaltService.initOrder();



        IClassRegistry classRegistry = appContext.getActionProvider();
        // These keys bind the splash and main classes passed in by the caller, so other code can
        // resolve them through the registry.
        classRegistry.registerClass("com.renvibex.splash",splashView);
        classRegistry.registerClass("com.renvibex.main",mainView);

        // ProcessLifecycleOwner reports ON_START when the first activity starts and ON_STOP after
        // the last one stops, which drives the foreground and background fan-outs.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

        // onAppCreate runs last, after the context, the class registry and the observer are all in
        // place.
        for (AppLifecycleCallback component : components) {
            component.onAppCreate();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ViewProvider provider = LayerManagerFactory.createLayerManager(activity, 1);

        activity.setContentView(provider.getView());
        // The main map lies in the lowest layer, under the pages and the floating layers.
        CynetiaMapView mapView = new CynetiaMapView(activity);
        provider.getLayer(500).addView(mapView);
        mapView.init(activity);
        // The pages of the map framework are shown in the public floating layer, above the page
        // stack of layer 1000, and found through AMapPageUtil.
        AMapPageUtil.setMvpActivityContext(new MvpPageContext(activity, provider.getLayer(2000)));

        // The presenter is stored before the components are notified, so getMainView already
        // returns it during onMainViewCreate.
        MainViewPresenter mainView = new MainViewPresenter(appContext, activity,
                provider, savedInstanceState);
        this.mainView = mainView;

        for (AppLifecycleCallback component : components) {
            component.onMainViewCreate(mainView);
        }
    }

    @Override
    public void onDestroy() {
        // Components are told first, while mainView is still set, and only then are the presenter,
        // the page context and the map released.
        for (AppLifecycleCallback component : components) {
            component.onMainViewDestroy();
        }
        mainView = null;
        AMapPageUtil.setMvpActivityContext(null);
        // The main map goes with the main view.
        CynetiaMapView mapView = CynetiaMapManager.getInstance().getMainMapView();
        // getMainMapView may return null, for example when no main map was registered, so the
        // release is skipped then.
        if (mapView != null) {
            mapView.releaseMap();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (AppLifecycleCallback component : components) {
            component.onMainViewNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        for (AppLifecycleCallback component : components) {
            component.onMainViewResume();
        }
    }

    @Override
    public void onPause() {
        for (AppLifecycleCallback component : components) {
            component.onMainViewPause();
        }
    }

    @Override
    public void onStop() {
        for (AppLifecycleCallback component : components) {
            component.onMainViewStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (AppLifecycleCallback component : components) {
            component.onMainViewResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        // Here a different layer manager replaces the activity's content view, and the new
        // presenter, built with outState, goes to onSplashCreate.
        ViewProvider provider = LayerManagerFactory.createLayerManager(activity, 0);

        activity.setContentView(provider.getView());

        MainViewPresenter mainView = new MainViewPresenter(appContext, activity,
                provider, outState);

        for (AppLifecycleCallback component : components) {
            component.onSplashCreate(mainView);
        }
    }

    // The activity and the application reach the dispatcher through these names too.
    @Override
    public void onExit() {
        // These one-line methods reuse the fan-outs above: exit runs the pause fan-out, restart
        // the resume fan-out, and create the privacy-consent fan-out.
        onPause();
    }

    @Override
    public void onRestart() {
        onResume();
    }

    @Override
    public void onStop2() {
        onStop();
    }

    @Override
    public void onCreate() {
        onAgreePrivacy();
    }

    @Override
    public void onFinish() {
        onSplashDestroy();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        onSaveInstanceState(activity, bundle);
    }

    public final List<AppLifecycleCallback> createComponents(AppContext appContext) {
        List<AppLifecycleCallback> list = new ArrayList<>();
        Application app = appContext.getApplication();
        // Whether this is the main process is checked once per call and then applies to every
        // component found.
        boolean mainProcess = ProcessUtils2.isMainProcess(app);
        // ServiceLookup creates each component through the factory below, which hands the shared
        // appContext to the component's constructor.
        for (AppLifecycleCallback callback : ServiceLookup.getServices(
                AppLifecycleCallback.class, new ObjectFactory() {
                    @NonNull
                    @Override
                    public <T> T create(@NonNull Class<T> clazz) throws Exception {
                        // Every component class needs a public constructor that takes
                        // AppContext, or this reflective call throws.
                        return clazz.getConstructor(AppContext.class).newInstance(appContext);
                    }
                })) {
            // Outside the main process only components that support multiple processes are kept
            if (mainProcess || callback.multiPartProcess()) {
                // In a non-main process, a component whose multiPartProcess() returns false is
                // still constructed but is left out of the list, so it never receives events.
                list.add(callback);
            }
        }
        return list;
    }

    // The observer reaches the listener through ServiceLookup at each event rather than through a
    // stored reference, and its private constructor limits creation to the enclosing class.
    public static class ApplicationObserver implements LifecycleObserver {
        private ApplicationObserver() {
        }

        /**
         * The androidx lifecycle library calls the annotated methods and passes in the process
         * LifecycleOwner.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart(@NonNull LifecycleOwner owner) {
            ActivityLifecycleListener listener = ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
            listener.onAppForeground();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop(@NonNull LifecycleOwner owner) {
            (ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onAppBackground();
        }
    }
}
