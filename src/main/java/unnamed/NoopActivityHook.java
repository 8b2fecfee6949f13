/*
 * An ActivityMonitor that ignores every activity passed to it.
 */
package unnamed;

import android.app.Activity;

public final class NoopActivityHook implements ActivityMonitor {
    @Override
    public void onActivity(Activity activity) {
    }
}
