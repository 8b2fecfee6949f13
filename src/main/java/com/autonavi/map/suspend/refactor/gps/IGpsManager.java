/*
 * Facade over GPS handling for a map screen. It binds buttons, optionally with click-stage hooks,
 * sets the button style and state, tracks attach and follow state, exposes the GPS layer and the
 * map controller, and runs location requests and simulated clicks. Many of its methods match ones
 * on IGpsMapController and IGPSBtnController, such as lock, unlock, reset to 2D and the DSL state
 * setters. init receives the suspend manager host.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

/**
 * GPS相关操作的管理
 */
public interface IGpsManager {
    /**
     * 添加按钮
     */
    void addWidgetBinding(IGPSButton button);

    /**
     * 添加按钮，同时注册按钮点击的处理逻辑
     */
    void addWidgetBinding(IGPSButton button, IGPSClickProcessListener clickProcessListener);

    /**
     * 移除按钮
     */
    void removeWidgetBinding(IGPSButton button);

    /**
     * 提供当前可用的按钮
     */
    <T extends IGPSButton> T getGpsWidget();

    /**
     * 初始化
     */
    void init(ISuspendManagerHost host);

    /**
     * 设置按钮的样式类型
     */
    void setBtnSerialType(@IGPSButton.SerialType int btnType);

    void setGpsState(@IGPSButton.State int gpsState);

    void setDSLGpsButtonState(@IGPSButton.State int gpsState);

    void setGpsAttached();

    void setGpsDetached();

    boolean isGpsAttach();

    boolean isGpsFollowed();

    boolean hasGpsWidget();

    IGpsLayer getGpsLayer();

    /**
     * 获得gps控制器
     */
    IGpsMapController getGpsController();

    /**
     * 获取按钮状态
     */
    int getBtnState();

    /**
     * 无3D状态
     */
    void unLockGpsButton();

    /**
     * 有3D状态
     */
    void lockGpsButton3D();

    /**
     * 重置按钮3D状态，设置为2D
     */
    void resetGpsBtn3DTo2D();

    void doLocation(Activity activity);

    void simulateBtnClick();

    void simulateClickNo3D();

    /**
     * Takes the click callback type declared in IGpsPresenter.
     */
    void registerButtonClick(IGpsPresenter.IGPSButtonClick callBack);

    void setAnimateToGpsLocation(boolean animate);

    boolean getAnimateToGpsLocation();

    /**
     * The listener type is declared in IGpsMapController.
     */
    void setLocationChangedListener(IGpsMapController.CommuteTipLocationChangedListener listener);

    void setIsDrawFirstFrame(boolean isDrawFirstFrame);

    void setNeedReportUserInfo(boolean isNeed);
}
