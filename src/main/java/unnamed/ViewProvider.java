package unnamed;

import android.view.ViewGroup;

/**
 * getLayer returns the layer with the given id, a ViewGroup.
 */
public interface ViewProvider {
    ViewGroup getView();

    ViewGroup getLayer(int id);
}
