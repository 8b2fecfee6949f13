/*
 * Loads plugin classes from bundles, instantiates the enabled ones and forwards host lifecycle and
 * activity events to each plugin in load order. init() must run first to fill pluginClasses, then
 * loadPlugins() to fill plugins; until then every dispatch loops over an empty list.
 * Activity-scoped dispatches act only when given the same Activity instance stored by
 * attachActivity, and dispatchActivityDestroy clears that reference. Both lists are Vectors shared
 * by all callers of the single instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;
import java.util.Vector;

public final class PluginDispatcher {
    public Activity activity;
    public Vector<Class<PluginModule>> pluginClasses = new Vector<>();
    public Vector<PluginModule> plugins = new Vector<>();

    public final void attachActivity(Activity activity) {
        // Only plugins already loaded are notified; plugins loaded later never receive
        // onAttachActivity.
        this.activity = activity;
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onAttachActivity();
        }
    }

    @SuppressWarnings("unchecked")
    public final void loadPluginClasses() {
        // Each returned item is cast to Class, and only those assignable to PluginModule are kept,
        // in list order; a null list leaves pluginClasses unchanged. Entries are appended, so a
        // second call lists a class twice.
        List list = ServiceProvider.getOrCreate(BundleLoader.class).loadAllBundle();
        if (list != null) {
            for (Object item : list) {
                Class c = (Class) item;
                if (PluginModule.class.isAssignableFrom(c)) {
                    pluginClasses.add(c);
                }
            }
        }
    }

    public final void loadPlugins() {
        boolean isMainProcess = ProcessUtils.isMainProcess();
        for (Class<PluginModule> pluginClass : pluginClasses) {
            try {
                // outside the main process only multi-process plugins are loaded
                if (isMainProcess || MultiProcessPlugin.class.isAssignableFrom(pluginClass)) {
                    // Needs an accessible no-arg constructor; any Throwable from construction,
                    // onLoad or onPostLoad is logged, only that plugin is dropped, and the loop
                    // goes on with the next class.
                    PluginModule plugin = pluginClass.newInstance();
                    SystemClock.elapsedRealtime();
                    plugin.onLoad();
                    plugin.onPostLoad();
                    // onLoad and onPostLoad run even for plugins that then report disabled; only
                    // enabled plugins receive later events.
                    if (plugin.isEnabled()) {
                        plugins.add(plugin);
                    }
                }
            } catch (Throwable e) {
                Logger7.logException(e);
            }
        }
    }

    public final void init() {
        loadPluginClasses();
    }

    /**
     * Unlike the activity-scoped dispatches, create, start, resume, pause, destroy, new-intent and
     * result events are sent without checking which Activity is attached.
     */
    public final void dispatchCreate() {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onCreate();
        }
    }

    public final void dispatchStart() {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onStart();
        }
    }

    public final void dispatchResume() {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onResume();
        }
    }

    public final void dispatchPause() {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onPause();
        }
    }

    public final void dispatchStop(Activity activity) {
        // Compares by reference: events from any other Activity instance, or a non-null one while
        // none is attached, are ignored.
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onStop();
        }
    }

    public final void dispatchDestroy() {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onDestroy();
        }
    }

    public final void dispatchActivityPause(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onActivityPause();
        }
    }

    public final void dispatchActivityResume(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onActivityResume();
        }
    }

    public final void dispatchActivityStop(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onActivityStop();
        }
    }

    public final void dispatchBackground(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onBackground();
        }
    }


    public void dispatchActivityDestroy(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onActivityDestroy();
        }
        // Cleared after the plugins are notified, so later events for this activity are ignored
        // until attachActivity runs again.
        this.activity = null;
    }

    public final void dispatchNewIntent(Intent intent) {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onNewIntent(intent);
        }
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginModule plugin : plugins) {
            SystemClock.currentThreadTimeMillis();
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public PluginDispatcher() {
    }

    public static class SingletonHolder {
        public static PluginDispatcher instance = new PluginDispatcher();

        public static PluginDispatcher getInstance() {
            return instance;
        }
    }

    public static PluginDispatcher getInstance() {
        return PluginDispatcher.SingletonHolder.getInstance();
    }
}
