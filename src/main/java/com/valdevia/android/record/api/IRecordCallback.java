/*
 * Untyped callback taking any number of Object arguments in a caller-defined order.
 */
package com.valdevia.android.record.api;

public interface IRecordCallback {
    public void callback(Object... objects);
}
