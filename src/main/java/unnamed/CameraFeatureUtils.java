/*
 * Checks whether the device advertises a camera flash by scanning the system feature list.
 */
package unnamed;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

public class CameraFeatureUtils
{
    // Reports true when the system lists the camera flash feature
    public static boolean hasCameraFlash(PackageManager packageManager)
    {
        // A null package manager, a null feature array or an empty one all yield false.
        if (packageManager != null)
        {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null && features.length > 0)
            {
                for (FeatureInfo info : features)
                    if (info != null && "android.hardware.camera.flash".equals(info.name))
                        return true;
            }
        }
        return false;
    }
}
