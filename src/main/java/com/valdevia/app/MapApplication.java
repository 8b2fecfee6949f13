package com.valdevia.app;

import android.content.res.Configuration;

import com.cynetia.solution.CynetiaSdkManager;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.activity.SplashActivity;
import com.valdevia.lifecycle.component.ComponentApplication;

import unnamed.ActivityLifecycleListener;
import unnamed.AppModuleInitializer;
import unnamed.ServiceLookup;

/**
 * The application: sets the globals, starts the embedded navigation SDK, hands the splash and main
 * activities to the component dispatcher, then builds and starts the modules. Application events
 * go on to the dispatcher.
 */
public class MapApplication extends ComponentApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppModuleInitializer.initApplication(this);
        // The embedded navigation SDK starts with the application, on the main thread.
        CynetiaSdkManager.initApplication(this);
        CynetiaSdkManager.onApplicationCreate();
        ActivityLifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onInit(this, SplashActivity.class, NewMapActivity.class);
        }
        AppModuleInitializer.initModules(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActivityLifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ActivityLifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ActivityLifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityLifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public ActivityLifecycleListener getLifecycleListener() {
        return ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
    }
}
