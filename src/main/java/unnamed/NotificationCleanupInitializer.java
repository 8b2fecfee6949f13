/*
 * Runs at app startup and cancels all of the app's notifications on a background executor. The
 * static volatile flag cleaning lets only one cleanup start while another is pending. startCleanup
 * sets the flag before handing the work to TaskExecutor, and the task's finally block clears it,
 * so a later call can start a new cleanup even if cancelling failed.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdevia.global.AMapAppGlobal;
import com.rousetime.android_startup.annotation.MultipleProcess;

@MultipleProcess(process = "com.dalrinix.driver")
public class NotificationCleanupInitializer extends BaseStartupTask<String> {

    public static volatile boolean cleaning;

    public static void cancelNotifications() {
        NotificationManager notificationManager =
                (NotificationManager) AMapAppGlobal.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // cancelAll can throw SecurityException. It is swallowed so the startup task does not
            // fail.
            notificationManager.cancelAll();
        } catch (SecurityException ignore) {
        }
    }

    public static boolean setCleaning(boolean cleaning) {
        NotificationCleanupInitializer.cleaning = cleaning;
        // Returns the value it was given, not the previous state.
        return cleaning;
    }

    public final void startCleanup() {
        if (cleaning) {
            return;
        }
        cleaning = true;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cancelNotifications();
                } catch (Exception ignore) {
                } finally {
                    // This is in finally, so the flag is reset even when cancelling throws.
                    // Without it, startCleanup would return early for the rest of the process.
                    setCleaning(false);
                }
            }
        });
    }

    @Override
    @Nullable
    public String create(@NonNull Context context) {
        startCleanup();
        // The task's result is just the class's simple name.
        return NotificationCleanupInitializer.class.getSimpleName();
    }

    @Override
    public boolean isDeferred() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
