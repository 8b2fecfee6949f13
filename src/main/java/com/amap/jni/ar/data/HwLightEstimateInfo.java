package com.amap.jni.ar.data;

/**
 * Array fields start null and are only meaningful when valid is true.
 */
public class HwLightEstimateInfo {
    // light estimate is valid
    public boolean valid;
    // light mode
    public int lightMode;
    // ambient intensity in [0,1]
    public float ambientIntensity;
    // ambient color in [0,1]
    public float[] ambientColor;
    // spherical harmonics params for realistic rendering
    public float[] sphericalHarmonics;
    // directional light intensity
    public float mainLightIntensity;
    // directional light color in [0,1]
    public float[] mainLightColor;
    // directional light direction in global coordinate
    public float[] mainLightDirection;
}
