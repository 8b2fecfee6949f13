/*
 * Hands a single camera preview frame to a Handler. The dispatcher starts paused; requestFrame
 * records the preview size and unpauses it. The next frame is then sent as a Message with arg1 as
 * width, arg2 as height and obj as the data, after which the handler is cleared, so
 * setMessageTarget must run again before another frame can be delivered.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameDispatcher implements Camera.PreviewCallback {

    /**
     * Volatile because preview callbacks may run on a different thread from requestFrame and
     * cancelRequest.
     */
    public volatile boolean paused = true;

    public Camera.Size previewSize;

    public Handler handler;

    public int what;

    public void setMessageTarget(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void requestFrame(Camera camera) {
        previewSize = camera.getParameters().getPreviewSize();
        paused = false;
    }

    public void cancelRequest(Camera camera) {
        paused = true;
        camera.setOneShotPreviewCallback(null);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (paused) {
            return;
        }
        // one shot 回调一次移除
        camera.setOneShotPreviewCallback(null);
        // With a null handler the frame is dropped, but the one-shot callback is still cleared
        // above.
        if (handler != null) {
            Message message = handler.obtainMessage(what, previewSize.width, previewSize.height, data);
            message.sendToTarget();
            handler = null;
        }
    }
}
