/*
 * Supplies a Surface and a CountDownLatch that callers can await.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

/**
 * 具备提供surface的能力
 */
public interface SurfaceProvider {
    Surface getSurface();

    CountDownLatch getReadyLatch();

}
