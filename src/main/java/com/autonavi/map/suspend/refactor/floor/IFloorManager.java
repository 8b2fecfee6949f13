/*
 * Floor-control manager contract that extends the floor widget controller and three suspend-event
 * listeners, so a single implementation receives floor state updates, view resets and indoor
 * building activation. It gets a host through init and a parent container for the floor view. It
 * keeps a current indoor building and a last one, and FloorWidgetChangedListener instances can be
 * added to it and removed from it. The current floor can be set by list position, by floor name,
 * or through an active building id together with a floor number.
 */
package com.autonavi.map.suspend.refactor.floor;

import android.view.ViewGroup;

import com.amap.api.services.a.MapIndoorFloor;
import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

public interface IFloorManager extends IFloorWidgetController,
        ISuspendEventController.OnFloorStateUpdateListener,
        ISuspendEventController.OnResetViewStateListener,
        ISuspendEventController.OnIndoorBuildingActiveListenr {

    /**
     * Takes the suspend manager host that the implementation works with.
     */
    void init(ISuspendManagerHost host);

    /**
     * 设置 楼层view 容器
     *
     * @param viewGroup
     */
    void setFloorWidgetParent(ViewGroup viewGroup);

    void addFloorWidgetChangedListener(FloorWidgetChangedListener floorChangedListener);

    void removeFloorWidgetChangedListener(FloorWidgetChangedListener floorChangedListener);

    /**
     * 室内建筑物
     */
    IndoorBuilding getIndoorBuilding();

    /**
     * 设置当前选择的室内楼层
     *
     * @param floorNum
     * @param curFloor
     */
    void setIndoorBuildingToBeActive(String id, int floorNum, String curFloor);


    void setTipPosition(boolean isTaxi);
    /**
     * 设置室内当前楼层
     *
     * @param curFloor
     */
    void setIndoorCurrentFloor(String curFloor);
    /**
     * 设置楼层控件 透明度
     *
     * @param alpha
     */
    void setFloorWidgetAlpha(float alpha);

    /**
     * 更新楼层显隐
     */
    void updateFloorWidgetVisibility();

    /**
     * 获取 最后一个室内道路
     *
     * @return LastIndoorBuilding
     */
    IndoorBuilding getLastIndoorBuilding();

    /**
     * 更新  最后一个室内道路
     *
     * @param poiid
     * @param firstFloorNum
     * @param indoor
     */
    void setLastIndoorBuildingCurrentFloor(String poiid, int firstFloorNum, boolean indoor);

    /**
     * Overload of the floor-number version above that takes a standard floor name instead of a
     * first floor number.
     */
    void setLastIndoorBuildingCurrentFloor(String poiid, String standardFloorname, boolean indoor);

    /**
     * 罗盘paint 时 更新楼层位置参数
     */

    void updateStateWhenCompassPaint();

    /**
     * 去除楼层所toast、title
     */
    void removeFloorWidgetLayoutWithGuildTip();

    String getCurOrLastPoiid();

    /**
     *
     * @param visibility --指定 楼层控件 visibility
     */
    void updateFloorWidgetVisibility(boolean visibility);

    //-IFloorWidgetController---------------------------
    /**
     * 楼层控件 visibility
     */
    boolean isFloorWidgetVisible();
    /**
     * 是否显示楼层控件
     */
    boolean isShowFloorWidget();
    boolean isIndoor();

    MapIndoorFloor getCurrentMapIndoorFloor();

    /**
     * 根据楼层序号获取楼层序号信息
     *
     * @param floorIndex 楼层序号
     * @return 楼层序号信息
     */
    MapIndoorFloor getMapIndoorFloorByFloorNum(int floorIndex);

    /**
     * 根据楼层名称设置当前楼层
     *
     * @param floorName 楼层名称
     */
    void setCurrentValueByFloorName(String floorName);

    /**
     * Sets the current floor by its list position, unlike setCurrentValueByFloorName, which
     * matches a floor name.
     */
    void setCurrentValue(int position);

    /**
     * Declared again from the suspend-event listener interfaces, so the activation, active-check
     * and reset callbacks are part of this contract.
     */
    @Override
    void indoorBuildingActivity(IndoorBuilding building);

    @Override
    boolean onIndoorBuildingActive(IndoorBuilding building);

    @Override
    void onResetViewState();

}
