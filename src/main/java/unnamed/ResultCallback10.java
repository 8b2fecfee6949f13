/*
 * Callback that receives its result as a variable list of values.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback10 {
    void callback(@NonNull Object... args);
}
