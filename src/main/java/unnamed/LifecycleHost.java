package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A host object with a context, an application context, a tag and its own alive, finish and
 * release lifecycle.
 */
public interface LifecycleHost {
    void release();
    Object getTag();
    @NonNull Context getContext();
    @NonNull Context getApplication();
    void finish();
    boolean isAlive();
}
