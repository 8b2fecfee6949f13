/*
 * Process-wide singleton that fronts one floating window: show makes it only for an Activity
 * context and shows it when not yet attached, dismiss destroys and forgets it, and load and resize
 * are passed on only while a window exists, doing nothing otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Holds at most one AppFloatingWindow, created lazily on the first show.
 */
public class PopupManager {

    public AppFloatingWindow INSTANCE_VIEW;

    /**
     * The JVM creates INSTANCE when Holder is first used, so the singleton is built lazily and
     * only once.
     */
    public static class Holder {
        public static final PopupManager INSTANCE = new PopupManager();

        public static PopupManager getInstance() {
            return INSTANCE;
        }
    }

    public static PopupManager getInstance() {
        return Holder.getInstance();
    }

    public void show(Context context, String tag) {
        // Any other context, such as an application or service context, makes show return without
        // creating a window.
        if (!(context instanceof Activity)) return;
        if (INSTANCE_VIEW == null) {
            // The tag is used only on creation; later calls with another tag reuse the existing
            // window.
            INSTANCE_VIEW = new AppFloatingWindow(context, tag);
        }
        // Stops repeated show calls from showing an already attached window a second time.
        if (!INSTANCE_VIEW.isAttached()) {
            INSTANCE_VIEW.showFromConfig();
        }
    }

    public void dismiss() {
        if (INSTANCE_VIEW != null) {
            // Destroys the view and clears the reference, so the next show creates a new
            // AppFloatingWindow.
            INSTANCE_VIEW.destroy();
            INSTANCE_VIEW = null;
        }
    }

    public void load(String url) {
        if (INSTANCE_VIEW != null) {
            INSTANCE_VIEW.load(url);
        }
    }

    public void resize(int widthRatio, int heightRatio) {
        if (INSTANCE_VIEW != null) {
            INSTANCE_VIEW.resize(widthRatio, heightRatio);
        }
    }

    public boolean isShowing() {
        return INSTANCE_VIEW != null ? INSTANCE_VIEW.isAttached() : false;
    }

}
