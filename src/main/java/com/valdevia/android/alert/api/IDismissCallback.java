/*
 * Single-method handle that listeners call to close the dialog that invoked them.
 */
package com.valdevia.android.alert.api;

public interface IDismissCallback {

    void dismiss();
}
