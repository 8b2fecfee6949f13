/*
 * Runs a one-shot countdown: start() calls onTimeReset, stores a deadline and posts an immediate
 * check. The handler then re-posts itself for the remaining time and, once none is left, sets
 * finished and calls onTimeOut. Both sides lock the instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public final class CountDownTimer {
  public final long millisInFuture;
  public long endTime;
  public TimerListener listener;
  // 尚未启动或已超时时为true
  public boolean finished = true;
  /** 回调 Interface */
  public interface TimerListener {
    /** 开始计时时回调 */
    void onTimeReset();
    /** 超时回调 */
    void onTimeOut();
  }



  public CountDownTimer() {
    this.millisInFuture = 1000;
  }

  public synchronized final void start() {
    finished = false;
    if (millisInFuture <= 0) {
      if (listener != null) {
        listener.onTimeOut();
        return;
      }
    }
    if (listener != null) {
      listener.onTimeReset();
    }
    // The deadline is on the monotonic elapsedRealtime clock, so starting at 5000 ms gives 6000.
    endTime = SystemClock.elapsedRealtime() + millisInFuture;
    // Clearing any pending check lets a repeated start() restart the countdown instead of running
    // two loops.
    handler.removeMessages(1);
    handler.sendMessage(handler.obtainMessage(1));

  }


  public final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

      synchronized (CountDownTimer.this) {
        // 未设置监听时，直接中断循环。
        if (listener == null) {
          return;
        }
        final long millisLeft = endTime - SystemClock.elapsedRealtime();
        if (millisLeft <= 0) {
          finished = true;
          listener.onTimeOut();
        } else {
          sendMessageDelayed(obtainMessage(1), millisLeft);
        }
      }
    }
  };
}
