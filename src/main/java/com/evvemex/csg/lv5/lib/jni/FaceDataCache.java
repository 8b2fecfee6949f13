package com.evvemex.csg.lv5.lib.jni;

import com.evvemex.csg.lv5.sdk.kas.encoder.TimeStampInfo;

/**
 * All methods are static synchronized and lock on FaceDataCache.class. Calls for different camera
 * ids therefore still run one at a time.
 */
public class FaceDataCache {

    /**
     * 存数据
     * @param cameraId 摄像头id
     * @param size   nv21数据长度
     * @param timeStamp 时间戳
     * @param data nv21数据
     */
    public static native synchronized void setNV21Data(int cameraId, int size, long timeStamp, byte[] data);

    /**
     * 取数据
     * @param timeStampInfo 时间戳
     * @param data 要获取的nv21数据
     * @return nv21数据长度
     */
    public static native synchronized int getNV21Data(int cameraId, TimeStampInfo timeStampInfo, byte[] data);

    /**
     * 清除缓冲区
     */
    public static native synchronized void clearNV21CacheSize(int cameraId);

    /**
     * 获取大小
     */
    public static native synchronized long getNV21CacheSize(int cameraId);


    /**
     * 拷贝动作数据
     */
    public static native synchronized int copyActionData();

    /**
     * 根据动作index和index获取图片nv21数据
     */
    public static native synchronized byte[] getActionStepImageBest(int index, int step);

}
