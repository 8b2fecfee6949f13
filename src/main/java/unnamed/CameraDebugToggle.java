package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

import java.util.Locale;

/**
 * Stores the switch for the camera debug info and sends it to the engine under config key 1538, as the SDK
 * manager does with the stored value at start.
 */
public class CameraDebugToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_camera_debug", isChecked).apply();
        MockRecordController mockRecordController = MockManager.getInstance().recordController;
        NaviManager.getInstance().setConfig(mockRecordController.activityId, 1538,
                String.format(Locale.getDefault(), "%d", isChecked ? 1 : 0));
    }
}
