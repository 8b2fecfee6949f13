/*
 * Maps action strings to the page classes that open for them. The static initializer fills the map
 * once, when the class loads, and a lookup by action key then returns the page class to launch.
 */
package unnamed;

import com.valdevia.photograph.LaunchCameraAndGalleryPage;
import com.valdevia.photograph.LaunchOnlyCameraPage;
import com.valdevia.photograph.LaunchOnlyGalleryPage;
import com.valdevia.webivew.page.WebViewPage;

import java.util.HashMap;
import java.util.Map;

public final class ActionRouteRegistry implements NativeExtension {

    /**
     * The map is public and mutable, so entries put elsewhere change routing. Putting an existing
     * key replaces its class, and an unknown key gets null from get.
     */
    public static final Map<String, Class<?>> routes = new HashMap<>();

    static {

        routes.put("amap.basemap.action.photo_select_gallery", LaunchOnlyGalleryPage.class);
        routes.put("amap.basemap.action.photo_select_camera", LaunchOnlyCameraPage.class);
        routes.put("amap.common.action.webview", WebViewPage.class);
        routes.put("amap.basemap.action.photo_select_camera_gallery", LaunchCameraAndGalleryPage.class);
    }
}
