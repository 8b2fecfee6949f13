package com.airbnb.lottie.lite.model.content;

/**
 * Kind of a gradient: in the file, 1 is linear and 2 radial.
 */
public enum GradientType {
    LINEAR, RADIAL;

    public static GradientType forValue(int value) {
        return value == 2 ? RADIAL : LINEAR;
    }
}
