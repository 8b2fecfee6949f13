/*
 * Map pages implement this to receive a map-recoverable flag.
 */
package com.autonavi.bundle.pageframework.vmap;

public interface IRecoverableMapPage {
    void setMapRecoverable(boolean z);
}
