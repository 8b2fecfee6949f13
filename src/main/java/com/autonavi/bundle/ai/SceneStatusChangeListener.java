/*
 * Receives a scene's new enabled state after it changes.
 */
package com.autonavi.bundle.ai;

public interface SceneStatusChangeListener {
    void onChange(boolean enabled);
}
