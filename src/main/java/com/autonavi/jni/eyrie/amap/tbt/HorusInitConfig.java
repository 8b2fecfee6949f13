package com.autonavi.jni.eyrie.amap.tbt;

import com.autonavi.jni.eyrie.amap.database.IDBService;

/**
 * @brief 初始化配置
 */

public class HorusInitConfig {
    /**
     * 数据库服务
     */
    public IDBService dbService;

    /**
     * 云服务的配置参数
     */
    public CloudResInitParam cloudResInitParam;

    /**
     * 储存key、value即可的业务数据
     */
    public IStorage storage;

    /**
     * 设备ID
     */
    public String deviceID;

    /**
     * 用户配置代码
     */
    public String userCode;

    /**
     * 获取TTS文件，托管给上层去做，主要用于自定义TTS
     */
    public ITTSResource ttsResource;
}
