/*
 * Receives each detection result as a non-null string.
 */
package com.valdevia.android.cro.api.inter;

import androidx.annotation.NonNull;

public interface ICroDetectResultListener {
  void onDetectResult(@NonNull String result);
}
