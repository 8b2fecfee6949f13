/*
 * Callbacks for simulator playback: an integer error code on failure, or a simulated location fix
 * while running.
 */
package com.autonavi.jni.eyrie.amap.tbt.simulator;

public interface ISimulatorObserver {
	int ErrorCodeNotFoundTime = 0;
	int ErrorCodeReadFileFail = 1;
	int ErrorCodeFileFormatInvalid = 2;

	void onSimulatorError(int error);

	void onSimulatorRunning(SimulatorLocGnss loc);
}
