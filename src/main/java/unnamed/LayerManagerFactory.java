/*
 * Maps a view type code to a layer manager for the given activity: 0 builds a splash one, 1 a main
 * one, and any other value returns null.
 */
package unnamed;

import android.app.Activity;

import com.valdevia.component.manager.layer.MainLayerManager;
import com.valdevia.component.manager.layer.SplashLayerManager;

public class LayerManagerFactory {

    public static ViewProvider createLayerManager(Activity activity, int viewType) {
        if (viewType == 0) {
            return new SplashLayerManager(activity);
        } else
            if (viewType == 1) {
                return new MainLayerManager(activity);
            }

        return null;
    }

}
