package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes any number of arguments. Each caller decides how many and of which types.
 */
public interface Callback3 {
    void callback(@NonNull Object... objArr);
}
