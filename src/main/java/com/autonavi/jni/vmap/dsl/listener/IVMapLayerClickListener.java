package com.autonavi.jni.vmap.dsl.listener;

import com.autonavi.jni.vmap.dsl.VMapLayerClickParam;

/**
 * Told when an item of a map layer is clicked.
 */
public interface IVMapLayerClickListener extends IVMapEventListener {
    void onVMapLayerClick(VMapLayerClickParam param);
}
