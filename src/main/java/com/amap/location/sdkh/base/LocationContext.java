/*
 * Holds the process-wide application context, the signal object, the network implementation and
 * two handlers: one on the main looper and a work handler for background tasks. init must run
 * first. It either makes the work handler the main handler or starts one HandlerThread whose
 * looper backs the work handler. getWorkHandler builds that handler lazily, and postInWorkLooper
 * and getWorkLooper both go through it.
 */
package com.amap.location.sdkh.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.log.IRecorder;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.environment.AmapSignal;

public class LocationContext {
    private static final String TAG = "locctx";

    public interface WorkLooperPreparedListener {
        void onPrepared();
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile Handler sWorkHandler;
    private static volatile HandlerThread sWorkThread;
    /**
     * Set on the work thread once its looper is prepared, and read only to warn about early use.
     */
    private static volatile boolean sLooprCreated = false;
    private static volatile Context sContext;
    private static AmapSignal sAmapSignal;
    private static INetwork sNetworkImpl;

    public static Context getContext() {
        return sContext;
    }

    public static INetwork getNetwork() {
        return sNetworkImpl;
    }

    public static AmapSignal getSignal() {
        return sAmapSignal;
    }

    public static Handler getWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (LocationContext.class) {
                if (sWorkHandler == null) {
                    // Reached when the handler is requested before the looper is ready. It only
                    // logs, and in debug mode it names the method three frames up the stack.
                    if (!sLooprCreated) {
                        LogUtils.w(TAG, "use too early");
                        if (LocationGlobal.DEBUG) {
                            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                            if (ste.length >= 4 && ste[3] != null) {
                                LogUtils.e(TAG, "调用" + ste[3].getMethodName() + "时Looper没有完成");
                            }
                        }
                    }
                    // HandlerThread.getLooper waits until the started thread has prepared its
                    // looper, so an early caller blocks instead of getting a null looper.
                    sWorkHandler = new Handler(sWorkThread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }

    public static Looper getWorkLooper() {
        return getWorkHandler().getLooper();
    }

    public static void init(Context context,
                            final WorkLooperPreparedListener onWorkLooperPreparedListener) {
        // Only the application context is kept, so the static reference does not hold on to an
        // activity.
        sContext = context.getApplicationContext();
        // A null listener means no work thread is started, and work tasks then run on the main
        // looper.
        if (onWorkLooperPreparedListener == null) {
            sWorkHandler = sMainHandler;
        } else {
            // Repeated init calls start the thread only once, so listeners passed to later calls
            // are never invoked.
            if (sWorkThread == null) {
                sWorkThread = new HandlerThread("locnbase") {
                    @Override
                    public void onLooperPrepared() {
                        LogUtils.s(TAG, "workloopr finish");
                        sLooprCreated = true;
                        onWorkLooperPreparedListener.onPrepared();
                    }
                };
                sWorkThread.start();
            }
        }
        // Each init call replaces the previous AmapSignal with a new one.
        sAmapSignal = new AmapSignal();
    }

    public static void initNetwork(INetwork networkImpl) {
        LocationContext.sNetworkImpl = networkImpl;
    }

    public static void initRecorder(IRecorder recorderImpl) {
        LogUtils.setImpl(recorderImpl);
    }

    public static void initWorkPath(String innerStoragePath, String externalStoragePath) {
        // Both paths get the fixed subfolder "hebi", for example "/data/x" becomes "/data/x/hebi".
        FileUtils.setInnerStoragePath(innerStoragePath + "/hebi");
        FileUtils.setExternalStoragePath(externalStoragePath + "/hebi");
    }

    public static void postInMainLooper(Runnable task) {
        sMainHandler.post(task);
    }

    public static void postInWorkLooper(Runnable task) {
        getWorkHandler().post(task);
    }

}
