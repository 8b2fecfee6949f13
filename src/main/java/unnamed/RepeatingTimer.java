/*
 * Runs a task repeatedly on the given Looper by reposting a what-0 message to itself. start posts
 * the first message after delayMs, and each one runs the task, then reposts after intervalMs while
 * running is true. For example, start(1000, 500) runs the task at about 1000, 1500 and 2000 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingTimer extends Handler {

    public interface Task2 {
        public void run();
    }

    public boolean running;
    public Task2 task;
    public long intervalMs;

    public RepeatingTimer(Looper looper, Task2 callback) {
        super(looper);
        task = callback;
        running = false;
    }

    @Override
    public void handleMessage(Message msg) {
        if (task != null) {
            task.run();
        }
        if (running) {
            sendEmptyMessageDelayed(0, intervalMs);
        }
    }

    public void start(long delayMs, long intervalMs) {
        // Dropping any pending tick first keeps a restart from leaving two chains of messages
        // running.
        stop();
        this.intervalMs = intervalMs;
        running = true;
        sendEmptyMessageDelayed(0, delayMs);
    }

    public void stop() {
        while (hasMessages(0)) {
            removeMessages(0);
        }
        running = false;
    }
}
