package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;

/**
 * Whether playback runs with the config of the recording; MockPlaybackStarter hands the record
 * controller's flag to MockFace at each run.
 */
public class RecordConfigToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_use_record_config_switch", isChecked).apply();
        MockManager.getInstance().recordController.playbackPaused = isChecked;
        MockFace.setPlayWithRecordConfigEnable(isChecked);
    }
}
