/*
 * Click listener that builds and shows a confirm dialog for the UPPayWapActivity, taking its
 * title, message and button texts from the LocalizedText singleton.
 */
package com.amap.api.services.support;

import android.app.AlertDialog;
import android.view.View;

import com.unionpay.UPPayWapActivity;

/**
 * 点击时弹出带确定/取消按钮的AlertDialog 该类实现了View.OnClickListener接口
 */
public final class UPPayDialogClickListener implements View.OnClickListener {

    public final UPPayWapActivity activity;

    /**
     * 构造函数，保存弹出dialog所用的activity
     */
    public UPPayDialogClickListener(final UPPayWapActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置AlertDialog的标题，内容，回调事件并显示
     */
    @Override
    public final void onClick(final View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        activity.dialog = builder.create();
        builder.setMessage(LocalizedText.getInstance().displayName);
        builder.setTitle(LocalizedText.getInstance().label);
        // Both button listeners receive the same activity this listener was built with.
        builder.setPositiveButton(LocalizedText.getInstance().shortName,
                new UPPayPositiveListener(activity));
        builder.setNegativeButton(LocalizedText.getInstance().fullName,
                new UPPayNegativeListener(activity));
        final AlertDialog dialog = builder.create();
        // onClick runs on the UI thread, so the dialog can be shown directly here.
        dialog.show();

    }
}
