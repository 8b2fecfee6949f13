/*
 * An immutable pair of two strings, stored in constructor order as a and b.
 */
package com.amap.api.services.a;

public final class vm {
    public final String a;
    public final String b;

    public vm(final String first, final String second) {
        this.a = first;
        this.b = second;
    }
}
