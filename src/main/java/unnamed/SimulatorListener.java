/*
 * Callback interface for a location simulator. It receives pause and play state, errors, messages,
 * status text, location and time updates, and the running simulator's GNSS object.
 */
package unnamed;

import com.autonavi.jni.eyrie.amap.tbt.simulator.SimulatorLocGnss;

import java.util.Date;

public interface SimulatorListener {
    void onPauseChanged(boolean paused);

    void onErrorReported(String message, int code);

    void onMessage(String message);

    void onPlayStateChanged(boolean playing);

    void onLocationUpdate(int first, int second, int third, Date date);

    void onStatusText(String text);

    void onSimulatorRunning(SimulatorLocGnss simulatorLocGnss);

    void onTimeUpdate(int first, int second, int third, Date date);
}
