/*
 * Hooks registered next to a button through IGpsPresenter or IGpsManager.addWidgetBinding.
 */
package com.autonavi.map.suspend.refactor.gps;

/**
 * GPS按钮点击后相关流程的回调，分别在三个时机被回调
 */
public interface IGPSClickProcessListener {
    void onClickBefore();

    void onClickDoing();

    void onClickEnd();
}
