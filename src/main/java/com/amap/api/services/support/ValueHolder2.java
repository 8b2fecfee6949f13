package com.amap.api.services.support;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueHolder2<T> {
    public final Pair2<T> entry = new Pair2<>();
    @Nullable
    public T value = null;

    public ValueHolder2() {
    }

    @Nullable
    public T readValue(Pair2<T> pair) {
        return this.value;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final Object put(Object first, Object second) {
        Pair2<T> pair = this.entry;
        pair.first = first;
        pair.second = second;
        return readValue(pair);
    }

    public ValueHolder2(@Nullable HeldValue initialValue) {
        this.value = (T) initialValue;
    }
}
