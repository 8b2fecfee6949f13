package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Countdown timer to update listeners on change of time left.
 * Updates are posted once per second on its own handler thread.
 * {@link #tick()} runs an update on the calling thread.
 * {@link #cancelTicks()} will cancel pending ticks in queue.
 * {@link #stop()} will stop the tick.
 */
public class CountdownTimer implements Handler.Callback {

  public int secondsLeft;
  public CountdownListener listener;
  public HandlerThread thread;
  public Handler handler;
  private static final int MSG_UPDATE_COUNTER = 0;
  public volatile boolean finished = false;

  public static interface CountdownListener {
    void onCountDownUpdate(int secondsLeft);
    void onCountdownCompleted();
  }

  /**
   * Starts a dedicated thread, and the listener gets its first update before the constructor
   * returns.
   */
  public CountdownTimer(int secondsLeft, CountdownListener listener) {
    this.secondsLeft = secondsLeft;
    this.listener = listener;

    thread = new HandlerThread("CountdownUpdater");
    thread.start();
    handler = new Handler(thread.getLooper(), this);
    // the first update runs right away on the calling thread
    handleMessage(handler.obtainMessage());
  }

  public static CountdownTimer create(int seconds, CountdownListener listener) {
    return new CountdownTimer(seconds, listener);
  }

  /**
   * Reports then decrements: with 3 seconds listeners see 3, 2, 1, 0, and completion fires right
   * after the 0 update.
   */
  @Override public boolean handleMessage(Message msg) {
    if (finished) {
      return false;
    }
    CountdownListener l = listener;
    if (l != null) {
      l.onCountDownUpdate(secondsLeft);
    }

    secondsLeft--;
    if (secondsLeft >= 0) {
      handler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTER, 1000);
    } else {
      finished = true;
      // The listener is read under the lock so releaseThread cannot clear it mid-call.
      synchronized (this) {
        CountdownListener l2 = listener;
        if (l2 != null) {
          l2.onCountdownCompleted();
        }
      }
      releaseThread();
    }
    return false;
  }

  /**
   * Quits the looper and drops the listener; may run more than once.
   */
  public final void releaseThread() {
    if (thread != null) {
      thread.quit();
    }
    synchronized (this) {
      listener = null;
    }
  }

  /**
   * Unlike stop, the thread keeps running and finished stays unset, so tick() can resume updates.
   */
  public void cancelTicks() {
    handler.removeMessages(MSG_UPDATE_COUNTER);
    handler.removeCallbacks(null);
  }

  public void stop() {
    finished = true;
    handler.removeMessages(MSG_UPDATE_COUNTER);
    handler.removeCallbacks(null);
    releaseThread();
  }

  public void tick() {
    handleMessage(handler.obtainMessage());
  }
}
