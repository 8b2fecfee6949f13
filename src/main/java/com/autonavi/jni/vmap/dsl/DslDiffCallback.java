package com.autonavi.jni.vmap.dsl;

/**
 * Told of the engine's DSL state changes and widget resets.
 */
public interface DslDiffCallback {
    void onDiffChange(String lastState, String diffState);

    void onResetWidget(String themeName);
}
