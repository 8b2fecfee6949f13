/*
 * Holds two public 66-character arrays, each filled once in the static initializer from a literal
 * of that length.
 */
package com.amap.api.services.support;

public final class PluginRecordCipherTables {

    public static final char[] a = new char[66];

    public static final char[] b = new char[66];

    static {
        "9O7M5 K3I1G:ZiXgVedcRQEu.CsrzyxwklP8N6L4J2H0jYhWfUTS,bavDtBAqponmF".getChars(0, 66, a, 0);
        "F0n2p4A6t8v1b3T5M7hY lEwRczrsC:ZijmHoJqLB,NDGaISK.UfWO9ukQxydeVgXP".getChars(0, 66, b, 0);
    }
}
