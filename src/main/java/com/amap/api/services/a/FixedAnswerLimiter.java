/*
 * UseLimiter whose d() always returns the boolean fixed at construction.
 */
package com.amap.api.services.a;

public final class FixedAnswerLimiter extends UseLimiter {

    public final boolean value;

    public FixedAnswerLimiter(boolean value) {
        this.value = value;
    }

    @Override
    public boolean d() {
        return value;
    }
}
