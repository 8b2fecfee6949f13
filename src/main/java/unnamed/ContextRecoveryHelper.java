package unnamed;

import android.content.Context;

/**
 * Lets go of the context the face flow holds once the flow has lost it (error Z1040).
 */
public class ContextRecoveryHelper {

    public static void handleContextRelease(Context appContext) {
        FaceVerifyManager manager = FaceVerifyManager.getInstance();
        if (manager.contextRef != null) {
            manager.contextRef.clear();
        }
    }
}
