/*
 * Creates Handler-backed schedulers for a given Looper and exposes a lazily built main-thread
 * scheduler. That scheduler is held in a nested class, so the main Looper's Handler is created
 * only when it is first read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HandlerSchedulers {
  public static final Scheduler mainScheduler =
      SchedulerHooks.lazy(() -> MainThreadHolder.scheduler);

  /** Uses an internal handler association to the looper provided. */
  public static Scheduler newHandlerScheduler(Looper looper, boolean async) {
    return createHandlerScheduler(looper, async);
  }

  @SuppressLint("NewApi")
  public static Scheduler createHandlerScheduler(Looper looper, boolean async) {
    int sdkVersion = Build.VERSION.SDK_INT;
    // Below API 16 async is forced off. From API 16 to 21, setAsynchronous is tried on a pooled
    // Message, and async is dropped if the method is missing.
    if (sdkVersion < 16) {
      async = false;
    } else if (async && sdkVersion < 22) {
      Message message = Message.obtain();
      try {
        message.setAsynchronous(true);
      } catch (NoSuchMethodError e) {
        async = false;
      }
      message.recycle();
    }

    return new HandlerScheduler(new Handler(looper), async);
  }

  public static Scheduler mainThread() {
    return SchedulerHooks.hook(mainScheduler);
  }

  public static final class MainThreadHolder {
    public static final Scheduler scheduler =
        newHandlerScheduler(Looper.getMainLooper(), /* async */ true);
  }
}
