/*
 * Declares one callback that asks an implementer to repaint the compass.
 */
package com.autonavi.map.suspend.refactor.compass;

public interface CompassEventListener {
    void paintCompass();
}
