/*
 * Starts simulated navigation when a file is chosen. It loads the location file with the given
 * time and stores the load result on the shared record controller. Menu check states and messages
 * are then updated to match.
 */
package unnamed;

import com.amap.AppInterfaces;
import com.autonavi.jni.eyrie.amap.tbt.simulator.NaviSimulatorFace;

public final class NaviSimulatorCallback implements MockDialogs.FileSelectCallback {

    public final MockMenuController menuController;

    public NaviSimulatorCallback(MockMenuController controller) {
        this.menuController = controller;
    }

    @Override
    public final void onFileSelected(String path, long time) {
        this.menuController.getClass();
        this.menuController.showMessage("正在进行模拟导航...", 0);
        MockRecordController recordController = MockManager.getInstance().recordController;
        recordController.getClass();
        // The load result sets both screenshotLogEnabled and pendingRequest. On success, use of
        // the system location signal is turned off.
        boolean loaded = NaviSimulatorFace.loadLocFile(path, time);
        recordController.screenshotLogEnabled = loaded;
        recordController.pendingRequest = loaded;
        if (loaded)
            AppInterfaces.getLocationService().enableUseSystemSignal(false);
        // A failed load leaves screenshotLogEnabled false, so the end message shows and debug info
        // is hidden at once.
        if (!MockManager.getInstance().recordController.screenshotLogEnabled) {
            this.menuController.showMessage("模拟导航结束！", 0);
            this.menuController.hideDebugInfo();
        }
        // Item 31 is always unchecked, while item 36 follows the load result.
        this.menuController.menu.setItemChecked(31, false);
        this.menuController.menu.setItemChecked(36, MockManager.getInstance().recordController.screenshotLogEnabled);
    }
}
