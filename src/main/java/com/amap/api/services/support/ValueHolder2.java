package com.amap.api.services.support;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * put writes both arguments into one shared pair and returns readValue's result. By default,
 * readValue ignores the pair and returns the held value.
 */
public class ValueHolder2<T> {
    /**
     * One instance is reused by every put, so each call overwrites the previous arguments.
     */
    public final CallbackArgPair<T> entry = new CallbackArgPair<>();
    @Nullable
    public T value = null;

    public ValueHolder2() {
    }

    @Nullable
    public T readValue(CallbackArgPair<T> pair) {
        return this.value;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final Object put(Object first, Object second) {
        CallbackArgPair<T> pair = this.entry;
        pair.first = first;
        pair.second = second;
        return readValue(pair);
    }

    public ValueHolder2(@Nullable HeldValue initialValue) {
        // Unchecked cast of the argument to T.
        this.value = (T) initialValue;
    }
}
