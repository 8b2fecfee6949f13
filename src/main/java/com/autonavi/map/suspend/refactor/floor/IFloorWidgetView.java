package com.autonavi.map.suspend.refactor.floor;

import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.amap.api.services.a.MapIndoorFloor;

/**
 * 室内楼层展示控件接口
 *
 */
public interface IFloorWidgetView {

    /**
     * Callback from the widget to whatever hosts it, letting the host decide visibility from the
     * space it has.
     */
    interface IContainer {

            /**
             * @return true if it doesn't have the widget's height
             */
            boolean invisibleWhenSmallerThanDesiredHeight();

            /**
             * Takes a View visibility constant; the host may still hide the widget when too little
             * height is available.
             */
            void setDesireVisibilty(int visibility);
        }

    /**
     * @param adapter the new adapter
     */
    void setAdapter(BaseFloorAdapter adapter);

    void setLabel(String label);

    String getLabel();

    String getBuildingName();

    String getBuildingPoiId();

    String getBuildingType();

    /**
     * 获取当前楼层
     */
    String getBuildingFloor();

    void setBuildingType(String buildingType);

    void setBuildingName(String buildingName);

    void setBuildingPoiId(String buildingPoiId);

    /**
     * 设置当前楼层
     */
    void setBuildingFloor(String buildingFloor);

    /**
     * 设置当前显示的楼层（按照索引）
     */
    void setCurrentValue(int index, boolean isScroll);

    /**
     * Selects the floor whose display name matches, in contrast to the index and floor-code
     * overloads.
     */
    void setCurrentValueByFloorName(String floorName);

    void setCurrentValue(String currentFloor);

    /**
     * 获取当前显示的楼层（回传代号、楼层名称）
     */
    MapIndoorFloor getCurrentMapIndoorFloor();

    /**
     * 根据楼层代号获取楼层信息
     */
    MapIndoorFloor getMapIndoorFloorByFloorNum(int floorNum);

    /**
     * 根据楼层索引获取楼层信息
     */
    MapIndoorFloor getMapIndoorFloorByIndex(int currentItem);

    /**
     * 获取楼层字符串
     */
    String getTextItem(int index);

    /**
     * 获取楼层size
     */
    int getVisibleItems();

    /**
     * 设置楼层size
     */
    void setVisibleItems(int desiredVisibleItems);

    /**
     * 设置当前定位楼层
     */
    void setCurrentLocationFloor(String floor);

    /**
     * Returns the floor last given to setCurrentLocationFloor, used to mark where the user is
     * located.
     */
    String getCurrentLocationFloor();

    /**
     * 是否是第一个楼层
     */
    boolean isFirstItem();

    /**
     * 是否是最后一个楼层
     */
    boolean isLastItem();

    /**
     * Scrolling listeners hear start and finish of a scroll; changing listeners hear the resulting
     * floor change.
     */
    void addScrollingListener(FloorScrollListener listener);

    void removeScrollingListener(FloorScrollListener listener);

    /**
     * 添加楼层切换回调
     */
    void addChangingListener(FloorChangedListener listener);

    /**
     * 移除楼层切换回调
     */
    void removeChangingListener(FloorChangedListener listener);

    /**
     * Scrolls the wheel
     *
     * @param delta    the scrolling value
     * @param duration the duration
     */
    void scroll(final int delta, final int duration);

    /**
     * 是否循环滚动
     *
     * @return true if the wheel is cyclic
     */
    boolean isCyclic();

    /**
     * 设置是否循环滚动
     */
    void setCyclic(boolean isCyclic);

    /**
     * Returns the adapter last passed to setAdapter, which supplies the floor entries shown.
     */
    BaseFloorAdapter getAdapter();

    boolean onTouchEvent(MotionEvent event);

    void requestLayout();

    /**
     * Sets the drawing interpolator
     */
    void setInterpolator(Interpolator interpolator);

    /**
     * Set the lastDay
     */
    void setLastDay();

    /**
     * The container is consulted for height-dependent visibility; see IContainer.
     */
    void setContainer(IContainer container);

}
