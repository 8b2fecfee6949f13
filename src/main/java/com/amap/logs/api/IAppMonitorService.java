package com.amap.logs.api;

import java.util.Map;

/**
 * 类说明： AppMonitor模块实现接口
 */
public interface IAppMonitorService {

    /**
     * appmonitor 统计接口
     *
     * @param moduleId        自定义参数 ，模块来区分
     * @param pointId         自定义参数 ，点位来区分
     * @param dimensionValues 自定义维度值
     * @param measureValues   自定义度量值
     */
     void recordMonitorEvent(String moduleId, String pointId, Map<String, String> dimensionValues,
                                   Map<String, String> measureValues);
}
