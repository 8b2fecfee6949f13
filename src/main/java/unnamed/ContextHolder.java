package unnamed;

import android.content.Context;

/**
 * Base of the process-wide holders that keep the application context until released.
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public synchronized void release() {
        context = null;
    }
}
