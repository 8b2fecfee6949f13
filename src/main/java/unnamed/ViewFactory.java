/*
 * Picks the dialog view by terminal id. Exactly "4" gives a PrivacyDialogView; any other value,
 * null included, gives a PrivacyAgreementView.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

public class ViewFactory {

    public static BaseDialogView create(Activity activity, ViewGroup contentView, AppConfig config, BaseDialogView.Callback2 callback2) {
        if (TextUtils.equals(config.getTerminalId(), "4")) {
            return new PrivacyDialogView(activity, contentView, config, callback2);
        }
        return new PrivacyAgreementView(activity, contentView, config, callback2);
    }
}
