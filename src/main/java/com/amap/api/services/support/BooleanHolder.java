/*
 * Wraps one public mutable boolean, set by the constructor, which callers read and change
 * directly.
 */
package com.amap.api.services.support;

/**
 * Simple mutable boolean holder.
 */
public final class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = false;
        this.enabled = enabled;
    }
}
