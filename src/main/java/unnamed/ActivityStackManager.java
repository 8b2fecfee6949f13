package unnamed;

import android.content.res.Configuration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The page stack of the main activity's page host, seen from anywhere: the pages in it, the one on
 * top, and the class on top. Empty while no host exists.
 */
public final class ActivityStackManager {
    private ActivityStackManager() {
    }

    public static List<PageEntry> getPageEntries() {
        PageHost host = PageRegistry.getContainer();
        List<PageEntry> entries = host == null ? null : host.getPageStack().getPageStack();
        return entries == null ? new ArrayList<PageEntry>() : entries;
    }

    /** The page of the entry at index i, bottom first; null outside the stack. */
    @Nullable
    public static PageView getPageAt(int i) {
        List<PageEntry> entries = getPageEntries();
        if (i < 0 || i >= entries.size()) {
            return null;
        }
        PageEntry entry = entries.get(i);
        return entry instanceof PageContextHolder ? ((PageContextHolder) entry).getPageContext() : null;
    }

    @Nullable
    public static PageView getCurrentPage() {
        return getPageAt(getPageEntries().size() - 1);
    }

    @Nullable
    public static Class<?> getTopActivityClass() {
        PageHost host = PageRegistry.getContainer();
        return host == null ? null : host.getPageStack().getPageClass();
    }

    public static void onConfigurationChanged(Configuration configuration) {
        PageHost host = PageRegistry.getContainer();
        if (host != null) {
            host.onConfigurationChanged(configuration);
        }
    }
}
