package com.autonavi.bundle.business.poiselector;

/**
 * 调起poiSelector的返回结果
 */
public interface IPoiSelectorResult {

    /**
     *
     * @param resultCode 返回结果code码
     * @param result poi数据
     */
    void onPoiSelectorResult(int resultCode, String result);
}
