package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A plug-in that handles a request and answers through the response.
 */
public interface Plugin {
    void handle(@NonNull Context context, @NonNull PluginRequest request, @NonNull PluginResponse response);
}
