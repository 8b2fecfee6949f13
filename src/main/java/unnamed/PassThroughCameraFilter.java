/*
 * CameraX filter whose filter() passes the list to CameraFilters.ANY and then returns the same
 * list it received. INSTANCE is a shared instance.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class PassThroughCameraFilter implements CameraFilter {
    public static final PassThroughCameraFilter INSTANCE = new PassThroughCameraFilter();

    @Override
    public final List filter(List cameraInfos) {
        CameraFilters.ANY.filter(cameraInfos);
        return cameraInfos;
    }
}
