/*
 * Callbacks from a floor widget view: a floor switch, with both floors and whether the user made
 * it, and visibility changes.
 */
package com.autonavi.bundle.uitemplate.indoor;

public interface IRedesignFloorWidgetViewListener
{

    void onFloorChanged(IFloorItemModel oldFloor, IFloorItemModel newFloor, boolean fromUser);

    void onVisibleChanged(boolean visible, boolean animated);
}
