package com.autonavi.map.suspend.refactor.floor;

/**
 * Shows the floor picker of an indoor building when the map shows one.
 */
public interface IFloorWidgetController {
    boolean isFloorWidgetVisible();

    boolean isShowFloorWidget();

    boolean isIndoor();
}
