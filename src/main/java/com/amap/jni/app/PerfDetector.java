/*
 * Keeps a map from each registered thread's kernel tid to an integer token for that thread's role.
 * Each thread adds itself with onThreadCreate and removes itself with onThreadDestroy, and
 * getActiveThreads returns a snapshot of the map. All three map methods are synchronized on the
 * instance, so a snapshot never sees a half-finished update. The constructor also creates a native
 * counterpart through nativeInit and keeps its handle for getNativeInstance.
 */
package com.amap.jni.app;

import com.cynetia.navisdk.utils.AdapterLog;

import java.util.HashMap;

public class PerfDetector {

    // 线程类型
    public static final int THREAD_TOKEN_MAIN = 0; // Main
    public static final int THREAD_TOKEN_EYRIE = 1; // 自动化测试线程
    public static final int THREAD_TOKEN_MAP_LOGICAL = 2; // 底图逻辑线程
    public static final int THREAD_TOKEN_GNAVI_MAPGL = 3; // GNAVI_MAPGL_RENDER_THREAD_NAME
    public static final int THREAD_TOKEN_GNAVIMAPWORK = 4; // 导航逻辑线程
    public static final int THREAD_TOKEN_NAVI_SERVICE = 5; // 导航路线替换服务
    public static final int THREAD_TOKEN_GNAVI_TRAVEL = 6; // 导航整体运行线程
    public static final int THREAD_TOKEN_BUS_NAVI = 7; // 公交导航线程
    public static final int THREAD_TOKEN_JAVASCRIPT_THREAD = 8; // 主线程Javascript
    public static final int THREAD_TOKEN_JS_SERVICE_THREAD = 9; // js解析线程
    public static final int THREAD_TOKEN_AJX_BIZ_ENGINE = 10; // ajx业务线程
    public static final int THREAD_TOKEN_GPOS_SERVICE = 11; // gpos_service主线程
    public static final int THREAD_TOKEN_GPOS_LOGGER = 12; // gpos_service日志线程
    public static final int THREAD_TOKEN_POS_DATA_TUNNEL = 13; // gpos_service的tunnel线程
    public static final int THREAD_TOKEN_POS_AOI_DATAMGR = 14; // gpos_service的aoi数据管理员
    public static final int THREAD_TOKEN_POS_THREAD_4DRIVING = 15; // gpos_service的用于运行路径规划线程（driving）
    public static final int THREAD_TOKEN_POSROADDATAMGR = 16; // gpos_service的路网数据管理员
    public static final int THREAD_TOKEN_LNDSLITEDATAMGR = 17; // gpos_service的lnds数据管理员
    public static final int THREAD_TOKEN_TRAFFICENGINETHREAD = 18; // gpos_service的traffic数据管理员
    public static final int THREAD_TOKEN_POS_DATA_MGRLNDS = 19; // gpos_service的lnds管理
    /**
     * Key is the tid from android.os.Process.myTid(); value is the token passed in, normally one
     * of the THREAD_TOKEN_* constants, though any int is accepted.
     */
    private HashMap<Integer, Integer> mTid2Token;
    /**
     * Handle returned by nativeInit in the constructor; it is never changed afterwards.
     */
    private long mNativeInstance = 0;

    private native long nativeInit();

    public PerfDetector() {
        mNativeInstance = nativeInit();
        mTid2Token = new HashMap<>();
    }

    public long getNativeInstance() {
        return mNativeInstance;
    }

    /**
     * 线程创建
     *
     * @param token 线程token
     */
    public synchronized void onThreadCreate(int token) {
        // Must run on the thread being registered, since the key is the caller's own tid; a second
        // call from the same thread replaces its earlier token.
        mTid2Token.put(android.os.Process.myTid(), token);
        AdapterLog.info("PerfDetector", "onThreadCreate:" + token);
    }

    /**
     * 线程销毁
     *
     * @param token 线程token
     */
    public synchronized void onThreadDestroy(int token) {
        // Removes by the caller's tid, not by token; the token is only logged, so this must run on
        // the thread that registered itself.
        mTid2Token.remove(android.os.Process.myTid());
        AdapterLog.info("PerfDetector", "onThreadDestroy:" + token);
    }

    /**
     * 获取当前存活的key为线程tid value为所有线程token的map
     */
    public synchronized HashMap<Integer, Integer> getActiveThreads() {
        // A shallow clone of Integer keys and values, so the caller gets a map that later create
        // or destroy calls do not change.
        return (HashMap<Integer, Integer>) mTid2Token.clone();
    }
}
