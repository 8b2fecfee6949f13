/*
 * Checkbox listener that saves the checked state in the debug switch store and enables or disables
 * MockManager's mockSwitch to match.
 */
package unnamed;

import android.widget.CompoundButton;

public class SystemLogScreenshotToggle implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.amap.api.services.a.MockDebugSwitchStore.setUseSystemLogScreenshot(isChecked);
        MockManager.getInstance().mockSwitch.setEnabled(isChecked);
    }
}
