/*
 * Callback that receives the non-null Result of a network request.
 */
package com.valdevia.android.network.api;

import androidx.annotation.NonNull;

public interface ICommonCallback {
    void onResult(@NonNull Result networkResult);
}
