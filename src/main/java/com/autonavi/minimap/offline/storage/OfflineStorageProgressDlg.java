/*
 * Loading dialog with no title and one message line, built from the widget_fix_progress_dlg layout
 * and custom_dlg style. The back key is passed to an optional cancel listener; without one, the
 * base dialog handles it as usual.
 */
package com.autonavi.minimap.offline.storage;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.cynetia.solution.R;

import unnamed.LoadingDialog;

/**
 * 自定义进度条
 *
 */
public class OfflineStorageProgressDlg extends LoadingDialog {

    /**
     * 取消窗口事件接口
     */
    public interface MyOnCancelListener {
        public void onCancel();
    }

    private MyOnCancelListener mCancelListener;

    /**
     * Looked up once in the constructor; setMessage writes to it afterwards.
     */
    private TextView tvMsg;

    public OfflineStorageProgressDlg(Activity context) {
        this(context, null);
    }

    public OfflineStorageProgressDlg(Activity context, String message) {
        super(context, R.style.custom_dlg);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_fix_progress_dlg);
        tvMsg = (TextView) this.findViewById(R.id.msg);
        // Null or empty messages are ignored, leaving the layout's default text.
        if (message != null && !message.equals("")) {
            tvMsg.setText(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when a listener is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCancelListener != null) {
            mCancelListener.onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMessage(String message) {
        // Null or empty messages keep the current text instead of clearing it.
        if (message != null && !message.equals("")) {
            tvMsg.setText(message);
        }
    }

    public void setMyCancelListener(MyOnCancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }
}
