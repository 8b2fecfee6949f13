/*
 * Applies each visible PathTrim to a Path, walking the list from its last entry to its first and
 * skipping null or hidden entries.
 */
package com.amap.api.services.support;

import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList<PathTrim> layers = new ArrayList<>();

    public final void drawLayers(Path path) {
        for (int size = this.layers.size() - 1; size >= 0; size--) {
            PathTrim layerItem2 = this.layers.get(size);
            if (layerItem2 != null) {
                if (!layerItem2.hidden) {
                    // offsetX and offsetY are divided by 100 and rotation by 360, so values of 25,
                    // 75 and 90 are passed as 0.25, 0.75 and 0.25.
                    AnimationConstants.trimPath(path, layerItem2.offsetX.getValue() / 100.0f, layerItem2.offsetY.getValue() / 100.0f, layerItem2.rotation.getValue() / 360.0f);
                }
            }
        }
    }
}
