/*
 * Shows an alert dialog whose icon depends on dialogType: 1 gets the join-group icon, and any
 * other value gets the other title icon. The view is inflated in onCreate, so getView returns null
 * until then. The close and confirm buttons dismiss it. A tap elsewhere on the root dismisses it
 * only when outsideDismissable is true.
 */
package com.autonavi.minimap.bundle.share.passphrase;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseDialog;
import com.autonavi.map.fragmentcontainer.page.IViewLayerExt;
import com.cynetia.solution.R;

public final class PassPhraseAlertDialog extends AbstractBaseDialog implements View.OnClickListener, IViewLayerExt {
    public final int dialogType;
    /**
     * False by default. A caller must set it to let taps on the background close the dialog.
     */
    public boolean outsideDismissable = false;
    public final IPageContext pageContext;
    public View rootView;

    public interface OnJoinListener {
        void onJoin(String str);
    }

    @Override
    public final void showBackground(boolean z) {
    }

    @Override
    public final boolean onBackPressed() {
        // Consumes the back key without dismissing, so only the buttons or an allowed outside tap
        // close the dialog.
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    public PassPhraseAlertDialog(IPageContext iPageContext, int i) {
        super(iPageContext);
        this.pageContext = iPageContext;
        this.dialogType = i;
    }

    @Override
    public final void onCreate(PageBundle pageBundle) {
        super.onCreate(pageBundle);
        View inflate = LayoutInflater.from(this.pageContext.getContext()).inflate(R.layout.passphrase_alert_view, null);
        this.rootView = inflate;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.alert_icon);
        TextView textView = (TextView) this.rootView.findViewById(R.id.content_tv);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.alert_tips);
        TextView textView3 = (TextView) this.rootView.findViewById(R.id.i_know_btn);
        int i = this.dialogType;
        if (i == 1) {
            imageView.setImageResource(R.drawable.agroup_dialog_join_group_icon);
            textView.setText("");
        } else {
            imageView.setImageResource(R.drawable.passphrase_alert_other_title);
            textView.setText("");
        }
        textView2.setText("");
        textView3.setText("");
        // The root and both buttons share one listener, and onClick tells them apart by view id or
        // identity.
        this.rootView.setOnClickListener(this);
        this.rootView.findViewById(R.id.close_btn).setOnClickListener(this);
        this.rootView.findViewById(R.id.i_know_btn).setOnClickListener(this);
    }

    @Override
    public final View getView() {
        return this.rootView;
    }

    @Override
    public final boolean isDismiss() {
        return false;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.close_btn || view.getId() == R.id.i_know_btn) {
            dismiss();
        } else if (view == this.rootView && this.outsideDismissable) {
            dismiss();
        }
    }
}
