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

    /** The object the host stands for, such as the page; by default its tag. */
    default Object getContextObject() {
        return getTag();
    }

    /** The page hosting the actions; by default the tag, which hosts set to their page. */
    default Object getPage() {
        return getTag();
    }
}
