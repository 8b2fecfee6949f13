/*
 * Drives a shared one-second tick on the main thread and passes it to registered listeners.
 * startTimer clears pending messages and posts TIME at once. Each TIME message calls the listeners
 * and reposts itself one second later, until a CANCEL_TIME message removes all queued messages.
 * The timer is a process-wide singleton, so stopTimer halts ticks for every listener; destroy
 * drops the instance so the next getInstance builds a new one.
 */
package com.autonavi.link.connect.direct.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.link.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiDirectTimer {
    private static WifiDirectTimer instance;

    private static final int CANCEL_TIME = 2;
    private static final int TIME = 1;

    private static final int DELAYED_TIME = 1 * 1000;

    /**
     * Copy-on-write so a listener can remove itself during onCountDown, as the checker's teardown
     * does, without breaking the iteration.
     */
    private List<IOnTimerListener> listeners = new CopyOnWriteArrayList<>();

    private Handler handle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME:
                    //倒计时操作
                    doCallback();
                    // Reposting after the callbacks matters: if a callback calls stopTimer,
                    // CANCEL_TIME is queued for now and runs before this delayed TIME, removing
                    // it.
                    handle.sendEmptyMessageDelayed(TIME, DELAYED_TIME);
                    break;
                case CANCEL_TIME:
                    handle.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    private WifiDirectTimer() {
        super();
    }

    public static void destroy() {
        if (instance != null) {
            instance.handle.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    private void doCallback() {
        for (IOnTimerListener listener : listeners) {
            if (listener != null) {
                listener.onCountDown();
            }
        }
    }

    public static WifiDirectTimer getInstance() {
        if (instance == null) {
            instance = new WifiDirectTimer();
        }
        return instance;
    }

    public void addListener(IOnTimerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IOnTimerListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void startTimer() {
        Logger.d("WifiDirectTimer", "startTimer");
        handle.removeCallbacksAndMessages(null);
        handle.sendEmptyMessage(TIME);
    }

    public void stopTimer() {
        Logger.d("WifiDirectTimer", "stopTimer");
        handle.sendEmptyMessage(CANCEL_TIME);
    }

    public interface IOnTimerListener {
        void onCountDown();
    }
}
