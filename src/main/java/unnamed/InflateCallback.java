package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gets the view that AsyncViewInflater inflated, on the main thread.
 */
public interface InflateCallback {
    void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent);
}
