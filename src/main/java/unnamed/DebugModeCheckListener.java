/*
 * Mirrors a checkbox into a debug switch: it stores the new state, then sends the navigation
 * engine config entry 1525 a JSON string with isDebug as 1 or 0 and the debug directory path.
 */
package unnamed;

import android.widget.CompoundButton;

import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

import java.io.File;
import java.util.Locale;

public class DebugModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        com.amap.api.services.a.MockDebugSwitchStore.setCollisionResDebug(z);
        // The navigation instance is the one the mock controller was set up for (the activity).
        int naviInstanceId = MockManager.getInstance().recordController.activityId;
        // A null directory sends an empty path, so unchecking gives {"isDebug":0,"path":""}.
        File file = com.amap.api.services.a.CollisionResDebugDir.get();
        NaviManager.getInstance()
                .setConfig(naviInstanceId, 1525,
                String.format(Locale.getDefault(), "{\"isDebug\":%d,\"path\":\"%s\"}", Integer.valueOf(z ? 1 : 0),
                file != null ? file.getAbsolutePath() : ""));
    }
}
