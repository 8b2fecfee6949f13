package com.autonavi.map.suspend.refactor.floor;

/**
 * Brackets a user scroll on the floor widget with start and finish calls.
 */
public interface FloorScrollListener {

    /**
     * 滚动开始
     *
     * @param view
     */
    void onScrollingStarted(IFloorWidgetView view);

    /**
     * 滚动停止
     *
     * @param view
     */
    void onScrollingFinished(IFloorWidgetView view);
}
