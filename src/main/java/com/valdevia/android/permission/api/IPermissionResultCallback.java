/*
 * Callback interface whose single method receives a PermissionResult object.
 */
package com.valdevia.android.permission.api;

public interface IPermissionResultCallback {
    void onResult(PermissionResult callback);
}
