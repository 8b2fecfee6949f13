/*
 * Base for positioning sources. Subclasses implement startLocation, stopLocation and isRunning,
 * and push results through report to the registered listener. start and stop guard the subclass
 * calls with a flag, so repeated calls do not start or stop twice, and release stops the locator
 * and drops the listener. filter decides whether a result is suppressed: it checks this locator's
 * IOD against the global one first, then its scene string, and logs the decision. Extending
 * WorkLooper gives subclasses the shared work handler.
 */
package com.amap.location.sdkh.base.locator;

import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public abstract class AbstractLocator extends WorkLooper {

    private static final String TAG                     = "AbstractLocator";
    /**
     * Milliseconds, compared with elapsedRealtime differences in filter.
     */
    private static final int    LOG_INTERVAL            = 5 * 1000;

    //标志是否调用过start
    private boolean mStart = false;
    //优先级
    private int     mPriority;
    //归属IOD
    private int     iod;
    //场景
    private String  scene;
    //Locator回调
    public AmapLocationListener mCallback;
    //上次定位数据打点时间，每5秒最多打印一次
    private long mLastLogReportTime;
    //上次定位结果的过滤类型，类型变化时立即打印log
    private int mLastFilterType = 0;

    /**
     * 子类实现上报定位结果和启动定位的方法
     */
    public abstract void startLocation();
    public abstract void stopLocation();
    public abstract boolean isRunning();

    /**
     * 上报结果
     */
    public void report(AmapLocation location) {
        // Reads the field once into a local, so a setCallback(null) arriving between the check and
        // the call cannot turn this into a null dereference.
        AmapLocationListener callback = mCallback;
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }

    /**
     * Stops the locator for good: it is stopped and forgets its callback.
     */
    public void release() {
        stop();
        setCallback(null);
    }

    public void setCallback(AmapLocationListener callback){
        mCallback = callback;
    }

    /**
     * 启动，且最多有一次调用start()生效
     */
    public void start(){
        if(!mStart){
            startLocation();
        }
        // The flag is set only after startLocation returns. If startLocation throws, mStart stays
        // false and a later start tries again.
        mStart = true;
    }

    /**
     * 停止
     */
    public void stop(){
        if(mStart){
            stopLocation();
        }
        // If stopLocation throws, the flag is not cleared and the locator still counts as started.
        mStart = false;
    }

    /**
     * 判断start是否生效
     */
    public boolean hasStart() {
        return mStart;
    }

    /**
     * 设置优先级
     */
    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    /**
     * 获取优先级
     */
    public int getPriority(){
        return mPriority;
    }

    public void setIod(int iodLoc){
        iod = iodLoc;
    }

    public int getIod(){
        return iod;
    }

    public void setScene(String s){
        this.scene = s;
    }

    public String getScene(){
        return scene;
    }

    /**
     * 为了log打印，调用filter，但是不使用过滤结果
     * @return true 不上报；false 上报
     */
    public boolean needFilterBySceneAndIod() {
        return filter(null);
    }

    /**
     * 子场景配置和iod信息校验，判断结果是否需要过滤，同时打印log
     */
    public boolean filter(AmapLocation location) {
        // Type codes are 1 for filtered by IOD, 2 for filtered by scene and 0 for passed. The IOD
        // check wins, and needFilterByScene is evaluated only when the IOD check passes.
        boolean filterByIispScene = needFilterByIod();
        //返回结果
        boolean result = true;
        int type;
        if (filterByIispScene) {
            type = 1;
        } else if (needFilterByScene()) {
            type = 2;
        } else {
            type = 0;
            result = false;
        }

        long now = SystemClock.elapsedRealtime();
        // Logs immediately when the type changes, but at most once per LOG_INTERVAL while it stays
        // the same. Example: a log at 10000 ms followed by the same type at 12000 ms gives a gap
        // of 2000, which is not over 5000, so nothing is logged. Type 2 at 13000 ms then logs at
        // once.
        if(mLastFilterType != type || now - mLastLogReportTime > LOG_INTERVAL){
            mLastLogReportTime = now;
            // The location appears only in this log text and never affects the decision, which is
            // why needFilterBySceneAndIod can pass null.
            String msg = "get loc:" + TextUtils.getLocationSimpleLog(location, String.valueOf(type));
            LogUtils.s(TAG, msg);
        }
        mLastFilterType = type;
        return result;
    }

    /**
     * 是否需要根据IOD进行过滤
     */
    public boolean needFilterByIod(){
        // An IOD of -2 acts as a wildcard and is never filtered. Any other value must equal
        // LocationGlobal.getIod().
        return getIod() != -2 && getIod() != LocationGlobal.getIod();
    }

    /**
     * 是否需要根据场景进行过滤
     */
    public boolean needFilterByScene(){
        // The scene holds codes wrapped in underscores, and "_0_" matches every global scene.
        // Example: "_1_3_" contains "_3_", so it passes when the global scene is 3 and is filtered
        // when it is 2. scene must have been set to a non-null value first, or contains throws.
        return !scene.contains("_0_") && !scene.contains("_" + LocationGlobal.getScene() + "_");
    }
}
