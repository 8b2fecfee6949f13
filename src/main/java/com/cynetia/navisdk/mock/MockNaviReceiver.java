/*
 * Lets a broadcast drive the navigation simulator through its "action" extra: start, stop, speedUp
 * or speedDown. State is shared through MockManager's recordController. screenshotLogEnabled holds
 * whether start succeeded and gates the other actions. simulatorActive blocks manual speed
 * changes, and pendingRequest is cleared on start and stop. Starting turns system location off,
 * and stopping turns system signal and location back on.
 */
package com.cynetia.navisdk.mock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.AppInterfaces;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.AnyThreadToast;
import com.autonavi.jni.eyrie.amap.tbt.simulator.NaviSimulatorFace;

import unnamed.MockManager;

public class MockNaviReceiver extends BroadcastReceiver {
    /**
     * onReceive does not compare the intent's action with this constant; it reads only the
     * "action" extra.
     */
    public final static String ACTION = "com.cynetia.MOCK_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        BusinessLog.info("MockNaviReceiver", "onReceive", "action", action);
        // A missing extra ends handling after the log line, and unknown values fall through to the
        // no-op default.
        if (null == action) {
            return;
        }
        switch (action) {
            case "start": {
                startSimulator();
                break;
            }
            case "stop": {
                stopSimulator();
                break;
            }
            case "speedUp": {
                speedUp();
                break;
            }
            case "speedDown": {
                speedDown();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Acts only after a successful start. The step is 2 at or below speed 10, 5 at or below 30,
     * and 10 otherwise: for example, 25 gives 5 and 40 gives 10. While simulatorActive is set, a
     * toast is shown instead.
     */
    private void speedDown() {
        if (MockManager.getInstance().recordController.screenshotLogEnabled) {
            if (MockManager.getInstance().recordController.simulatorActive) {
                AnyThreadToast.show("智能速度模拟中，不支持减速！");
            } else {
                float currentSpeed = NaviSimulatorFace.getSpeed();
                float speedStep = 10;
                if (currentSpeed <= 10) {
                    speedStep = 2;
                } else if (currentSpeed <= 30) {
                    speedStep = 5;
                }
                NaviSimulatorFace.speedDown(speedStep);
            }
        }
    }

    /**
     * Same gating and step table as speedDown, applied as an increase.
     */
    private void speedUp() {
        if (MockManager.getInstance().recordController.screenshotLogEnabled) {
            if (MockManager.getInstance().recordController.simulatorActive) {
                AnyThreadToast.show("智能速度模拟中，不支持加速！");
            } else {
                float currentSpeed = NaviSimulatorFace.getSpeed();
                float speedStep = 10;
                if (currentSpeed <= 10) {
                    speedStep = 2;
                } else if (currentSpeed <= 30) {
                    speedStep = 5;
                }
                NaviSimulatorFace.speedUp(speedStep);
            }
        }
    }

    private void startSimulator() {
        // Ignored when a previous start succeeded and has not been stopped.
        if (!MockManager.getInstance().recordController.screenshotLogEnabled) {
            float currentSpeed = NaviSimulatorFace.getSpeed();
            // At zero or negative speed, start from a default of 90, or 15 for path type 2 and 5
            // for path type 3.
            if (currentSpeed <= 0) {
                currentSpeed = 90;
                switch (NaviSimulatorFace.getPathType()) {
                    case 2: {
                        currentSpeed = 15;
                        break;
                    }

                    case 3: {
                        currentSpeed = 5;
                        break;
                    }
                    default:
                        break;
                }
            }
            // The flag takes start()'s result, so a failed start leaves it false and system
            // location unchanged.
            MockManager.getInstance().recordController.screenshotLogEnabled = NaviSimulatorFace.start(currentSpeed);
            if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                AppInterfaces.getLocationService().enableUseSystemLocation(false);
            }
            // Cleared whether or not the simulator started.
            MockManager.getInstance().recordController.pendingRequest = false;
        }
    }

    private void stopSimulator() {
        if (MockManager.getInstance().recordController.screenshotLogEnabled) {
            // The flags are cleared only when stop() returns true, but system signal and location
            // are re-enabled in either case.
            if (NaviSimulatorFace.stop()) {
                MockManager.getInstance().recordController.screenshotLogEnabled = false;
                MockManager.getInstance().recordController.pendingRequest = false;
            }
            AppInterfaces.getLocationService().enableUseSystemSignal(true);
            AppInterfaces.getLocationService().enableUseSystemLocation(true);
            // The flag is still set here only when stop() returned false, so this block and the
            // next run only in that case.
            if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                NaviSimulatorFace.setNetworkLocOn(false);
            }
            if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                MockManager.getInstance().recordController.simulatorActive = false;
                NaviSimulatorFace.setIntelligentSpeed(false);
            }
        }
    }
}
