/*
 * Copies a switch's checked state first into the stored record-video debug flag, then into the
 * shared record controller's recording setup.
 */
package unnamed;

import android.widget.CompoundButton;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        com.amap.api.services.a.MockDebugSwitchStore.setRecordVideo(isChecked);
        MockRecordController controller = MockManager.getInstance().recordController;
        controller.configureRecording(isChecked);
    }

}
