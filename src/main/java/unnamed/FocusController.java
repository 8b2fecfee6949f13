/*
 * Holds the camera collaborators shared by focus strategies and forwards focus calls to whichever
 * strategy selectStrategy last built. Until a strategy has been selected, startFocus, cancelFocus
 * and triggerFocus do nothing and getFocusDuration reports a fixed 1100. Selecting always cancels
 * the current strategy first, so an in-flight focus does not outlive its replacement.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.autonavi.gdtaojin.camera.FocusUI;
import com.autonavi.gdtaojin.camera.IFocusStrategy;

public class FocusController {
    public Context context;
    public FocusUI focusUi;
    public CameraController focusParams;
    public FocusListener focusListener;
    public IFocusStrategy focusStrategy;
    //处理任务
    public Handler handler;

    public FocusController(Context context,
                    CameraController focusParams,
                    FocusUI focusUi,
                    FocusListener focusListener,
                    Handler handler) {
        this.context = context;
        this.focusUi = focusUi;
        this.focusParams = focusParams;
        this.focusListener = focusListener;
        this.handler = handler;
    }

    public long getFocusDuration() {
        if (focusStrategy != null) {
            return focusStrategy.getFocusEndTime();
        }
        // Fallback used before any strategy exists.
        return 1100L;
    }

    public void startFocus(MotionEvent event) {
        if (focusStrategy != null) {
            focusStrategy.executeFocus(event);
        }
    }

    public void cancelFocus() {
        if (focusStrategy != null) {
            focusStrategy.cancelFocus();
        }
    }

    /**
     * Type 3 builds a continuous strategy and type 1 a single-shot strategy sharing the same
     * params, UI, listener and handler.
     */
    public IFocusStrategy selectStrategy(int focusType) {
        if (null != focusStrategy) {
            focusStrategy.cancelFocus();
        }
        switch (focusType) {
            case 3:
                focusStrategy = new ContinuousFocusStrategy(focusParams, focusUi, focusListener, handler);
                break;
            case 1:
                focusStrategy = new SingleFocusStrategy(context, focusParams, focusUi, focusListener, handler);
                break;
            // Any other type keeps the old strategy, already cancelled above, and returns it (or
            // null if none was set).
            default:
                break;
        }
        return focusStrategy;
    }

    public void triggerFocus() {
        if (focusStrategy != null) {
            focusStrategy.operateFocus();
        }
    }
}
