/*
 * Holds one int array; the getter returns that same reference, not a copy.
 */
package com.amap.api.services.a;

public final class IntArrayHolder {
    public int[] values;

    public final int[] getValues() {
        return this.values;
    }
}
