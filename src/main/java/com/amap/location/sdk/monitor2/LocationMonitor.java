/*
 * Watches whether the device is producing GPS fixes and, after enough consecutive check cycles
 * without one, switches on a configured fallback fuse strategy. init reads the cloud config,
 * starts the background MonitorThread and picks the strategy. startMonitor registers a
 * passive-provider listener that stamps lastGpsTime and schedules checkTask, which runs every
 * checkIntervalMs on the monitor thread, reports counts and starts fusion once noLocCount passes
 * fuseThreshold. onFuseStateChanged restarts the cycle and asks the strategy to stop, while
 * stopMonitor and destroy undo the registrations; a startMonitor call made before init is stored
 * and replayed by init.
 */
package com.amap.location.sdk.monitor2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.amap.location.sdk.fusion.FusionController;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ManuUtil;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class LocationMonitor {

    /**
     * Created lazily by getInstance with double-checked locking on LOCK; volatile makes the
     * published instance visible to other threads.
     */
    private static volatile LocationMonitor sInstance;

    private static final Object LOCK = new Object();
    /**
     * Fetched on the first startMonitor that gets past its checks and reused afterwards; the GPS
     * fuse strategy reads it through getLocationManager.
     */
    private LocationManager locationManager;
    private final LocationListener gpsListener;

    /**
     * Counter and event IDs passed to UpTunnel: the fuse pair is sent when fusion starts, and the
     * no-location pair on each empty cycle.
     */
    private final int fuseCountId = 100765;
    //无定位数上报id
    private final int noLocCountId = 100704;
    //融合上报id
    private final int fuseReportId = 110125;
    //无定位数上报id
    private final int noLocReportId = 110124;

    private FuseStrategy mainProcessFuse;
    private FuseStrategy gpsFuse;
    /**
     * The active strategy chosen by init from the fuse config value: 1 picks mainProcessFuse, 2
     * picks gpsFuse, and anything else leaves it null, so fusion never starts.
     */
    private FuseStrategy fuseStrategy;

    /**
     * True while the passive listener is registered; checkTask returns at once when it is false,
     * which ends the cycle.
     */
    private boolean gpsListening;
    private volatile boolean initialized = false;
    /**
     * The type, listener and callback passed to startMonitor are stored even before init, so init
     * can replay the call.
     */
    private int locationType = 0;

    /**
     * Defaults used unless the cloud config overrides them: fusion starts when noLocCount exceeds
     * fuseThreshold, and checks run every checkIntervalMs.
     */
    private int fuseThreshold = 10;
    private int noLocCount = 0;
    private boolean feedbackEnabled = true;
    private long checkIntervalMs = 60000;

    /**
     * checkStartTime is set only by scheduleCheck, so once one interval has passed, the cycle
     * condition in checkTask stays true until the next reset. lastGpsTime is the wall-clock time
     * of the latest accepted GPS fix, with 0 meaning none since the reset.
     */
    private long checkStartTime = 0;
    private long lastGpsTime = 0;
    private boolean monitorRequested = false;

    private AmapLocationListener listener;
    private FusionController.FuseCallback fuseCallback;
    private MonitorThread monitorThread;
    /**
     * Created on the monitor thread's looper in onLooperPrepared and read or cleared only under
     * MonitorThread's lock; it stays null until that looper is ready.
     */
    private Handler handler;
    private final Runnable checkTask = new Runnable() {

        @Override
        public void run() {

            if (!gpsListening) {
                return;
            }

            try {

                final long now = System.currentTimeMillis();

                if (now - checkStartTime >= checkIntervalMs) {
                    UpTunnel.addCount(100703);
                }

                // No GPS fix within the last 8 seconds when a full cycle has elapsed is what
                // increments noLocCount; any other outcome resets the streak to zero.
                if (now - lastGpsTime >= 8000
                        && now - checkStartTime >= checkIntervalMs) {

                    // Example with the defaults 60000 and 10: each run with no fix in the last 8
                    // seconds adds one, and the 11th consecutive empty run makes noLocCount 11 >
                    // 10 and starts fusion. A fix 5 seconds before any run resets the streak to 0.
                    UpTunnel.addCount(noLocCountId);
                    UpTunnel.reportEvent(noLocReportId, null);
                    requestFeedback();
                    noLocCount++;
                    ALLog.i("LocMonitor", "no any loc report: " + noLocCount);

                } else {
                    noLocCount = 0;
                }

                //单纯无定位数据超过阈值
                if (null != fuseStrategy && noLocCount > fuseThreshold) {

                    // Once fusion starts, the task is not reposted, so checks pause until
                    // onFuseStateChanged calls scheduleCheck again.
                    fuseStrategy.startFuse();
                    UpTunnel.addCount(fuseCountId);
                    UpTunnel.reportEvent(fuseReportId, null);

                } else if (null != monitorThread) {
                    // postCheck replaces any pending copy, so at most one checkTask is queued.
                    monitorThread.postCheck(checkTask, checkIntervalMs);
                }
            } catch (Exception e) {
                ALLog.e("LocMonitor", e);
            }
        }
    };

    private void scheduleCheck() {
        // Resetting lastGpsTime to 0 makes now minus lastGpsTime huge, so every run counts as
        // empty until the listener records a fresh fix.
        checkStartTime = System.currentTimeMillis();
        lastGpsTime = 0;
        noLocCount = 0;

        if (null != monitorThread) {
            monitorThread.postCheck(checkTask, checkIntervalMs);
        }
    }

    private void requestFeedback() {

        if (feedbackEnabled) {
            // Sends parameter code 9 with no value to LocationManagerProxy, and only when the
            // feedback config flag is on.
            LocationManagerProxy.getInstance().setParams(9, null);
        }
    }

    public synchronized void init() {

        if (initialized) {
            return;
        }

        try {
            // enable (default false) gates everything below; feedback, unloccycle and fuseCount
            // override the current field values, and fuse selects the strategy. Because an
            // initialized monitor returns early, the config is read again on each call until it
            // enables the monitor.
            JSONObject config = AmapCloudManager.getInstance().getCloud(
                    "sdkLocationMonitor", new JSONObject());
            boolean enable = config.optBoolean("enable", false);
            //feedback
            feedbackEnabled = config.optBoolean("feedback", feedbackEnabled);
            //监控间隔默认细化到60秒
            checkIntervalMs = config.optLong("unloccycle", checkIntervalMs);

            int fuseType = config.optInt("fuse", 0);
            fuseThreshold = config.optInt("fuseCount", fuseThreshold);

            if (enable && !initialized) {

                // init monitor thread
                monitorThread = new MonitorThread("sdkLocationMonitor", Process.THREAD_PRIORITY_BACKGROUND);
                // The looper starts asynchronously, and postCheck does nothing until
                // onLooperPrepared has created the handler.
                monitorThread.start();
                if (fuseType == 1) {
                    fuseStrategy = mainProcessFuse;
                } else if (fuseType == 2) {
                    fuseStrategy = gpsFuse;
                }

                initialized = true;
                ALLog.i("LocMonitor", "monitor init");

                // Replays a startMonitor call made before init, using the arguments it stored.
                if (monitorRequested) {
                    startMonitor(locationType, listener, fuseCallback);
                }
            }

        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public synchronized void destroy() {
        // Tears down only when initialized: it removes the passive listener, releases the strategy
        // and asks the monitor thread to quit, and a later init creates a new thread.
        if (initialized) {
            if (gpsListening && null != locationManager) {
                locationManager.removeUpdates(gpsListener);
            }
            if (gpsListening && null != fuseStrategy) {
                fuseStrategy.release();
            }
            gpsListening = false;
            if (null != monitorThread) {
                // Setting quitting first covers a thread whose looper is not yet prepared:
                // onLooperPrepared then quits instead of creating a handler.
                monitorThread.setQuitting(true);
                monitorThread.shutdown();
            }
            initialized = false;
        }
        ALLog.i("LocMonitor", "destroy ");
    }

    private LocationMonitor() {

        // Registered on the passive provider, it sees fixes that other requests produce. It
        // accepts only gps-provider fixes that are not the Huawei fake source, that arrive while
        // GnssBlockState is not 1, and that are at most 2000 ms older than the wall clock.
        // Accepted fixes only update lastGpsTime; for example, a fix stamped 2500 ms ago is logged
        // and ignored.
        gpsListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {

                if (null != location && !isHuaweiFakeSource(location)) {
                    String provider = location.getProvider();
                    if ("gps".equals(provider)) {
                        if (GnssBlockState.getGnssBlockState() == 1) {
                            return;
                        }
                        final long systemCurrentTime = System.currentTimeMillis();
                        if (systemCurrentTime - location.getTime() > 2000) {
                            ALLog.i("LocMonitor", "sys gps invalid :" + (systemCurrentTime - location.getTime()));
                            return;
                        }

                        lastGpsTime = systemCurrentTime;
                    }

                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // Fusion performed elsewhere in the process through fuseCallback: startFuse calls
        // onFuseStart(-999) once per activation, stopFuse acts only when mainFuse is true, and
        // release clears the flag without calling back.
        mainProcessFuse = new FuseStrategy() {

            public boolean fuseActive = false;

            @Override
            public void startFuse() {
                try {
                    if (!fuseActive) {
                        if (null != fuseCallback) {
                            fuseCallback.onFuseStart(-999);
                        }
                        ALLog.i("LocMonitor", "main process is fuse");
                    }
                    fuseActive = true;
                } catch (Exception e) {
                    ALLog.e("LocMonitor", e);
                }
            }

            @Override
            public void stopFuse(boolean mainFuse) {
                try {
                    if (fuseActive && mainFuse) {

                        if (null != fuseCallback) {
                            fuseCallback.onFuseStop();
                        }
                        ALLog.i("LocMonitor", "main fuse quite");
                        fuseActive = false;
                    }

                } catch (Exception e) {
                    ALLog.e("LocMonitor", e);
                }
            }

            @Override
            public void release() {
                fuseActive = false;
            }
        };

        gpsFuse = new GpsFuseStrategy(this);

    }

    // Accessors used by the GPS fuse strategy and its listener
    public static LocationManager getLocationManager(LocationMonitor monitor) {
        return monitor.locationManager;
    }

    public static AmapLocationListener getListener(LocationMonitor monitor) {
        return monitor.listener;
    }

    public static boolean isFilteredLocation(LocationMonitor monitor, Location location) {
        return monitor.isHuaweiFakeSource(location);
    }

    /**
     * Contract for the fallback selected by init: startFuse is called once the threshold is
     * passed, stopFuse receives the flag given to onFuseStateChanged, and release is called from
     * stopMonitor and destroy.
     */
    public static abstract class FuseStrategy {

        public abstract void startFuse();

        public abstract void stopFuse(boolean mainFuse);

        public abstract void release();
    }

    /**
     * HandlerThread that hosts checkTask. A read-write lock lets postCheck and cancelCheck share
     * the handler, while creating it in onLooperPrepared and clearing it in shutdown take
     * exclusive access.
     */
    public final class MonitorThread extends HandlerThread {

        private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

        private volatile boolean quitting;

        public MonitorThread(String name, int priority) {
            super(name, priority);
        }

        public void setQuitting(boolean quitting) {
            this.quitting = quitting;
        }

        @Override
        public void onLooperPrepared() {
            if (quitting) {
                Looper looper = getLooper();
                if (null != looper) {
                    looper.quit();
                }
                return;
            }

            lock.writeLock().lock();
            try {
                handler = new Handler(Looper.myLooper());
            } finally {
                lock.writeLock().unlock();
            }

        }

        /**
         * Removing before posting keeps one pending run per runnable; nothing happens when the
         * handler is null, before the looper is prepared or after shutdown.
         */
        public void postCheck(Runnable runnable, long delay) {

            lock.readLock().lock();
            try {
                if (null != handler) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delay);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        public void cancelCheck(Runnable runnable) {

            lock.readLock().lock();
            try {
                if (null != handler) {
                    handler.removeCallbacks(runnable);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        /**
         * Detaches the handler under the write lock so later posts become no-ops, then drops its
         * queued messages and posts a quit, so the looper ends on its own thread after any task
         * already running.
         */
        public void shutdown() {

            try {
                if (null != monitorThread) {
                    monitorThread.quitting = true;
                }

                Handler tempHandler;
                lock.writeLock().lock();
                try {
                    tempHandler = handler;
                    handler = null;
                } finally {
                    lock.writeLock().unlock();
                }


                if (null != tempHandler) {
                    final Handler threadHandler = tempHandler;
                    tempHandler.removeCallbacksAndMessages(null);
                    tempHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            threadHandler.getLooper().quit();
                        }
                    });
                }
            } catch (Exception e) {
                ALLog.e("LocMonitor", e);
            }
        }
    }

    /**
     * Clears the pending request so a later init will not replay it; if listening, it also
     * unregisters the passive listener, cancels the queued check and releases the strategy.
     */
    public synchronized void stopMonitor() {

        monitorRequested = false;

        if (!initialized) {
            return;
        }

        try {

            if (gpsListening) {

                if (null != locationManager) {
                    locationManager.removeUpdates(gpsListener);
                }

                if (null != monitorThread) {
                    monitorThread.cancelCheck(checkTask);
                }

                if (null != fuseStrategy) {
                    fuseStrategy.release();
                }

            }
            gpsListening = false;
            ALLog.i("LocMonitor", "stopMonitor ");
        } catch (Exception e) {
            ALLog.e("LocMonitor", e);
        }
    }

    public static LocationMonitor getInstance() {
        if (null == sInstance) {
            synchronized (LOCK) {
                if (null == sInstance) {
                    sInstance = new LocationMonitor();
                }
            }
        }

        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public synchronized void startMonitor(int type, AmapLocationListener listener, FusionController.FuseCallback callback) {

        monitorRequested = true;
        locationType = type;
        this.listener = listener;
        this.fuseCallback = callback;

        if (!initialized) {
            return;
        }
        if (!AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
            ALLog.i("LocMonitor", "startMonitor: no loc permission");
            return;
        }
        //check if request gps
        boolean needGps = (type & 1) == 1;
        if (!needGps) {
            ALLog.i("LocMonitor", "no request gps");
            return;
        }

        try {
            // A repeat call while already listening only updates the stored arguments and does not
            // restart the cycle.
            if (!gpsListening) {

                if (null == locationManager) {
                    locationManager = (LocationManager) ((Context) AmapContext.getContext()).getSystemService(
                            Context.LOCATION_SERVICE);
                }

                if (null != locationManager) {
                    // Uses the passive provider at 1000 ms and 0 distance on the main looper, so
                    // gpsListener runs on the main thread.
                    locationManager.requestLocationUpdates("passive", 1000, 0,
                            gpsListener, Looper.getMainLooper());
                }

                scheduleCheck();
            }
            gpsListening = true;
            ALLog.i("LocMonitor", "startMonitor ");
        } catch (Exception e) {
            ALLog.e("LocMonitor", e);
        }
    }

    /**
     * Restarts the no-fix cycle from zero, then passes quit to the strategy's stopFuse;
     * mainProcessFuse stops only on true, while gpsFuse stops on either value.
     */
    public void onFuseStateChanged(boolean quit) {
        if (!initialized) {
            return;
        }

        scheduleCheck();

        if (null != fuseStrategy) {
            fuseStrategy.stopFuse(quit);
        }
    }

    /**
     * Only the Huawei check is made here, not Honor. SourceType 128 makes both gpsListener and
     * GpsFuseListener drop the fix.
     */
    private boolean isHuaweiFakeSource(Location location) {
        if (ManuUtil.isHuawei() && location != null) {
            Bundle extras = location.getExtras();
            if (extras != null) {
                try {
                    int sourceType = extras.getInt("SourceType", -1);
                    if (sourceType == 128) {
                        return true;
                    }
                } catch (Exception e) {
                    ALLog.w("LocMonitor", "", e);
                }
            }
        }

        return false;
    }

}
