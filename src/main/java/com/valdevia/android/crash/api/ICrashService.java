/*
 * Exposes a single long crash-time value to other modules.
 */
package com.valdevia.android.crash.api;

public interface ICrashService {
    long getCrashTime();
}
