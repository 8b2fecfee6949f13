/*
 * Loading dialog with an optional message and a close button. The close button runs the caller's
 * cancel listener and then cancels the dialog. The back key is consumed by the key listener, so
 * the close button is the user's way out.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.CompatDialog;

public class ProgressDialog extends CompatDialog {
    public TextView messageView;
    public View.OnClickListener cancelListener;

    public ProgressDialog(Activity context) {
        this(context, null);
    }

    public ProgressDialog(Activity context, String message){
        super(context, R.style.transparent_dlg);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_progress_dlg);
        // The caller's listener runs before cancel(), so it can still act while the dialog is
        // showing.
        this.findViewById(R.id.loading_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null){
                    cancelListener.onClick(v);
                }
                cancel();
            }
        });
        messageView = this.findViewById(R.id.msg);
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        // Returns true for the back key whenever getRepeatCount is 0, which consumes it before the
        // dialog's own back handling; with that, setCancelable(true) does not let back close the
        // dialog, and other keys are left to the default handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }


    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Null or empty text is ignored, so the previous message stays on screen.
     */
    public void setMessage(String text){
        if(TextUtils.isEmpty(text)) return;
        messageView.setText(text);
    }
}
