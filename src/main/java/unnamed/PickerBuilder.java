/*
 * Starting point for a picker flow. It holds the launching Activity and an optional Fragment
 * through weak references, so the builder does not keep them alive, and filter hands the builder
 * to a RecorderBuilder. obtainPathResult reads the selected paths back from the result Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * 选择器Builder
 */
public final class PickerBuilder {

    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    public PickerBuilder(Activity activity) {
        this(activity, null);
    }

    public PickerBuilder(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public static PickerBuilder from(Activity activity) {
        return new PickerBuilder(activity);
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }

    @Nullable
    public Fragment getFragment() {
        // Yields null when no fragment was given or when it has since been garbage-collected.
        return this.fragmentRef != null ? this.fragmentRef.get() : null;
    }

    public RecorderBuilder filter(Set<CacheListener> mimeTypes) {
        return new RecorderBuilder(this, mimeTypes);
    }

    /**
     * 获取结果
     */
    public static List<String> obtainPathResult(Intent data) {
        // getStringArrayListExtra returns null if the Intent has no list under this key.
        return data.getStringArrayListExtra("extra_result_selection_path");
    }

}
