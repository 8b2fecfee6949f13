/*
 * Keeps static per-page registries that map each PageView to one PageVisibilityListener and one
 * ActivityListener, and forwards stack queries to ActivityStackManager. Each add and remove writes
 * the map directly when called on the main thread and otherwise posts the write to mainHandler, so
 * map writes happen on the main thread in the order they were posted. Because of that posting, a
 * background add followed at once by getSession can still return null until the main looper runs
 * the queued write. Lookups and getters read the maps directly on whatever thread calls them.
 */
package unnamed;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentRegistry {

    /**
     * One entry per page, keyed by PageView equality; adding again for the same page replaces the
     * earlier listener.
     */
    public static HashMap<PageView, PageVisibilityListener> sessionMap = new HashMap<>();
    public static HashMap<PageView, ActivityListener> listenerMap = new HashMap<>();
    public static ArrayList<ResultListener4> activityList = new ArrayList<>();

    /**
     * Bound to the main looper when the class loads; every off-main-thread mutation below is
     * queued here.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void addSession(final PageView activity,
                                  final PageVisibilityListener session) {
        if (session == null || activity == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            sessionMap.put(activity, session);
        } else {
            // The captured final arguments are written later on the main thread; removeSession
            // posts through the same handler, so a background add then remove apply in that order.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSessionMap().put(activity, session);
                }
            });
        }
    }

    @Nullable
    public static PageVisibilityListener getSession(PageView activity) {
        // Returns null both for a null page and for a page that has no registered session.
        if (activity == null) {
            return null;
        }

        return sessionMap.get(activity);
    }

    public static void removeSession(final PageView activity) {
        if (activity == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            sessionMap.remove(activity);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSessionMap().remove(activity);
                }
            });
        }
    }

    public static void addListener(final PageView activity,
                                   final ActivityListener listener) {
        if (activity == null || listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listenerMap.put(activity, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ComponentRegistry.getListenerMap().put(activity, listener);
                }
            });
        }
    }

    public static void removeListener(final PageView activity) {
        if (activity == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listenerMap.remove(activity);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ComponentRegistry.getListenerMap().remove(activity);
                }
            });
        }
    }

    /**
     * Returns the live listenerMap itself, not a copy, so changes made through it skip the
     * main-thread posting used by addListener and removeListener.
     */
    @NonNull
    public static Map<PageView, ActivityListener> getListeners() {
        return listenerMap;
    }

    public static void onConfigurationChanged(Configuration configuration) {
        ActivityStackManager.onConfigurationChanged(configuration);
    }

    public static void onAppCreate(Application application) {

    }

    /**
     * 获取栈顶的 Activity 类
     */
    @Deprecated
    @Nullable
    public static Class<?> getTopActivityClass() {
        return ActivityStackManager.getTopActivityClass();
    }

    /**
     * @deprecated 不推荐使用，使用 {@link ActivityStackManager#getCurrentPage()} 代替
     */
    @Deprecated
    @Nullable
    public static PageView getCurrentSession() {
        return ActivityStackManager.getCurrentPage();
    }

    /**
     * 是否处于调试模式
     *
     * @return {@code true}代表是调试模式
     */
    @Deprecated
    public static boolean isDebugMode() {
        // Always reports false, whatever the build or configuration.
        return false;
    }

    public static List<ResultListener4> getActivityList() {
        // Callers may iterate or change the returned list without affecting activityList.
        return new ArrayList<>(activityList); // 返回拷贝的对象
    }

    /**
     * 获取栈中的 Activity
     */
    @Nullable
    @Deprecated
    public static PageView getActivityAt(int i) {
        return ActivityStackManager.getPageAt(i);
    }

    /**
     * 获取 App 运行时的关键 Activity 堆栈
     */
    @Deprecated
    public static List<PageEntry> getActivityStack() {
        return ActivityStackManager.getPageEntries();
    }

    public static HashMap getSessionMap() {
        return sessionMap;
    }

    public static HashMap getListenerMap() {
        return listenerMap;
    }
}
