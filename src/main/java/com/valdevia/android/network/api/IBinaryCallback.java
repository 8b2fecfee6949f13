/*
 * Callback for a binary transfer, reporting an integer status and a byte count.
 */
package com.valdevia.android.network.api;

public interface IBinaryCallback {
    void onResult(int status, int byteCount);
}
