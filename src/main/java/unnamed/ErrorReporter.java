/*
 * Packs a component error into a JSON string, stores it under traceData in a Bundle, and hands it
 * to the default ActivityLifecycleListener as an action_component_error page event with no
 * activity.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ErrorReporter {

    public static void reportComponentError(@NonNull String resType, @NonNull String errorType, @NonNull String errorReason, @NonNull String code) {
        // Any failure, such as a JSON error or a null listener, is swallowed, so reporting never
        // throws to the caller.
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resourceType", resType);
            jsonObject.put("errorType", errorType);
            jsonObject.put("errorReason", errorReason);
            jsonObject.put("code", code);

            Bundle bundle = new Bundle();
            bundle.putString("traceData", jsonObject.toString());
            final ActivityLifecycleListener listener = (ActivityLifecycleListener) ServiceProvider.getDefaultImpl(ActivityLifecycleListener.class);
            listener.onPageOpened(null, "action_component_error", bundle);
        } catch (Exception e) {

        }
    }

}
