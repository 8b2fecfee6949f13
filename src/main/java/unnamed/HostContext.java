package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * 宿主上下文接口
 * 提供应用环境和基础信息
 */
public interface HostContext {
    /**
     * 获取目录根路径
     * @return 目录路径
     */
    String getDic();
    
    /**
     * 检查是否为调试版本
     * @return true表示调试版本
     */
    boolean isDebug();
    
    /**
     * 检查网络连接状态
     * @return true表示已连接网络
     */
    boolean isInternetConnected();
    
    /**
     * 获取应用版本号
     * @return 版本号
     */
    String getVersion();
    
    /**
     * 获取渠道标识
     * @return 渠道代码
     */
    String getChannel();
    
    /**
     * 获取当前城市编码
     * @return 城市编码
     */
    String getCityCode();
    
    /**
     * 设置城市编码
     * @param cityCode 城市编码
     */
    void setCityCode(String cityCode);
    
    /**
     * 获取设备唯一标识
     * @return 设备ID
     */
    String getDeviceId();
    
    /**
     * 设置设备ID
     * @param deviceId 设备ID
     */
    void setDeviceId(String deviceId);
    
    /**
     * 获取应用实例
     * @return Application对象
     */
    Application getApplication();
    
    /**
     * 获取当前Activity
     * @return Activity对象
     */
    Activity getActivity();
}
