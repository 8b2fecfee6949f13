/*
 * Contract for a controller that keeps a group of GPS buttons in step. Buttons are added and
 * removed, and listeners are told of state changes and clicks. The controller tracks the current
 * and last state, GPS on or off, and the follow and center-lock flags. It also receives the
 * reset-view-state event from the suspend event controller, and init hands it the suspend manager
 * host.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.view.View;

import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

/**
 * GPS按钮的控制器
 */
public interface IGPSBtnController extends ISuspendEventController.OnResetViewStateListener {
    /**
     * 添加一个按钮
     * @param btn IGPSButton对象
     */
    void addWidget(IGPSButton btn);

    /**
     * 删除一个按钮
     * @param btn IGPSButton对象
     */
    void removeWidget(IGPSButton btn);

    int getBtnSerialType();

    void setBtnSerialType(@IGPSButton.SerialType int btnType);

    void init(ISuspendManagerHost suspendManagerHost);

    void addListener(IGPSBtnListener listener);

    void removeListener(IGPSBtnListener listener);

    void setVisibility(int visibility);

    @IGPSButton.State
    int getLastState();

    /**
     * 模拟点击按钮
     */
    void simulateClick();

    /**
     * 点击按钮逻辑，强制不进入3D
     */
    void simulateClickNo3D();

    void setGpsState(@IGPSButton.State int gpsState);

    /**
     * 获取当前按钮状态
     * @return 按钮状态
     */
    @IGPSButton.State
    int getGpsState();

    void setDSLGpsState(@IGPSButton.State int gpsState);

    void setLastFixState();

    boolean isGpsFollowed();

    void setGpsOn(boolean isOn);

    boolean isGpsON();

    boolean isGpsCenterLocked();

    boolean isGpsCenter3DLocked();

    @Override
    void onResetViewState();

    /**
     * onStateChanged receives the new state together with the one before it, and onClicked
     * receives a View.
     */
    interface IGPSBtnListener {
        void onStateChanged(@IGPSButton.State int state, @IGPSButton.State int lastState);
        void onClicked(View mapView);
    }

}
