/*
 * Single-method callback receiving its arguments as an Object varargs array annotated non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface VarargsCallback {
    void callback(@NonNull Object... objArr);
}
