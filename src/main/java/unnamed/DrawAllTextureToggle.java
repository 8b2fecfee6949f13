package unnamed;

import android.widget.CompoundButton;

import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

import java.util.Locale;

public class DrawAllTextureToggle implements CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.amap.api.services.a.MockDebugSwitchStore.setDrawAllTexture(isChecked);

        MockRecordController mockRecordController = MockManager.getInstance().recordController;
        // The flag is sent as 0 or 1, e.g. {"isDrawAllTextureDebug":1} when checked.
        String abjectJson = String.format(Locale.getDefault(), "{\"isDrawAllTextureDebug\":%d}", isChecked ? 1 : 0);
        // Applied to the engine held by the mock record controller, which must already exist.
        NaviManager.getInstance().setConfig(mockRecordController.engineId, 1555, abjectJson);
    }
}
