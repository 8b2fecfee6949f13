/*
 * Callback invoked with a Context once one is ready for use.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback {
    void onContextReady(Context context);
}
