/*
 * Callback told when a view has been inflated. It receives the view, its layout resource id and
 * the parent, which may be null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewInflateListener {
    void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent);
}
