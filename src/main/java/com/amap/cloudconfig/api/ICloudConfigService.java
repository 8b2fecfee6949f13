package com.amap.cloudconfig.api;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.ConfigResultCallback;

/**
 * 云控接口服务，支持添加云控监听、更新云控、获取云控信息
 */
@Keep
@KeepClassMembers
public interface ICloudConfigService {
    /**
     * 云控内容变化监听，添加监听后要及时的remove以防泄漏
     *
     * @param moduleName      监听的模块名
     * @param listener        监听的Listener
     */
    void addListener(String moduleName, ICloudConfigListener listener);

    /**
     * 云控内容变化监听，添加监听后要及时的remove以防泄漏
     * @param moduleName    监听的模块名
     * @param listener      监听的Listener
     */
    @Deprecated
    void addListener(String moduleName, ConfigResultCallback listener);

    /**
     * 快速获取一个模块的配置信息
     * @param module 获取的模块名
     * @return 返回的云控数据
     */
    String getModuleConfig(String module);

    /**
     * 同步获取一个模块的配置信息
     * @param module 获取的模块名
     * @return 返回的云控数据
     */
    String getModuleConfigSync(String module);

    /**
     * 移除监听ICloudConfigListener的变化
     * @param moduleName    监听的模块名
     * @param listener      监听的Listener
     */
    void removeListener(String moduleName, ICloudConfigListener listener);

    /**
     * 移除监听ConfigResultCallback的变化
     * @param moduleName    监听的模块名
     * @param listener      监听的Listener
     */
    @Deprecated
    void removeListener(String moduleName, ConfigResultCallback listener);

    /**
     * 上传云控统计数据
     * @param module 需要上传云控统计的模块
     */
    void uploadLog(String module);


    /**
     * 立刻更新云控模块信息
     * @param module 需要更新云控信息的模块
     */
    void updateModuleConfig(final String module);

    /**
     * 删除云控模块的缓存
     * @param module 需要删除的云控缓存模块
     */
    void removeModuleConfigCache(final String module);
}
