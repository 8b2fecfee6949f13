package unnamed;

import com.dalberen.securitydefence.delegate.INetworkDelegate.IModelRequestCallback;

/**
 * Hands the security model config and the model's local path to the waiting request callback.
 */
public final class ModelResponder {

    private ModelResponder() {
    }

    /** Either value may be null or empty; a null callback is ignored. */
    public static void respond(IModelRequestCallback callback, String configStr, String modelPath) {
        if (callback == null) {
            return;
        }
        callback.onResponse(configStr, modelPath);
    }
}
