package com.autonavi.map.poi;

/**
 * The container at the bottom of a map page that shows the tip of the selected point.
 */
public interface ITipContainer {
}
