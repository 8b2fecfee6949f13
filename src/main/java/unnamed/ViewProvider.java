package unnamed;

import android.view.ViewGroup;

/**
 * findViewById returns a ViewGroup, so the matched view must be one.
 */
public interface ViewProvider {
    ViewGroup getView();

    ViewGroup findViewById(int id);
}
