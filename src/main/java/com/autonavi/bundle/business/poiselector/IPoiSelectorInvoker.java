package com.autonavi.bundle.business.poiselector;

import com.amap.api.services.support.PoiSelectorRequest;
import com.autonavi.wing.IBundleService;

/**
 * 对外提供入口，调起poiSelector的接口
 */
public interface IPoiSelectorInvoker extends IBundleService {

    /**
     * 调起poi选择器
     * @param param 入参参数
     */
    void startPoiSelector(PoiSelectorRequest param);
}
