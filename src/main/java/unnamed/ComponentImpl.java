package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valdevia.android.alert.api.IAlertCommonCallback;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.alert.api.IListDialogItemClickListener;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's alert component: shows the alerts the app asks for as dialogs on the top activity.
 * An alert is described in JSON: "title", "message", "buttons" (their texts; a click reports the
 * button's index), "cancelAble" (closed by touching outside or back) and "interruptBackEvent"
 * (back is reported to the listener instead of closing).
 */
public class ComponentImpl extends BaseService implements IAlertService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, Dialog> alertsByCode = new ConcurrentHashMap<>();

    public ComponentImpl(AppContext environment) {
        super(environment);
    }

    /** An alert kept under a code (an alert type or a navigation code), closed by dismissAlert. */
    @Override
    public void showAlert(final long alertTypeOrNaviCode, final String content, final IAlertCommonCallback alertCommonCallback) {
        mainHandler.post(() -> {
            Dialog old = alertsByCode.remove(alertTypeOrNaviCode);
            if (old != null) {
                old.dismiss();
            }
            DialogDismiss dismiss = new DialogDismiss();
            Dialog dialog = buildDialog(content, new IAlertViewClickListener() {
                @Override
                public void onItemClick(IDismissCallback controller, int buttonIndex) {
                    controller.dismiss();
                    if (alertCommonCallback != null) {
                        alertCommonCallback.callback(alertTypeOrNaviCode, buttonIndex);
                    }
                }

                @Override
                public void onBackClick(IDismissCallback controller, int buttonIndex) {
                    controller.dismiss();
                    if (alertCommonCallback != null) {
                        alertCommonCallback.callback(alertTypeOrNaviCode, buttonIndex);
                    }
                }
            }, dismiss);
            if (dialog != null) {
                alertsByCode.put(alertTypeOrNaviCode, dialog);
                dialog.setOnDismissListener(d -> alertsByCode.remove(alertTypeOrNaviCode, dialog));
                dialog.show();
            }
        });
    }

    @Override
    public IDismissCallback showAlert(final String content, final IAlertViewClickListener viewClickListener) {
        final DialogDismiss dismiss = new DialogDismiss();
        mainHandler.post(() -> {
            Dialog dialog = buildDialog(content, viewClickListener, dismiss);
            if (dialog != null && !dismiss.dismissed) {
                dialog.show();
            }
        });
        return dismiss;
    }

    @Override
    public void dismissAlert(long naviCodeOrAlertType) {
        mainHandler.post(() -> {
            Dialog dialog = alertsByCode.remove(naviCodeOrAlertType);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public IDismissCallback showListDialog(Activity activity, List<String> buttons, IListDialogItemClickListener listener) {
        ListDialog dialog = new ListDialog(activity, buttons);
        dialog.setItemClickListener(listener);
        dialog.show();
        return dialog;
    }

    /** Null when there is no activity to show on or the content is not an alert. */
    private Dialog buildDialog(String content, final IAlertViewClickListener listener, final DialogDismiss dismiss) {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            Logger7.logException(e);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = json.optString("title", "");
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        String message = json.optString("message", "");
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        JSONArray buttons = json.optJSONArray("buttons");
        // The dialog's own buttons are negative (index 0), neutral, positive (last), so up to
        // three buttons keep their order on screen.
        int count = buttons == null ? 0 : Math.min(buttons.length(), 3);
        for (int i = 0; i < count; i++) {
            final int index = i;
            DialogInterface.OnClickListener onClick = (d, which) -> {
                if (listener != null) {
                    listener.onItemClick(dismiss, index);
                }
            };
            String text = buttons.optString(i);
            if (i == count - 1 && count > 1) {
                builder.setPositiveButton(text, onClick);
            } else if (i == 0) {
                builder.setNegativeButton(text, onClick);
            } else {
                builder.setNeutralButton(text, onClick);
            }
        }
        boolean cancelable = json.optBoolean("cancelAble", true);
        final boolean interruptBack = json.optBoolean("interruptBackEvent", false);
        builder.setCancelable(cancelable && !interruptBack);
        builder.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && interruptBack) {
                if (listener != null) {
                    listener.onBackClick(dismiss, IAlertViewClickListener.BACK_KEY_INDEX);
                }
                return true;
            }
            return false;
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dismiss.dialog = dialog;
        return dialog;
    }

    /** Closes the dialog of one alert, also when asked before the dialog is up. */
    private final class DialogDismiss implements IDismissCallback {
        volatile Dialog dialog;
        volatile boolean dismissed;

        @Override
        public void dismiss() {
            dismissed = true;
            mainHandler.post(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }
}
