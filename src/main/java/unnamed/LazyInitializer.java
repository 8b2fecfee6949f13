/*
 * Runs a subclass's onInitialize until it first succeeds, using double-checked locking on the
 * instance so concurrent callers wait for the first run. If onInitialize throws, the error is
 * logged and initialized stays false, so the next call tries again. When RouterLog is enabled, the
 * elapsed time is logged with the tag, whether the attempt succeeded or not.
 */
package unnamed;

import android.os.SystemClock;

public abstract class LazyInitializer {
    public boolean initialized = false;
    public final String tag;

    public LazyInitializer(String tag) {
        this.tag = tag;
    }

    public void initialize() {
        ensureInitialized();
    }

    public final void ensureInitialized() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    long budgetTime = 0;
                    boolean enableDebugLog = RouterLog.isEnabled();
                    if (enableDebugLog) {
                        // For example, a start of 1000 and an end of 1042 log "tag init cost 42
                        // ms".
                        budgetTime = SystemClock.uptimeMillis();
                    }

                    try {
                        onInitialize();
                        initialized = true;
                    } catch (Throwable e) {
                        RouterLog.logThrowable(e);
                    }
                    if (enableDebugLog) {
                        long spendTime = SystemClock.uptimeMillis() - budgetTime;
                        RouterLog.logFormat("%s init cost %s ms", tag, spendTime);
                    }
                }
            }
        }
    }

    public abstract void onInitialize();
}
