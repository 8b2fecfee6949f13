/*
 * Declares a hub that is told of activity lifecycle events through its on* methods and that keeps
 * listeners, which are added and removed under the empty IActivityLifeListener type. Each nested
 * listener interface matches one group of those events, so the interfaces a listener implements
 * show which callbacks it can take. Create, destroy, foreground, background, exit, configuration
 * and result events identify the activity by its class, while start, stop, resume and pause pass a
 * weak reference to the activity itself. Four boolean queries expose foreground and background
 * state, each in a plain and a strict form.
 */
package com.autonavi.minimap.lifehook;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.HostKeep;

import java.lang.ref.WeakReference;

@HostKeep
public interface IActivityLifeCycleManager {

    @HostKeep
    interface IResultListener extends IActivityLifeListener {
        void onActivityResult(@Nullable Class<?>activityClazz, int requestCode, int resultCode, Intent data);
    }

    @HostKeep
    interface IConfigurationChangeListener extends IActivityLifeListener {
        void onConfigurationChanged(@Nullable Class<?>activityClazz, Configuration newConfig);
    }

    @HostKeep
    interface IFrontAndBackSwitchListener extends IActivityLifeListener {

        void onForeground(@NonNull Class<?>activityClazz);

        void onBackground(@NonNull Class<?>activityClazz);

        void onExit(@NonNull Class<?>activityClazz);
    }

    @HostKeep
    interface IResumeAndPauseListener extends IActivityLifeListener {
        void onActivityResumed(@NonNull WeakReference<Activity> activityRef);

        void onActivityPaused(@NonNull WeakReference<Activity> activityRef);
    }

    @HostKeep
    interface IStartAndStopListener extends IActivityLifeListener {

        void onActivityStarted(@NonNull WeakReference<Activity> activityRef);

        void onActivityStopped(@NonNull WeakReference<Activity> activityRef);
    }

    @HostKeep
    interface ICreateAndDestroyListener extends IActivityLifeListener {
        void onActivityCreated(@NonNull Class<?> activityClazz);

        void onActivityDestroyed(@NonNull Class<?> activityClazz);
    }

    @HostKeep
    interface IActivityLifeListener {

    }

    void addListener(@NonNull IActivityLifeListener listener);

    void removeListener(@NonNull IActivityLifeListener listener);

    void onCreated(@Nullable Class<?> activityClazz);

    void onForeground(@Nullable Class<?> activityClazz);

    /**
     * Only the background event takes an extra flag, isBackgroundStrictly, whose name matches the
     * strict background query below; onForeground has no such flag.
     */
    void onBackground(@Nullable Class<?> activityClazz, boolean isBackgroundStrictly);

    void onExit(@Nullable Class<?> activityClazz);

    void onDestroyed(@Nullable Class<?> activityClazz);

    void onStarted(@Nullable WeakReference<Activity> activityRef);

    void onStopped(@Nullable WeakReference<Activity> activityRef);

    void onResumed(@Nullable WeakReference<Activity> activityRef);

    void onPaused(@Nullable WeakReference<Activity> activityRef);

    void onConfigurationChanged(@Nullable Class<?> activityClazz, Configuration newConfig);

    void onActivityResult(@Nullable Class<?> activityClazz, int requestCode, int resultCode, Intent data);

    /**
     *
     * 这里要特别注意返回结果是由onForeground和onBackground确定的，
     * 而不是由是否调用 onStopped 或者 onStarted 来确定的！！！！！！
     *
     */
    @Deprecated
    boolean isForeground();

    boolean isBackground();

    boolean isForegroundStrictly();

    boolean isBackgroundStrictly();

}
