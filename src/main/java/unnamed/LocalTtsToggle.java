package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

import java.util.Locale;

/**
 * Mock menu switch: navigation speaks with the local TTS engine (config key 331). The choice is
 * kept for the next start.
 */
public class LocalTtsToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_mock_use_local_tts", isChecked).apply();
        MockRecordController mockRecordController = MockManager.getInstance().recordController;
        NaviManager.getInstance().setConfig(mockRecordController.activityId, 331,
                String.format(Locale.getDefault(), "%d", isChecked ? 1 : 0));
    }
}
