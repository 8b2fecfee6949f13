package com.autonavi.bundle.uitemplate.indoor;

/**
 * The floor picker view of an indoor building, handed to the floor widget controller; it tells
 * its IRedesignFloorWidgetViewListener when the floor or its visibility changes.
 */
public interface IRedesignFloorWidgetView {
}
