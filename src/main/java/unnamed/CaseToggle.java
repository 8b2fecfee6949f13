package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Case mode makes the next playback run its file as a mock case (MockPlaybackStarter reads it).
 */
public class CaseToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_mock_case", isChecked).apply();
    }
}
