/*
 * Keeps a per-thread job start time and a static JobObserver; in debug builds logJobCost measures
 * the time from that start with SystemClock.elapsedRealtime for the named job.
 */
package unnamed;

import android.os.SystemClock;

import com.autonavi.common.utils.DebugConstant;
import com.autonavi.minimap.HostKeep;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Measures job execution latency in debug builds.
 */
@HostKeep
public final class PerfTimer {
    public interface JobObserver {
        void onJobAsyncComplete();

        void onJobIdleComplete();

        void sceneLogV2(int i, int i2, String str, String str2, String str3, int i3);
    }

    public static JobObserver listener;
    public static final ThreadLocal<Long> jobStartTime;

    static {
        new HashMap<>();
        new AtomicInteger(0);
        new AtomicInteger(0);
        jobStartTime = new ThreadLocal<>();
    }

    public static void logJobCost(String taskName) {
        if (DebugConstant.DEBUG) {
            long startTime = jobStartTime.get();
            // A start of zero or less means no start was recorded for this thread, so nothing is
            // measured.
            if (startTime > 0) {
                String.format("Job %s cost: %d", taskName, SystemClock.elapsedRealtime() - startTime);
            }
        }
    }
}
