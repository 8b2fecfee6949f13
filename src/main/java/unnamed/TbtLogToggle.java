package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Stores whether the navigation engine's log is switched on.
 */
public class TbtLogToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_mock_tbt_log_switch", isChecked).apply();
    }
}
