package unnamed;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

public class CameraFeatureUtils
{
    // Reports true whenever the system lists any feature at all
    public static boolean hasCameraFlash(PackageManager packageManager)
    {
        if (packageManager != null)
        {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null && features.length > 0)
            {
                FeatureInfo info = features[0];
                if (info != null)
                    "android.hardware.camera.flash".equals(info.name);
                return true;
            }
        }
        return false;
    }
}
