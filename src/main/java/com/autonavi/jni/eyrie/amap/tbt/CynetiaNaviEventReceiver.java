package com.autonavi.jni.eyrie.amap.tbt;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

/**
 * @brief 短链导航业务事件接收器
 */
public abstract class CynetiaNaviEventReceiver {

    public CynetiaNaviEventReceiver() {
        mShadow = 0;
    }

    static {
        // Same native registration as NaviEventReceiver, with errors only logged.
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
     * @param serial 串行号
     */
    public abstract void onNaviEvent(String naviEvent, int serial);

    /**
     * @brief 导航业务事件非串行回调接口
     * @param naviEvent 导航业务事件
     * @param bytes 包含的数据
     */
    public abstract void onNaviNonSerialEvent(String naviEvent, byte[] bytes);

    private long mShadow;
}
