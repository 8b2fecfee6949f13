package com.autonavi.business.jni;

/**
 * Native code picks a subclass to choose which thread runs its events.
 */
public abstract class IThread {
    /**
     *  该方法会在指定线程被调用，分别被指定线程调度器调度
     * @param ptr 指定事件ID
     */
    public abstract void post(long ptr,long delay_ms);

}
