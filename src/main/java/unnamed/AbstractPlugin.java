/*
 * Gives subclasses a handle method that ignores its context, request and response, so they
 * override it only when they need it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AbstractPlugin implements Plugin {

    @Override
    public void handle(@NonNull Context context,
                       @NonNull PluginRequest request,
                       @NonNull PluginResponse response) {
        // No-op by default.
    }

}
