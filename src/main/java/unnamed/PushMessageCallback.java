/*
 * Callback for a push data message, given the context, the message model and the push service's
 * callback object.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

public interface PushMessageCallback {
    void onMessage(Context context, BaseMode mode, IDataMessageCallBackService callBackService);
}
