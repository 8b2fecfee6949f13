package com.autonavi.map.suspend.refactor.scale;

/**
 * Owns the scale line view of the map.
 */
public interface IScaleManager {
    IScaleView getScaleView();
}
