package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;

import com.autonavi.gdtaojin.camera.FocusUI;
import com.autonavi.gdtaojin.camera.IFocusStrategy;

/**
 * Continuous focus: the camera keeps focusing by itself; each time a focus move ends the
 * listener is told. A touch does not aim it, and there is nothing to wait for.
 */
public class ContinuousFocusStrategy implements IFocusStrategy {
    public final CameraController camera;
    public final FocusListener listener;
    public final Handler handler;

    public ContinuousFocusStrategy(CameraController camera, FocusUI focusUi, FocusListener listener, Handler handler) {
        this.camera = camera;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public long getFocusEndTime() {
        return 0L;
    }

    @Override
    public void executeFocus(MotionEvent event) {
        operateFocus();
    }

    @Override
    public void cancelFocus() {
        camera.setAutoFocusMoveCallback(null);
    }

    @Override
    public void operateFocus() {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null
                || !parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return;
        }
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
        camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {
            @Override
            public void onAutoFocusMoving(final boolean start, Camera c) {
                if (!start && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFocusFinished(true);
                        }
                    });
                }
            }
        });
    }
}
