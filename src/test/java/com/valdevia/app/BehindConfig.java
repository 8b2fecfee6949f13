package com.valdevia.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.activity.SplashActivity;
import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.component.manager.ComponentDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLifecycleListener;
import unnamed.AppConfig;
import unnamed.AppContextImpl;
import unnamed.AppModuleInitializer;
import unnamed.AppLifecycleCallback;
import unnamed.ServiceLookup;

/**
 * Test helper: the application that the manifest names, begun behind the hidden config. Its start
 * runs as the program's own until ComponentDispatcher.onInit meets the app_config asset, which is not
 * in this tree (its decrypt answers nothing, so AppConfig has no versionName); from there it gives
 * onInit's remaining lines the config that the decrypt would have given, and goes on with the
 * program's own code: the components, the order init, the two class registrations, the process
 * observer, each component's onAppCreate, then the modules. Tests name it in
 * {@code @Config(application = BehindConfig.class)}, one test a class (the app's registries are
 * process-wide, as on a device one process makes one start); a test that needs more keys overrides
 * config().
 */
public class BehindConfig extends MapApplication {

    /** The controllers of the activities that start brought on screen. */
    private static final Map<Activity, ActivityController<? extends Activity>> shown = new HashMap<>();

    /** The keys that the runs' code reads: the version, and the folder of the app's logs on the shared storage. */
    protected String config() {
        return "{\"versionName\":\"1.0.0\",\"sdRoot\":\"valdevia\"}";
    }

    @Override
    public void onCreate() {
        // A device names the process of an application without android:process after its package;
        // the host's parse of the manifest leaves the name empty on this SDK.
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        // A device's system has sent its sticky connectivity broadcast since boot, so a receiver
        // registered for it hears the network's state at once; the host sends none.
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A device makes the manifest's content providers before the application's onCreate; the
        // host makes none.
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            super.onCreate();
            return;
        } catch (NullPointerException stop) {
            if (!stop.getStackTrace()[0].getClassName().equals(AppConfig.class.getName())) {
                throw stop;
            }
        }
        ComponentDispatcher dispatcher =
                (ComponentDispatcher) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        dispatcher.appContext = new AppContextImpl(this, AppConfig.fromJson(config()));
        dispatcher.components = dispatcher.createComponents(dispatcher.appContext);
        ServiceLookup.getDefaultImpl(IBasaltService.class).initOrder();
        dispatcher.appContext.getActionProvider().registerClass("com.renvibex.splash", SplashActivity.class);
        dispatcher.appContext.getActionProvider().registerClass("com.renvibex.main", NewMapActivity.class);
        try {
            Constructor<ComponentDispatcher.ApplicationObserver> observer =
                    ComponentDispatcher.ApplicationObserver.class.getDeclaredConstructor();
            observer.setAccessible(true);
            ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleObserver) observer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (AppLifecycleCallback component : dispatcher.components) {
            component.onAppCreate();
        }
        AppModuleInitializer.initModules(this);
    }

    /**
     * Starts the launcher activity that the manifest names as a tap on the icon starts it, and
     * follows each hand-over (see next). Answers the activity on screen.
     */
    public static Activity launch(Application app) throws ClassNotFoundException {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The main view as a new user reaches it: a tap on the icon, 同意 on the privacy consent. */
    public static Activity mainView() throws ClassNotFoundException {
        Activity splash = launch(RuntimeEnvironment.getApplication());
        find(splash.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper();
        return next(splash);
    }

    /** The text view at or under the given view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts the activity that the given one started last, following each hand-over in turn; a
     * given one that has finished then stops and goes, as on a device.
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Activity next = start(Shadows.shadowOf(from).getNextStartedActivity());
        if (from.isFinishing() && shown.containsKey(from)) {
            shown.remove(from).pause().stop().destroy();
        }
        return next;
    }

    /** The controller of an activity on screen, to take it to the background and back. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return shown.get(activity);
    }

    /**
     * An activity that finishes in onCreate is neither started nor resumed, as on a device, and the
     * activity that it started takes the screen.
     */
    private static Activity start(Intent next) throws ClassNotFoundException {
        Activity activity;
        do {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
            activity = controller.get();
            if (!activity.isFinishing()) {
                controller.start().postCreate(null).resume().visible();
                shown.put(activity, controller);
            }
            ShadowLooper.idleMainLooper();
        } while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return activity;
    }
}
