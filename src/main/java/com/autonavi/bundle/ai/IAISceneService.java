/*
 * A bundle service for per-scene enabled state keyed by scene id. addSceneStatusChangeListener
 * returns an int id, and removeSceneStatusChangeListener takes that id.
 */
package com.autonavi.bundle.ai;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface IAISceneService extends IBundleService, ISingletonService {
    int addSceneStatusChangeListener(String sceneId, SceneStatusChangeListener sceneStatusChangeListener);

    boolean isSceneEnable(String sceneId);

    boolean removeSceneStatusChangeListener(int listenerId);
}
