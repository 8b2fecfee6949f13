/*
 * Shares one scan among many callers that want a signal reading, on the looper that WorkLooper
 * provides. requestSignal either posts an immediate read, or queues the listener and asks
 * requestScan to start a scan. The subclass later calls notifyListeners with the result, which
 * answers every queued listener and cancels their timeout reads. isScaning, lastRequestTime and
 * lastScanTime are guarded by this; they keep a running scan from being restarted and let recent
 * results be reused within minInterval.
 */
package com.amap.api.services.support;

import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.api.listener.ISignalListener;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.HashSet;

public abstract class SignalManager extends WorkLooper {
    public boolean isScaning = false;
    public boolean isStartScan = false;
    public final HashSet<ISignalListener> listeners = new HashSet<>();
    public long lastRequestTime = 0;
    public long lastScanTime = 0;
    public final long minInterval;
    public String tag = "SigMgr";
    public final long timeout;
    private final Object timeoutToken = new Object();

    public abstract boolean isAvailable();

    public abstract void onLooperReady(Looper looper);

    public abstract void onNoListeners();

    public abstract String readSignal();

    public abstract boolean scanOnce();

    public SignalManager(long minInterval2, long timeout2, String tag2) {
        // The given prefix goes in front of the default, so a tag argument of Wifi gives
        // WifiSigMgr.
        this.tag = tag2.concat(this.tag);
        this.minInterval = minInterval2;
        this.timeout = timeout2;
    }

    /**
     * Returns false only when the source is unavailable; a null listener is accepted and ignored.
     * delay is used only as the timeout for a queued listener, counted from now in uptime
     * milliseconds.
     */
    public final boolean requestSignal(boolean startScan, final long delay, final ISignalListener listener) {
        if (!isAvailable()) {
            return false;
        }
        if (listener != null) {
            // No fresh scan is started when the caller did not ask for one or the last scan
            // finished less than minInterval ago. For example, with minInterval 2000 and a scan
            // 1500 ms ago, the listener gets the current reading on the handler thread.
            if (!startScan || SystemClock.elapsedRealtime() - this.lastScanTime < this.minInterval) {
                getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        if (LocationGlobal.DEBUG) {
                            LogUtils.d(SignalManager.this.tag, "直接读取");
                        }
                        listener.onChanged(SignalManager.this.readSignal(), false);
                    }
                });
            } else {
                if (LocationGlobal.DEBUG) {
                    LogUtils.d(this.tag, "等待扫描");
                }
                synchronized (this.listeners) {
                    this.listeners.add(listener);
                }
                if (requestScan()) {
                    getHandler().postAtTime(new Runnable() {
                        @Override
                        public final void run() {
                            if (LocationGlobal.DEBUG) {
                                LogUtils.d(SignalManager.this.tag, "获取超时，直接读取");
                            }
                            synchronized (SignalManager.this.listeners) {
                                SignalManager.this.listeners.remove(listener);
                            }
                            listener.onChanged(SignalManager.this.readSignal(), false);
                        }
                    }, this.timeoutToken, SystemClock.uptimeMillis() + delay);
                } else {
                    // If the scan could not be requested, the reading is delivered at once on the
                    // calling thread.
                    listener.onChanged(readSignal(), false);
                }
            }
        }
        return true;
    }

    /**
     * Starts a scan only when none is running or the running one is older than timeout. With
     * timeout 10000, a scan requested 4 s ago is left alone and true is returned, while one
     * requested 12 s ago is restarted.
     */
    public final boolean requestScan() {
        synchronized (this) {
            long time = SystemClock.elapsedRealtime();
            boolean isAvaliable = true;
            if (!this.isScaning || time - this.lastRequestTime > this.timeout) {
                this.isScaning = true;
                this.lastRequestTime = time;
                // onLooperReady runs before the first scan, and again after onNoListeners.
                if (!this.isStartScan) {
                    onLooperReady(getHandler().getLooper());
                }
                this.isStartScan = true;
                isAvaliable = scanOnce();
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(this.tag, "请求扫描结果：是否在扫描-" + this.isScaning + " 扫描间隔-" + (time - this.lastRequestTime));
            }
            return isAvaliable;
        }
    }

    /**
     * Delivers a scan result to every waiting listener and clears them. With no listeners it calls
     * onNoListeners, so the next scan calls onLooperReady again.
     */
    public final void notifyListeners(String signalResult, boolean isFirst) {
        synchronized (this.listeners) {
            if (LocationGlobal.DEBUG) {
                LogUtils.d(this.tag, "数据上报 监听者数量：" + this.listeners.size());
            }
            if (this.listeners.isEmpty()) {
                onNoListeners();
                this.isStartScan = false;
                return;
            }
        }
        synchronized (this) {
            this.lastScanTime = SystemClock.elapsedRealtime();
            // isScaning is cleared only when this result is newer than the latest request, so a
            // request made in the same millisecond still counts as pending.
            if (this.lastScanTime > this.lastRequestTime) {
                this.isScaning = false;
            }
            // Removes the pending timeout reads so that listeners are not called twice. Other
            // queued work on the handler is kept.
            getHandler().removeCallbacksAndMessages(this.timeoutToken);
            synchronized (this.listeners) {
                // Listeners run on the notifying thread while both this and the listener set are
                // locked.
                for (ISignalListener listener : this.listeners) {
                    listener.onChanged(signalResult, isFirst);
                }
                this.listeners.clear();
            }
        }
    }
}
