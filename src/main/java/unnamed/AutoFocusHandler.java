/*
 * Turns a camera autofocus result into a Handler message, with the Boolean success as the message
 * object and the code given to setHandler, delayed by 1500 ms.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    public Handler handler;
    public int what;

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, success);
            handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler makes each setHandler call produce at most one message, and
            // later autofocus callbacks are dropped until setHandler is called again.
            handler = null;
        }
    }
}
