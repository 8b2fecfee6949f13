/*
 * Deprecated callback that receives a non-null context and ImageLoaderBuilder when onPrepare is
 * invoked.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface PrepareListener {
    void onPrepare(@NonNull Context context, @NonNull ImageLoaderBuilder callback);
}
