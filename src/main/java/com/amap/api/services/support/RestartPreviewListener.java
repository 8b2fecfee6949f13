/*
 * Dialog click handler that closes the dialog and then, from a worker thread, sends a
 * restart_preview message to the scan activity's handler, so that the handler's own thread reacts
 * to it.
 */
package com.amap.api.services.support;

import android.os.Message;

import com.autonavi.mine.qrcode.QRCodeScanActivity;
import com.cynetia.solution.R;

import unnamed.OnDialogClickListener;
import unnamed.ThreadExecutor;

public final class RestartPreviewListener implements OnDialogClickListener {
    public final QRCodeScanActivity activity;

    public RestartPreviewListener(QRCodeScanActivity qRCodeScanActivity) {
        this.activity = qRCodeScanActivity;
    }

    public final void onClick(DialogWrapper dialogInterface, int i) {
        dialogInterface.dialog.dismiss();
        ThreadExecutor.Worker.INSTANCE.execute(new Runnable() {
            public final void run() {
                try {
                    // Failures to obtain or send the message are printed and swallowed, so the
                    // worker thread never sees them.
                    Message.obtain(RestartPreviewListener.this.activity.handler, R.id.restart_preview).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
