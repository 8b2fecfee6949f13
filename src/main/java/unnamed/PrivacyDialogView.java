/*
 * A privacy consent dialog view that supplies its layout and agreement text and wires two rows in
 * the layout to open web pages. bindViews lets the base class bind first, then attaches click
 * listeners that go through the static open helpers to showPrivacyPolicy or showUserAgreement.
 * Each of those passes a fixed page address to openUrl, and the two addresses differ only in their
 * code parameter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valdevia.android.privacy.R;

public class PrivacyDialogView extends BaseDialogView {

    public PrivacyDialogView(Activity activity, ViewGroup rootView, AppConfig provider, BaseDialogView.Callback2 callback) {
        super(activity, rootView, provider, callback);
    }

    /**
     * Static entry points that the click listeners call, each one forwarding to the matching
     * instance method.
     */
    public static void openPrivacyPolicy(PrivacyDialogView view) {
        view.showPrivacyPolicy();
    }

    public static void openUserAgreement(PrivacyDialogView view) {
        view.showUserAgreement();
    }

    @Override
    public String getAgreementText() {
        // Return the agreement text for privacy dialog
        return activity.getString(R.string.ddd_permission_agreement_text);
    }

    public final void showUserAgreement() {
        // 跳转至软件使用协议页面 H5
        this.openUrl("https://h5.carhailing.example/app/comtext/index.html?tenantId=800110&code=softwareUseAgreement");
    }

    public final void showPrivacyPolicy() {
        // 跳转至软件隐私保护指引页面 H5
        this.openUrl("https://h5.carhailing.example/app/comtext/index.html?tenantId=800110&code=softwareUsePrivacyPolicy");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ddd_privacy_layout;
    }

    @Override
    public void bindViews() {
        // The layout from getLayoutId must contain both row ids, because findViewById returns null
        // for an id that is missing and the listener call would then fail.
        super.bindViews();

        // 软件隐私保护指引
        rootView.findViewById(R.id.cl_software_privacy)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivacyDialogView.openPrivacyPolicy(PrivacyDialogView.this);
                    }
                });

        // 软件使用协议
        rootView.findViewById(R.id.cl_software_agreement)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivacyDialogView.openUserAgreement(PrivacyDialogView.this);
                    }
                });
    }
}
