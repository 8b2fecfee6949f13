/*
 * Static facade that forwards page session and listener registration to ComponentRegistry, and
 * keeps the current PageHost only through a weak reference so the registry does not keep it alive.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class PageRegistry {

    public static WeakReference<PageHost> containerRef;

    /**
     * A null argument is ignored, so any previously set container stays in place.
     */
    public static void setContainer(@Nullable PageHost container) {
        if (container != null) {
            containerRef = new WeakReference<>(container);
        }
    }

    public static void addPage(PageView pageView) {
        ComponentRegistry.removeListener(pageView);
    }

    @Deprecated
    @Nullable
    public static PageView getPageCallback() {
        return ComponentRegistry.getCurrentSession();
    }

    @Nullable
    public static PageHost getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    public static void removePage(PageView pageView) {
        ComponentRegistry.removeSession(pageView);
    }

    public static void addActivityListener(PageView pageView, ActivityListener listener) {
        ComponentRegistry.addListener(pageView, listener);
    }

    public static void addCoverListener(PageView page, PageVisibilityListener listener) {
        ComponentRegistry.addSession(page, listener);
    }
}
