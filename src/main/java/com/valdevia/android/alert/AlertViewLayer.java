/*
 * A page layer that shows an AlertLayout as a dialog. Builder collects the title, message,
 * buttons, items and cancelable flag into AlertController.AlertParams. create then builds the
 * layer and a layout bound to it, attaches the layout, applies the params, inflates, and copies
 * the dismiss listener and cancelable flag onto the layer. Back presses notify the listener, close
 * the layer only when it is cancelable, and are always consumed. styleDialog restyles an attached
 * layout by resource id.
 */
package com.valdevia.android.alert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.pages.layer.AbsViewLayer;

import unnamed.AlertController;
import unnamed.AlertLayerListener;
import unnamed.AlertLayout;
import unnamed.DisplayUtils;
import unnamed.PageHost;

public class AlertViewLayer extends AbsViewLayer implements IDismissCallback {
    public AlertLayout dialogView;
    public AlertLayerListener clickListener;
    public boolean cancelable = false;

    public AlertViewLayer(PageHost content) {
        super(content);
    }

    @Override
    public int getPriority() {
        return 100000;
    }

    /**
     * Null until setDialogView runs, which create does before returning.
     */
    @Override
    public View getView() {
        return dialogView;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    public void setClickListener(AlertLayerListener listener) {
        this.clickListener = listener;
    }

    public final void setDialogView(AlertLayout dialogView) {
        this.dialogView = dialogView;
    }

    /**
     * Unlike the back path, this ignores cancelable and does not notify clickListener.
     */
    @Override
    public void dismiss() {
        // Dismissing goes through unregisterLayer, the same call the back handler uses to close the
        // dialog.
        unregisterLayer();
    }

    /**
     * The listener hears -5 before any close. Returning true in every case means a back press
     * never passes beyond an open alert, even when the alert stays open.
     */
    @Override
    public boolean onBackPressed() {
        if (clickListener != null) {
            clickListener.onAlertEvent(this, -5);
        }

        // cancelable defaults to false, so without setCancelable(true) a back press only notifies
        // the listener.
        if (cancelable)
            unregisterLayer();
        return true;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Requires dialogView to be set and to contain all four ids, because no findViewById result is
     * checked for null.
     */
    public void styleDialog() {
        TextView mAlertTitle = this.dialogView.findViewById(R.id.alertTitle);
        mAlertTitle.getPaint().setFakeBoldText(true);
        View mParent = this.dialogView.findViewById(R.id.parentPanel);
        mParent.setBackgroundResource(R.drawable.alert_bg);
        View view = this.dialogView.findViewById(R.id.messageDivider);
        view.setVisibility(View.GONE);
        View listviewLayout = this.dialogView.findViewById(R.id.alert_select_listview);
        // The cast requires the list's parent to be a LinearLayout. The negative 15 dp bottom
        // margin pulls the content below it upward.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listviewLayout.getLayoutParams();
        lp.bottomMargin = DisplayUtils.dpToPx(this.dialogView.getContext(), -15);
    }

    /**
     * Each setter writes into P or a listener field and returns this, so calls can be chained
     * before create.
     */
    public static class Builder {
        public final AlertController.AlertParams P;
        public AlertLayerListener dismissListener;
        /**
         * Has no Builder setter; assign the public field before create, otherwise null is passed
         * to setListener.
         */
        public AlertLayerListener layoutListener;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            this.P.title = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, AlertLayerListener listener) {
            this.P.positiveText = text;
            this.P.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, AlertLayerListener listener) {
            this.P.negativeText = text;
            this.P.negativeListener = listener;
            return this;
        }

        public Builder setDismissListener(AlertLayerListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, AlertLayerListener listener) {
            this.P.items = items;
            this.P.itemClickListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.P.message = message;
            return this;
        }

        /**
         * The layout is created with the layer and attached first. apply then fills the content
         * layout from P before inflate2 runs, and only after that are the listener and cancelable
         * copied onto the layer.
         */
        public AlertViewLayer create(PageHost content) {
            AlertViewLayer alertViewLayer = new AlertViewLayer(content);
            AlertLayout alertLayout = new AlertLayout(this.P.context, alertViewLayer);
            attachDialogView(alertViewLayer, alertLayout);
            alertLayout.setListener(this.layoutListener);
            this.P.apply(alertLayout.contentLayout);
            alertLayout.contentLayout.inflate2();
            // The dismiss listener becomes the layer's click listener, which receives the -5
            // back-press event.
            alertViewLayer.setClickListener(this.dismissListener);
            alertViewLayer.setCancelable(this.P.cancelable);
            return alertViewLayer;
        }

        public Builder setCancelable(boolean cancelable) {
            this.P.cancelable = cancelable;
            return this;
        }
    }

    public static void attachDialogView(AlertViewLayer alertViewLayer, AlertLayout alertLayout) {
        alertViewLayer.setDialogView(alertLayout);
    }
}
