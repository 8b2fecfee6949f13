package unnamed;

import android.view.View;

/**
 * Hears a page being slid in: its progress in a direction, and the end of the slide with the page
 * that is now shown.
 */
public interface PageSlideListener {
    void onPageUpdate(int direction, float progress, View newPage);

    void onPageSlideEnd(int direction, View newPage);
}
