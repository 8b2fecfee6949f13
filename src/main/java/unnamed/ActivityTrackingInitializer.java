package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Sets up activity tracking for the process: the lifecycle monitor that feeds the scoped
 * callbacks, and the activity stack that the window helpers read the top activity from.
 */
public final class ActivityTrackingInitializer {
    public Application application;
    public WeakReference<Activity> attachedActivity;

    public static ActivityTrackingInitializer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Registers the trackers once; a second call with the same application does nothing.
     */
    public void init(Application application) {
        if (application == null || this.application == application) {
            return;
        }
        this.application = application;
        ActivityLifecycleMonitor.register(application);
        application.registerActivityLifecycleCallbacks(new StackTracker());
    }

    /**
     * Called by each activity in onCreate; it becomes the top of the activity stack.
     */
    public void attachContext(Activity activity) {
        if (activity == null) {
            return;
        }
        attachedActivity = new WeakReference<>(activity);
        ActivityStack.getInstance().pushIfAbsent(activity);
    }

    public Activity getAttachedActivity() {
        return attachedActivity == null ? null : attachedActivity.get();
    }

    public static class StackTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().onActivityCreated(activity);
            ActivityStack.getInstance().pushIfAbsent(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().pop(activity);
        }
    }

    public static class Holder {
        public static final ActivityTrackingInitializer INSTANCE = new ActivityTrackingInitializer();
    }
}
