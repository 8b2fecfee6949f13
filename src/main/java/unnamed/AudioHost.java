package unnamed;

import android.app.Activity;

/**
 * 宿主适配：返回 View 提供者与 Activity。
 */
public interface AudioHost extends AppContext {
    /**
     * View provider of the hosting screen for recording.
     */
    ViewProvider getRecordHost();

    Activity getActivity();
}
