package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

/**
 * Hears the redesigned floor widget: its floor changes and when it shows or hides.
 */
public interface RedesignFloorWidgetListener extends FloorWidgetChangedListener {
}
