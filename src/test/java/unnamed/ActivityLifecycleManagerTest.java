package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valdevia.business.wing.WingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity events as ActivityLifecycleMonitor sends them (onStarted, onResumed, ...) reach
 * the scoped listeners registered with the manager, and the foreground flag follows them; the
 * plugins resume with the app's foreground and pause with its background, and hear the host
 * activity start, resume, pause and stop as it does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ActivityLifecycleManagerTest {

    @Test
    public void monitorEventsReachScopedListeners() {
        ActivityLifecycleManager manager = new ActivityLifecycleManager();
        final List<String> events = new ArrayList<>();
        ActivityLifecycleCallbacks.ActivityListener activityListener = new ActivityLifecycleCallbacks.ActivityListener() {
            @Override
            public void onActivityStarted(@NonNull Class<?> cls) {
                events.add("started");
            }

            @Override
            public void onActivityStopped(@NonNull Class<?> cls) {
                events.add("stopped");
            }
        };
        ActivityLifecycleCallbacks.PageListener pageListener = new ActivityLifecycleCallbacks.PageListener() {
            @Override
            public void onPageShown(@NonNull Class<?> cls) {
                events.add("shown");
            }

            @Override
            public void onPageHidden(@NonNull Class<?> cls) {
                events.add("hidden");
            }
        };
        ActivityLifecycleCallbacks.ForegroundListener foregroundListener = new ActivityLifecycleCallbacks.ForegroundListener() {
            @Override
            public void onForeground(@NonNull Class<?> cls) {
                events.add("foreground");
            }

            @Override
            public void onBackground(@NonNull Class<?> cls) {
                events.add("background");
            }

            @Override
            public void onExit(@NonNull Class<?> cls) {
                events.add("exit");
            }
        };
        manager.registerListener(activityListener);
        manager.registerListener(pageListener);
        manager.registerListener(foregroundListener);

        manager.onStarted(Activity.class);
        manager.onForeground(Activity.class);
        manager.onResumed(Activity.class);
        assertTrue(manager.isForeground());
        manager.onPaused(Activity.class);
        manager.onStopped(Activity.class);
        manager.onBackground(Activity.class);
        assertFalse(manager.isForeground());

        assertEquals(java.util.Arrays.asList("started", "foreground", "shown", "hidden", "stopped", "background"), events);

        manager.unregisterListener(activityListener);
        manager.onStarted(Activity.class);
        assertEquals(6, events.size());
    }

    /** A plugin that records the name of each call it hears. */
    static PluginModule recordingPlugin(List<String> events) {
        return (PluginModule) Proxy.newProxyInstance(PluginModule.class.getClassLoader(),
                new Class<?>[]{PluginModule.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }

    @Test
    public void sendingTheAppToTheBackgroundPausesThePlugins() {
        final List<String> events = new ArrayList<>();
        PluginModule plugin = recordingPlugin(events);
        ActivityLifecycleMonitor monitor = new ActivityLifecycleMonitor();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(monitor);
        PluginDispatcher.getInstance().plugins.add(plugin);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            controller.pause().stop();
        } finally {
            PluginDispatcher.getInstance().plugins.removeIf(p -> p == plugin);
            RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(monitor);
        }
        assertFalse(monitor.isAppForeground());
        assertEquals(Arrays.asList("onResume", "onPause"), events);
    }

    @Test
    public void theHostActivityTellsThePluginsItStartsAndResumesAsItDoes() {
        final List<String> events = new ArrayList<>();
        PluginModule plugin = recordingPlugin(events);
        PluginDispatcher.getInstance().plugins.add(plugin);
        try {
            Robolectric.buildActivity(WingActivity.class).setup().pause().stop();
        } finally {
            PluginDispatcher.getInstance().plugins.removeIf(p -> p == plugin);
        }
        assertEquals(Arrays.asList("onAttachActivity", "onStart", "onActivityResume", "onActivityPause",
                "onActivityStop"), events);
    }
}
