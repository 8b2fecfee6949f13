package com.autonavi.jni.ajx3.feature;

/**
 * Java peer of the engine's feature switches.
 */
public class FeatureCenter {

    public static native boolean getFeatureState(String feature);
}
