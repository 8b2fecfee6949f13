package unnamed;

import android.os.Handler;

/**
 * The face scan that preview frames are decoded for: its camera and the handler that receives the
 * decode results.
 */
public interface DataSource {
    Handler getScanHandler();

    CameraManager getCameraManager();
}
