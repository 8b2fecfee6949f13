/*
 * Dials or texts phone numbers through a shared instance, always starting intents from the app's
 * top activity. showChoiceDialog dials at once when there is a single number or the SMS flag is 1;
 * otherwise it shows a list dialog and dials the entry the user picks. dialogVisible is set just
 * before show and again by the show and dismiss listeners, and it keeps a second dialog from
 * opening while one is up. sendSms checks the SIM state and either shows a toast or opens an SMS
 * composer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.autonavi.minimap.common.R;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;

import java.util.List;

public class PhoneActionHelper {

    public CustomListDialog dialog;
    public boolean dialogVisible = false;

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static PhoneActionHelper instance = new PhoneActionHelper();

        public static PhoneActionHelper getInstance() {
            return instance;
        }
    }

    public void showChoiceDialog(List<String> phones, Activity act, int isSmsClick) {
        if (phones == null || phones.isEmpty()) {
            return;
        }
        // With isSmsClick equal to 1, only the first number is used, even when several are given.
        if (phones.size() == 1 || isSmsClick == 1) {
            String phoneNum = phones.get(0);
            if (phoneNum.contains("$")) {
                // For example, "a$b$123" becomes "123", since lastIndexOf finds the final '$'.
                phoneNum = phoneNum.substring(phoneNum.lastIndexOf("$") + 1);
            }
            dialNumber(act, phoneNum);
            return;
        }
        // Returns without showing anything while a dialog is already visible, so repeated taps do
        // not stack dialogs.
        if (dialogVisible) {
            return;
        }
        // Each call replaces the field with a new dialog, so dismissDialog only reaches the latest
        // one.
        dialog = new CustomListDialog(act);

        PhoneListAdapter adapter = new PhoneListAdapter(phones, act);

        dialog.setListAdapter(adapter);

        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDialog().dismiss();
                // The entry is read back from the dialog's adapter, which is the PhoneListAdapter
                // set above.
                String item = (String) getDialog().getListAdapter().getItem(position);
                if (!TextUtils.isEmpty(item)) {
                    // the number to dial is the part after the last '$'
                    if (item.contains("$")) {
                        item = item.substring(item.lastIndexOf("$") + 1);
                    }
                    dialNumber(act, item);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                setDialogVisible(false);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                setDialogVisible(true);
            }
        });

        dialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // The flag is set before show instead of waiting for onShow, so a second call made in
        // between already sees the dialog as visible.
        setDialogVisible(true);
        dialog.show();
    }

    public static void dialNumber(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // The intent starts from the top activity, not from the given context, and nothing happens
        // when there is no top activity.
        Activity act = AMapAppGlobal.getTopActivity();
        if (act != null) {
            try {
                act.startActivity(intent);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static PhoneActionHelper getInstance() {
        return InstanceHolder.getInstance();

    }

    private boolean setDialogVisible(boolean visible) {
        dialogVisible = visible;
        return visible;
    }

    private CustomListDialog getDialog() {
        return dialog;
    }

    public PhoneActionHelper() {
    }

    public static void sendSms(Context context, String phone, String body) {
        Uri uri = null;
        // Only states 0, 1 and 5 take any action: the first two show a toast, 5 opens the SMS
        // composer, and every other state does nothing.
        int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        switch (simState) {
            case 0:
                ((IToastService) ServiceLocator.getDefaultImpl(IToastService.class)).showToast(context.getResources().getString(R.string.msg_message_unknow));
                break;
            case 1:
                ((IToastService) ServiceLocator.getDefaultImpl(IToastService.class)).showToast(context.getResources().getString(R.string.tel_message_absent));
                break;
            case 5:
                uri = Uri.parse("smsto:" + phone);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                // sms_body is the extra that SMS apps read as the prefilled message text.
                intent.putExtra("sms_body", body);
                // As in dialNumber, the intent starts from the top activity; context is used only
                // for the telephony service and the toast strings.
                Activity act = AMapAppGlobal.getTopActivity();
                if (act != null) {
                    act.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
