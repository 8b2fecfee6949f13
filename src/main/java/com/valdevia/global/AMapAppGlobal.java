/*
 * Holds process-wide statics: the Application, a main-thread Handler, and weak references to the
 * latest activity and to NewMapActivity. The weak references let stored activities still be
 * garbage-collected.
 */
package com.valdevia.global;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.valdevia.activity.NewMapActivity;

import java.lang.ref.WeakReference;

/**
 * 全局变量管理
 */
public class AMapAppGlobal {
    private AMapAppGlobal() {
    }

    @Nullable
    private static WeakReference<NewMapActivity> sNewMapActivity;

    /**
     * 当前activity
     */
    @Nullable
    private static WeakReference<Activity> sLastActivityRef;

    private static Application sApplication;

    /**
     * Created at class load and bound to the main looper, so posted work runs on the UI thread.
     * getMainLooper returns this Handler, not a Looper.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());


    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Handler getMainLooper() {
        return sHandler;
    }

    @Nullable
    public static NewMapActivity getNewMapActivity() {
        // Null when never set or when the activity has been collected.
        return sNewMapActivity == null ? null : sNewMapActivity.get();
    }

    public static void setNewMapActivity(NewMapActivity activity) {
        // Null is ignored, so these setters cannot clear an earlier reference.
        if (activity != null) {
            sNewMapActivity = new WeakReference<>(activity);
        }
    }

    @Nullable
    public static Activity getTopActivity() {
        return sLastActivityRef == null ? null : sLastActivityRef.get();
    }

    public static void setActivity(Activity activity) {
        if (activity != null) {
            sLastActivityRef = new WeakReference<>(activity);
        }
    }
}
