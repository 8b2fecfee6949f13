/*
 * Callback contract that passes back any number of untyped results as varargs.
 */
package com.valdevia.android.alert.api;

public interface IAlertCommonCallback {

    void callback(Object... objs);
}
