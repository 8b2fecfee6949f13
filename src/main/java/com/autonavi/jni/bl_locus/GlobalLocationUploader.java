/*
 * Keeps a table of extra-info getters on the Java side and forwards upload registrations, triggers
 * and forced uploads to native methods. registerUploadLocation fills the table under locType, and
 * getExtraJni turns a key back into the getter's string. The single instance comes from
 * getInstance. Its constructor first asks the module service to require a module, so that request
 * runs before any native method can be reached through the instance.
 */
package com.autonavi.jni.bl_locus;

import android.util.SparseArray;

import com.amap.AppInterfaces;

/**
 * Method:GlobalLocationUploader
 * Description: 全局上传轨迹事件的设置类
 * 上报描述：注册周期性触发的事件或者事件触发的事件，这种注册几乎一经注册几乎不会再取消
 * C3上传某条轨迹的方式：1、按条件组合去上传，2、核心轨迹会按类型组合去上传(前台轨迹和后台轨迹不能再一次会话里面同时上传，需要区分开上传）
 */
public class GlobalLocationUploader {

    /**
     * Maps an int key to the getter whose text is returned by getExtraJni. SparseArray keeps one
     * entry per key, so a later put under the same key replaces the earlier getter.
     */
    private SparseArray<IUploadLocationExtraInfoGetter> mExtarProvider = new SparseArray<>();

    private GlobalLocationUploader() {
        AppInterfaces.getModuleService().require(15, 36);
    }

    public static class SingletonHolder {
        /**
         * Built the first time SingletonHolder is touched, which the JVM does once under its
         * class-initialization lock.
         */
        public static GlobalLocationUploader instance = new GlobalLocationUploader();

        private SingletonHolder() {}
    }

    /**
     * 注册一项周期性采样，并生成轨迹供上传的事件
     *
     * @param locType         8位的注册事件类型，同时作为扩展属性对象的索引
     * @param locFreq         采样频率
     * @param provider        扩展属性对象
     * @param requireWifiOnly 是否必须用Wifi定位才能出发此事件
     * @param removeBLLoc     是否移除网络定位轨迹
     */
    public void registerUploadLocation(int locType, int locFreq, IUploadLocationExtraInfoGetter provider, int providerId, boolean requireWifiOnly, boolean removeBLLoc) {
        // Stored before the native registration, so a getter is already in place for this key. A
        // null provider is stored too and later yields an empty string.
        mExtarProvider.put(locType, provider);
        registerUploadLocationJni(locType, locFreq, providerId, requireWifiOnly, removeBLLoc);
    }

    /**
     * 注册触发性的事件
     */
    public void triggerEvent(int locEvent, String extraData) {
        trigger(locEvent, extraData);
    }

    /**
     * 注销采样并且上传事件
     */
    public void unregisterUploadLocation(int providerId) {
        // Removes whatever getter is stored under the key providerId, then unregisters on the
        // native side.
        mExtarProvider.remove(providerId);
        unregisterUploadLocationJni(providerId);
    }

    /**
     * 强制上传某一种采样的集合Locus
     *
     * @param forceLocationRegionType 8位集合区分Tag
     */
    public void forceUploadLocation(int forceLocationRegionType, String extraData) {
        forceUploadLocationJni(forceLocationRegionType, extraData);
    }

    private native void registerUploadLocationJni(int registerEventType, int locationFrequencyDef, int providerId, boolean onlyWifi, boolean noBLLoc);

    private native void unregisterUploadLocationJni(int forceLocationRegionType);

    private native void trigger(int locusEventType, String extraData);

    private native void forceUploadLocationJni(int forceLocationRegionType, String extraData);

    /**
     * 真实的调用轨迹提供实现的方法
     */
    private String getExtraJni(int locProviderType) {
        IUploadLocationExtraInfoGetter getter = mExtarProvider.get(locProviderType);
        // With no getter for the key, for example a type that was never registered, the result is
        // "" rather than null.
        return (getter != null) ? getter.getExtra() : "";
    }

    /**
     * @brief 获取GlobalLocationUploader实例
     */

    public static GlobalLocationUploader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 上传采样方式的转换，传入的是一个周期时间
     */
    public enum LocationFrequencyDef {
        /**
         * Each constant holds its period in seconds, doubling from 2 up to 2048.
         * registerUploadLocation takes the frequency as a plain int.
         */
        Once_Pre_2_Second(2),
        Once_Pre_4_Second(4),
        Once_Pre_8_Second(8),
        Once_Pre_16_Second(16),
        Once_Pre_32_Second(32),
        Once_Pre_64_Second(64),
        Once_Pre_128_Second(128),
        Once_Pre_256_Second(256),
        Once_Pre_512_Second(512),
        Once_Pre_1024_Second(1024),
        Once_Pre_2048_Second(2048);

        private int value;

        private LocationFrequencyDef(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * 事件触发型上传轨迹的事件类型
     */
    public enum LocusEventType {
        /**
         * Codes 0 to 3 as returned by value(). triggerEvent takes the event as a plain int.
         */
        LocusEventTypeDefault(0),
        LocusEventTypeLeaveRegion(1),
        LocusEventTypeForeground(2),
        LocusEventTypeBackground(3);

        private int value;

        private LocusEventType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
