/*
 * A privacy-agreement dialog view on top of BaseDialogView that supplies its layout and agreement
 * text. In initViews it uses the app config's "eid" and "env" values to decide whether to show a
 * registration-agreement row. When shown, the row opens a tenant-specific agreement page, and the
 * content area is re-anchored above it. Otherwise the row and its divider line are hidden.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdevia.android.privacy.R;

public class PrivacyAgreementView extends BaseDialogView {

    public ConstraintLayout agreementRegisterLayout;
    public ConstraintLayout agreementContentLayout;
    public View agreementLine;
    //协议url
    public String agreementUrl = "";

    public PrivacyAgreementView(Activity context, ViewGroup rootView, AppConfig appConfig, Callback2 listener) {
        super(context, rootView, appConfig, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.yy_privacy_layout;
    }

    /**
     * 协议点击事件
     */
    private void onAgreementClick(View view) {
        openAgreementUrl();
    }


    @Override
    public void initViews() {
        // The base class has to set up first, because rootView, context and appConfig are used
        // below.
        super.initViews();

        agreementRegisterLayout = rootView.findViewById(R.id.cl_agreement_register);
        agreementLine = rootView.findViewById(R.id.v_line_agreement_register);
        agreementContentLayout = rootView.findViewById(R.id.layout_agreement_content);
        /**
         * 根据eid和 环境判断注册协议是否展示
         */
        String eid = appConfig.getConfig("eid");
        String envJson = appConfig.getConfig("env");
        // Two combinations show the row: eid "1" with any env other than "publish", or eid
        // "800608" with env "publish". For example, eid "1" with env "publish" hides it.
        boolean isTestTenant = TextUtils.equals(eid, "1")
                && !"publish".equals(envJson);
        boolean isPublishTenant = TextUtils.equals("800608", eid)
                && "publish".equals(envJson);
        if (isTestTenant || isPublishTenant) {
            // Inside this branch the eid alone picks the URL, because the check above already tied
            // each eid to its environment.
            if (TextUtils.equals("800608", eid)) {
                //租户800608注册协议
                agreementUrl = "https://h5.rideapp.example/app/comtext/index.html#/?tenantId=800608&code=platformRegAgreement&fromType=AgreementPopup";
            } else if (TextUtils.equals(eid, "1")) {
                //租户1注册协议
                agreementUrl = "https://cdntest.rideapp.example/app/comtext/index.html#/?tenantId=1&code=platformRegAgreement&fromType=AgreementPopup";
            }
            agreementRegisterLayout.setVisibility(View.VISIBLE);
            agreementLine.setVisibility(View.VISIBLE);
            agreementRegisterLayout.setOnClickListener(this::onAgreementClick);

            // A height of 0 with both top and bottom constraints makes the content fill the space
            // between the title and the registration row, with 20dp margins above and below. It
            // replaces the params from the layout file.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
            params.setMargins(0,
                    DensityUtils.dpToPx(context, 20),
                    0,
                    DensityUtils.dpToPx(context, 20));
            params.bottomToTop = R.id.cl_agreement_register;
            params.topToBottom = R.id.tv_agreement_title;
            agreementContentLayout.setLayoutParams(params);
            AppCompatTextView titleTv = rootView.findViewById(R.id.tv_agreement_title);
            titleTv.setText(rootView.getResources().getString(R.string.permission_serve_agreement_title));
        } else {
            // When the row is hidden, agreementUrl keeps its initial value and no click listener
            // is attached, so the row never calls openAgreementUrl.
            agreementRegisterLayout.setVisibility(View.GONE);
            agreementLine.setVisibility(View.GONE);
        }

    }

    @Override
    public String getAgreementText() {
        return context.getString(R.string.permission_agreement_text);
    }

    /**
     * Passes whatever agreementUrl holds to the base openUrl; before initViews, or when the row is
     * hidden, that is the initial value.
     */
    public final void openAgreementUrl() {
        openUrl(agreementUrl);
    }
}
