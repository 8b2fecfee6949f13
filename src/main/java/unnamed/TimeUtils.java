/*
 * Measures elapsed milliseconds from timestamps taken with elapsedRealtime, whose unit depends on
 * the SDK level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtils {

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long elapsedRealtime() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return SystemClock.elapsedRealtimeNanos();
    }

    // Before API 17 this is uptime in milliseconds, which nanosToMillis matches with a factor of
    // 1.
    return SystemClock.uptimeMillis();
  }

  public static double millisSince(long log) {
    // Example on API 17 and later: a 5,000,000 ns difference times 1e-6 gives 5.0 ms.
    return (TimeUtils.elapsedRealtime() - log) * TimeUtils.nanosToMillis;
  }

  @SuppressWarnings("PointlessArithmeticExpression")
  public static final double nanosToMillis =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
          ? 1.0 / Math.pow(10, 6)
          : 1;
}
