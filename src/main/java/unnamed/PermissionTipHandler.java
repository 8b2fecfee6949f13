/*
 * Shows a permission rationale as a view layer on the current page, driven by messages with what
 * 17 on the main looper. scheduleTip posts the rationale, delayed by 500 ms on API 30 (R) and
 * later. handleMessage replaces any layer already shown with a new one built from the rationale's
 * title and message. cancelTip drops pending messages for a permission's rationale on API 30 and
 * later, removes that rationale from PermissionHelper and dismisses the layer.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.valdevia.permission.core.PermissionViewLayer;

public class PermissionTipHandler extends Handler {
    public final Activity activity;
    /**
     * The layer currently shown, or null; dismissLayer clears it.
     */
    public PermissionViewLayer permissionViewLayer;

    public PermissionTipHandler(Activity activity) {
        // Bound to the main looper, so layers are added on the UI thread whichever thread calls
        // scheduleTip.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == 17) {
            // A message whose obj is any other type is dropped, and the current layer stays as it
            // is.
            if (!(msg.obj instanceof PermissionHelper.PermissionRationale)) {
                return;
            }
            // Removing the old layer first keeps at most one tip on screen.
            dismissLayer();
            PageView session = ComponentRegistry.getCurrentSession();
            if (session == null) {
                return;
            }
            PermissionHelper.PermissionRationale rationale = (PermissionHelper.PermissionRationale) msg.obj;
            ValueStore arguments = new ValueStore();
            arguments.put("desc", rationale.getMessage());
            arguments.put("title", rationale.getTitle());
            permissionViewLayer = new PermissionViewLayer(activity, arguments);
            session.addViewLayer(permissionViewLayer);
        }
    }

    public void scheduleTip(Object rationale) {
        Message message = Message.obtain();
        message.what = 17;
        message.obj = rationale;
        // API 30 及以上延迟 500ms 显示提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sendMessageDelayed(message, 500);
        } else {
            sendMessage(message);
        }
    }

    public final void dismissLayer() {
        if (permissionViewLayer == null) {
            return;
        }
        PageView session = ComponentRegistry.getCurrentSession();
        if (session != null) {
            session.removeViewLayer(permissionViewLayer);
        }
        permissionViewLayer = null;
    }

    public void cancelTip(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionHelper.PermissionRationale rationale = PermissionHelper.getRationale(permission);
            // Handler.removeMessages compares obj by identity, so this cancels only if
            // getRationale returns the same object that was passed to scheduleTip.
            removeMessages(17, rationale);
            PermissionHelper.removeRationale(permission);
        }
        dismissLayer();
    }
}
