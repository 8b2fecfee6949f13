package unnamed;

import android.app.Activity;
import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

import java.lang.ref.WeakReference;

/**
 * Holds the main activity once it is set up, for helpers that need an activity or a context
 * without one at hand.
 */
public class ActivityInitializer {
    public static WeakReference<Activity> activityRef;

    public static void initActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * The activity on top of the stack, or the main activity when the stack is empty.
     */
    public static Activity getCurrentActivity() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null ? top : getActivity();
    }

    /**
     * The main activity, or the application before it exists.
     */
    public static Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : AMapAppGlobal.getApplication();
    }
}
