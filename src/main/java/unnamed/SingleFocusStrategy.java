package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.autonavi.gdtaojin.camera.FocusUI;
import com.autonavi.gdtaojin.camera.IFocusStrategy;

import java.util.Collections;

/**
 * Touch focus: each focus runs once on the touched area (or the whole frame), and a focus that
 * has not ended after {@link #FOCUS_TIME} ms is cancelled and reported as failed.
 */
public class SingleFocusStrategy implements IFocusStrategy {
    public static final long FOCUS_TIME = 1100L;
    /** Half the side of the focus area, in the camera's -1000..1000 area coordinates. */
    public static final int AREA_HALF = 100;

    public final Context context;
    public final CameraController camera;
    public final FocusListener listener;
    public final Handler handler;
    public final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            camera.cancelAutoFocus();
            finish(false);
        }
    };
    public boolean focusing;

    public SingleFocusStrategy(Context context, CameraController camera, FocusUI focusUi, FocusListener listener, Handler handler) {
        this.context = context;
        this.camera = camera;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public long getFocusEndTime() {
        return FOCUS_TIME;
    }

    @Override
    public void executeFocus(MotionEvent event) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null && event != null && parameters.getMaxNumFocusAreas() > 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int x = (int) (event.getX() * 2000 / Math.max(1, metrics.widthPixels)) - 1000;
            int y = (int) (event.getY() * 2000 / Math.max(1, metrics.heightPixels)) - 1000;
            x = Math.max(-1000 + AREA_HALF, Math.min(1000 - AREA_HALF, x));
            y = Math.max(-1000 + AREA_HALF, Math.min(1000 - AREA_HALF, y));
            Rect area = new Rect(x - AREA_HALF, y - AREA_HALF, x + AREA_HALF, y + AREA_HALF);
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
        }
        operateFocus();
    }

    @Override
    public void cancelFocus() {
        handler.removeCallbacks(timeout);
        if (focusing) {
            focusing = false;
            camera.cancelAutoFocus();
        }
    }

    @Override
    public void operateFocus() {
        cancelFocus();
        focusing = true;
        handler.postDelayed(timeout, FOCUS_TIME);
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(final boolean success, Camera c) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacks(timeout);
                            finish(success);
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            handler.removeCallbacks(timeout);
            finish(false);
        }
    }

    public final void finish(boolean success) {
        if (focusing) {
            focusing = false;
            if (listener != null) {
                listener.onFocusFinished(success);
            }
        }
    }
}
