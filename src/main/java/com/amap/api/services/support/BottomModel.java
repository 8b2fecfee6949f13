/*
 * A value type with no fields of its own: every instance equals every other BottomModel, all
 * instances share one hash code, and toString always yields the same text built from null and zero
 * values.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class BottomModel implements Cloneable {
    @Override
    @NonNull
    public final Object clone() throws CloneNotSupportedException {
        BottomModel cloned = null;
        try {
            // Object.clone only throws for classes that do not implement Cloneable, and this one
            // does, so the catch branch does not run.
            cloned = (BottomModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BottomModel)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(null, 0, null, null);
    }

    @Override
    public final String toString() {
        return "BottomModel{type='" + null + '\'' + ", lineResId=" + 0 + ", text='" + null + '\'' + ", color=" + null + '}';
    }
}
