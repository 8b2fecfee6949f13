package unnamed;

import android.content.Intent;

/**
 * The intent flag the settings pages are opened with: they start in a task of their own.
 */
public final class FlagConstants {
    public static final int FLAG_VALUE = Intent.FLAG_ACTIVITY_NEW_TASK;

    private FlagConstants() {
    }
}
