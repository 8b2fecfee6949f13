package com.autonavi.minimap.alc.model;

/**
 * What made the ALC logs be uploaded: the app's launch or its coming to the foreground.
 */
public enum ALCTriggerType {
    appLaunch(0),
    appEnterForeground(1);

    private final int value;

    ALCTriggerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
