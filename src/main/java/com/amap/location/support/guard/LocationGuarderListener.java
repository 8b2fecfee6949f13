package com.amap.location.support.guard;

/**
 * Told when the location guarder finds a new problem with location (or that it went away).
 */
public interface LocationGuarderListener {
    void onStatusChanged(LocationGuarderStatus status);
}
