/*
 * Forwards an autofocus result to handler as message messageWhat with the success Boolean after
 * 1500 ms, then drops the handler, so each assignment yields one message.
 */
package com.amap.api.services.support;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {
    public Handler handler;
    public int messageWhat;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(this.messageWhat, Boolean.valueOf(success));
            this.handler.sendMessageDelayed(obtainMessage, 1500);
            this.handler = null;
        }
    }
}
