package com.amap.api.services.support;

/**
 * Message sent over the car link; its value is the command code.
 */
public abstract class IntValueHolder {
    public int value;
}
