/*
 * Tracks the app's activities through Android lifecycle callbacks, keeping running counts of
 * created and started activities and passing each event, with the activity's class, to a scoped
 * callback dispatcher. The started count decides foreground and background: the first start
 * switches to foreground and tells PluginDispatcher to resume, and the last stop switches to
 * background and pauses it. The created count triggers onExit when it drops to zero. register must
 * be called with the Application before any counts change, and the shared instance lives in
 * Holder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /** 是否为前台时的标记 **/
    public boolean isForeground = true;
    /** 已开启的 Activity 数量 **/
    public int startedActivityCount;
    /** 已创建的 Activity 数量 **/
    public int createdActivityCount;
    /** 当 App 前台或后台，打开的 Activity 处于创建或销毁状态时的事件分发器 **/
    public final unnamed.ActivityLifecycleCallbacks eventBus = CallbackRegistry.getScopedCallbacks();

    /**
     * Application 是否处于前台
     *
     * @return 在前台返回 true，在后台返回 false
     */
    public boolean isAppForeground() {
        return isForeground;
    }

    /**
     * 向 Application 注册生命周期基础监听
     *
     * @param application 应用程序上下文
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    public static ActivityLifecycleMonitor getInstance() {
        return Holder.getInstance();
    }

    public static void flush() {
        PluginDispatcher.getInstance().dispatchCreate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ++createdActivityCount;
        eventBus.onCreated(activity.getClass());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        --createdActivityCount;
        eventBus.onDestroyed(activity.getClass());
        if (createdActivityCount == 0) {
            eventBus.onExit(activity.getClass());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        eventBus.onPaused(activity.getClass());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        eventBus.onResumed(activity.getClass());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedActivityCount;
        eventBus.onStarted(activity.getClass());
        // Only the change from 0 to 1 counts: with activity A already started, starting B makes
        // the count 2 and sends no second foreground event.
        if (startedActivityCount == 1) {
            isForeground = true;
            eventBus.onForeground(activity.getClass());
            PluginDispatcher.getInstance().dispatchResume();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedActivityCount;
        eventBus.onStopped(activity.getClass());
        // A stop that leaves no started activities marks background unless the stopping activity
        // is finishing, so closing the last screen sends no background event and isForeground
        // keeps its value.
        if (startedActivityCount == 0 && !activity.isFinishing()) {
            isForeground = false;
            eventBus.onBackground(activity.getClass());
            PluginDispatcher.getInstance().dispatchPause();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Do nothing.
    }

    public static class Holder {

        public static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();

        public static ActivityLifecycleMonitor getInstance() {
            return INSTANCE;
        }
    }

    public ActivityLifecycleMonitor(){
    }
}
