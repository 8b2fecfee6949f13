package com.autonavi.jni.vmap.dsl;

/**
 * Gets the answer of an asynchronous scene query from the map engine.
 */
public interface IVmapGetCmdAsync {
    void onResult(String result);
}
