/*
 * Base for managers that scan a signal source and share each result among waiting listeners.
 * request either answers a listener at once on the handler with getData, or parks it in listeners,
 * asks requestScan for a scan and posts a timeout that answers it with getData after the given
 * delay. notifyListeners hands a result to every parked listener, clears them and cancels their
 * timeouts. With none waiting it stops the scan instead, and requestScan restarts it.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.api.listener.ISignalListener;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

import java.util.HashSet;

public abstract class SignalManagerBase {

    public String tag = "SigMgr";
    public final long minInterval;
    public final long scanInterval;
    public long lastReportTime = 0L; // 毫秒
    public long lastScanTime = 0L;
    public boolean scanning = false;
    public boolean scanStarted = false;
    /**
     * Listeners waiting for the next scan result. The set is guarded by its own monitor and also
     * serves as the Handler token for their timeout runnables.
     */
    public final HashSet<ISignalListener> listeners = new HashSet<>();
    public final Handler handler;
    public final AmapLooper looper;

    public SignalManagerBase(String str, long minInterval, long scanInterval, Looper looper) {
        this.tag = str.concat("SigMgr");
        this.minInterval = minInterval;
        this.scanInterval = scanInterval;
        this.handler = new Handler(looper);
        this.looper = AmapContext.getHandlerThreadManager().createHandlerBySystemLooper(looper, null).getLooper();
    }

    public abstract boolean doScan();

    public abstract String getData();

    public abstract boolean isAvailable();

    public abstract void onStartScan();

    public abstract void onStopScan();

    /**
     * Returns true without a new scan while the last scan is still flagged in progress and is at
     * most scanInterval old. Example: scanInterval 3000 and a scan at elapsed time 10000 with no
     * report yet. A call at 12000 returns true, while one at 14000 scans again and returns
     * doScan's result.
     */
    public final boolean requestScan() {
        synchronized (this) {
            long realtime = SystemClock.elapsedRealtime();
            if (this.scanning && (realtime - this.lastScanTime) <= this.scanInterval) {
                if (LocationLog.debug) {
                    ALLog.d(this.tag, "请求扫描结果：是否在扫描-" + this.scanning + " 扫描间隔-" + (realtime - this.lastScanTime));
                    LocationLog.checkNotInLocProcess();
                }
                return true;
            }
            this.scanning = true;
            this.lastScanTime = realtime;
            // onStartScan runs before the first scan, and again after a report that found no
            // listeners stopped the scan.
            if (!this.scanStarted) {
                onStartScan();
            }
            this.scanStarted = true;
            boolean doScan = doScan();
            if (LocationLog.debug) {
                ALLog.d(this.tag, "请求扫描结果：是否在扫描-" + this.scanning + " 扫描间隔-" + (realtime - this.lastScanTime));
                LocationLog.checkNotInLocProcess();
            }
            return doScan;
        }
    }

    public final void notifyListeners(String str, boolean hasData) {
        synchronized (this.listeners) {
            if (LocationLog.debug) {
                ALLog.d(this.tag, "数据上报 监听者数量：" + this.listeners.size());
                LocationLog.checkNotInLocProcess();
            }
            // With no waiting listeners, the scan is stopped instead of reporting, and the next scan
            // starts it again.
            if (this.listeners.isEmpty()) {
                onStopScan();
                this.scanStarted = false;
                return;
            }
        }
        synchronized (this) {
            this.lastReportTime = SystemClock.elapsedRealtime();
            // scanning is cleared only by a report later than the last scan request; a report in
            // the same millisecond leaves it set.
            if (this.lastReportTime > this.lastScanTime) {
                this.scanning = false;
            }
            // Cancels the pending timeout runnables, which were posted with listeners as token,
            // since every parked listener is answered below.
            this.handler.removeCallbacksAndMessages(this.listeners);
            synchronized (this.listeners) {
                for (ISignalListener iSignalListener : listeners) {
                    iSignalListener.onChanged(str, hasData);
                }
                this.listeners.clear();
            }
        }
    }

    /**
     * Returns false only when the source is unavailable; a null listener is accepted and nothing
     * happens.
     */
    public final boolean request(boolean z, long delay, final ISignalListener listener) {
        if (!isAvailable()) {
            return false;
        }
        if (listener != null) {
            // Reads directly when no fresh scan is asked for or when the last report is younger
            // than minInterval. Example: minInterval 2000 and a last report at 10000. With z true,
            // a call at 11500 reads directly (1500 < 2000), while one at 12500 waits for a scan.
            if (!z || (SystemClock.elapsedRealtime() - this.lastReportTime) < this.minInterval) {
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (LocationLog.debug) {
                            ALLog.d(SignalManagerBase.this.tag, "直接读取");
                            LocationLog.checkNotInLocProcess();
                        }
                        listener.onChanged(SignalManagerBase.this.getData(), false);
                    }
                });
            } else {
                if (LocationLog.debug) {
                    ALLog.d(this.tag, "等待扫描");
                    LocationLog.checkNotInLocProcess();
                }
                synchronized (this.listeners) {
                    this.listeners.add(listener);
                }
                // If the scan reports failure, the listener is answered at once on the calling
                // thread. Otherwise a timeout fires at uptimeMillis plus delay, removes the
                // listener from listeners and answers it with the current data.
                if (requestScan()) {
                    this.handler.postAtTime(new Runnable() {
                        @Override
                        public final void run() {
                            if (LocationLog.debug) {
                                ALLog.d(SignalManagerBase.this.tag, "获取超时，直接读取");
                                LocationLog.checkNotInLocProcess();
                            }
                            synchronized (SignalManagerBase.this.listeners) {
                                SignalManagerBase.this.listeners.remove(listener);
                            }
                            listener.onChanged(SignalManagerBase.this.getData(), false);
                        }
                    }, this.listeners, SystemClock.uptimeMillis() + delay);
                } else {
                    listener.onChanged(getData(), false);
                }
            }
        }
        return true;
    }

}
