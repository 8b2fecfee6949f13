package com.autonavi.business.jni;

public class NativeThread {

    /**
     * 执行指定ID的 native 事件
     *
     * @param id 事件ID
     */
    public static native void nativePost(long id);
}
