/*
 * Receives the map angle and the camera angle when the compass angle changes.
 */
package com.autonavi.map.suspend.refactor.compass;

public interface IMapCompassAngleListener {
    void onCompassAngleChanged(float mapAngle, float cameraAngle);
}
