package com.amap.api.services.a;

/**
 * Holds a fixed boolean that d always reports.
 */
public final class sz extends UseLimiter {

    public final boolean value;

    public sz(boolean value) {
        this.value = value;
    }

    @Override
    public boolean d() {
        return value;
    }
}
