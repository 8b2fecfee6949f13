/*
 * Mirrors a toggle's state into the card-debug switch store and into the navigation manager's
 * config for the current mock scene mode, as JSON such as {"isRenderDebug":1} when checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

import java.util.Locale;

public class CardDebugToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        com.amap.api.services.a.MockDebugSwitchStore.setCardDebug(isChecked);
        MockRecordController mockRecordController = MockManager.getInstance().recordController;
        NaviManager.getInstance().setConfig(mockRecordController.sceneMode, 1523, String.format(Locale.getDefault(), "{\"isRenderDebug\":%d}", Integer.valueOf(isChecked ? 1 : 0)));
    }
}
