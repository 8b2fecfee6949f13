package com.autonavi.jni.eyrie.amap.tbt;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

/**
 * @brief 导航业务事件接收器
 */
public abstract class NaviEventReceiver {

    public NaviEventReceiver() {
        // mShadow starts at 0; native code keeps its own handle here.
        mShadow = 0;
    }

    static {
        // Forces native registration before any callback; load errors are only printed.
        try {
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 导航业务事件串行回调接口
     * @param naviEvent 导航业务事件
     */
    public abstract void onNaviEvent(String naviEvent);

    /**
     * @brief 导航业务事件非串行回调接口
     * @param naviEvent 导航业务事件
     * @param bytes 包含的数据
     */
    public abstract void onNaviNonSerialEvent(String naviEvent, byte[] bytes);

    private long mShadow;
}
