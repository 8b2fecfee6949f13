/*
 * Deprecated hook that is given a context, the Glide instance and its registry.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyLoader {
    void load(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
