package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Views inflated ahead of use, by layout id, and the shared asynchronous inflater that makes the
 * others. A cached view is handed out once.
 */
public final class ViewCache {
    /** Created on first use by the first view that needs it. */
    public static AsyncViewInflater inflater;

    public static final SparseArray<View> cachedViews = new SparseArray<>();

    private ViewCache() {
    }

    /** Gets the inflated view. */
    public interface InflateCallback {
        void onInflated(View view);
    }

    /** Hands the asynchronous inflater's result to an InflateCallback. */
    public static final class CallbackWrapper implements unnamed.InflateCallback {
        private final InflateCallback callback;

        public CallbackWrapper(InflateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onInflateFinished(View view, int resid, ViewGroup parent) {
            callback.onInflated(view);
        }
    }
}
