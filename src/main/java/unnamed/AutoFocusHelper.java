/*
 * Keeps a camera refocusing in a loop during preview. The constructor checks the current focus
 * mode against autoFocusModes and starts the first focus; each onAutoFocus result clears focusing
 * and schedules a FocusTimerTask, which sleeps two seconds on the AsyncTask pool and calls
 * startAutoFocus again. cancelFocus sets cancelled, which nothing here clears, so every later
 * start or timer request does nothing.
 */
package unnamed;

import android.hardware.Camera;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

/**
 * 在预览情况下自动对焦。一获取自动对焦结果就会调用<a href="http://developer.android.com/reference/android/hardware/Camera.AutoFocusCallback.html">AutoFocusCallback</a>的 {@link #onAutoFocus(boolean, android.hardware.Camera)}方法。
 */
public final class AutoFocusHelper implements Camera.AutoFocusCallback {

    public static final Collection<String> autoFocusModes = new ArrayList<String>(2);
    static {
        autoFocusModes.add(Camera.Parameters.FOCUS_MODE_AUTO);
        autoFocusModes.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    public final Camera camera;
    public final boolean supported;
    public boolean focusing;
    public boolean cancelled;
    public AsyncTask<?, ?, ?> timerTask;

    public AutoFocusHelper(Camera camera) {
        this.camera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        // If the mode is not in the set, startAutoFocus and cancelFocus never touch the camera.
        supported = autoFocusModes.contains(currentFocusMode);
        startAutoFocus();
    }

    public synchronized void startAutoFocus() {
        if (supported) {
            // Cleared first because the timer task itself calls this method, and startTimer
            // schedules a new task only while timerTask is null.
            timerTask = null;
            if (!cancelled && !focusing) {
                try {
                    camera.autoFocus(this);
                    focusing = true;
                } catch (RuntimeException re) {
                    // Try again later to keep cycle going
                    startTimer();
                }
            }
        }
    }

    public final synchronized void cancelTimer() {
        if (timerTask != null) {
            if (timerTask.getStatus() != AsyncTask.Status.FINISHED) {
                timerTask.cancel(true);
            }
            timerTask = null;
        }
    }

    public final synchronized void startTimer() {
        // 2 秒后再次对焦
        if (!cancelled && timerTask == null) {
            AsyncTask task = new FocusTimerTask();
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Stored only after the pool accepted the task; on rejection timerTask stays null
                // and the loop halts until startAutoFocus is called again.
                timerTask = task;
            } catch (RejectedExecutionException ree) {
                Logger7.logException(ree);
            }
        }
    }

    public synchronized void cancelFocus() {
        // Set before cancelling the timer: cancel(true) interrupts the sleep, the task then
        // reaches startAutoFocus, and that returns at once because cancelled is already true.
        cancelled = true;
        if (supported) {
            cancelTimer();
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                Logger7.logException(re);
            }
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        startTimer();
    }

    public final class FocusTimerTask extends AsyncTask<Object, Object, Object> {
        @Override
        public Object doInBackground(Object... voids) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ie) {
                Logger7.logException(ie);
                // Restores the interrupt flag; the task still goes on to startAutoFocus, whose own
                // checks decide whether to focus.
                Thread.currentThread().interrupt();
            }
            startAutoFocus();
            return null;
        }
    }

}
