/*
 * Varargs callback given to silentDownload to report its results.
 */
package com.valdevia.android.upgrade.api.inter;

public interface IUpgradeFunctionCallback {
    void callback(Object...data);
}
