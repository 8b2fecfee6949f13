/*
 * A loading dialog whose content is a ProgressViewV2 from its layout; text, loop, progress, theme,
 * close icon and animation calls all go to that view. The close icon starts hidden. A cancel
 * wrapper is installed only for cancelable dialogs, and it reads mCancelListener when a cancel
 * happens, so a listener set later still takes effect.
 */
package com.autonavi.bundle.uitemplate.loading;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.cynetia.solution.R;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.LoadingDialog;

@Keep
@KeepClassMembers
public class ProgressDlgV2 extends LoadingDialog {

    private static final String TAG = "ProgressDlgV2";

    private ProgressViewV2 mLoadingView;
    private DialogInterface.OnCancelListener mCancelListener;

    public ProgressDlgV2(Activity activity){
        // No message and not cancelable; the layout's default text stays.
        this(activity, null);
    }

    public ProgressDlgV2(Activity activity, String message){
        super(activity, R.style.progress_dlg_v2);
        init(message, false);
    }

    public ProgressDlgV2(Activity activity, String message, boolean cancelable){
        super(activity, R.style.progress_dlg_v2);
        init(message, cancelable);
    }


    private void init(String loadingText, boolean cancelable) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.progress_dlg_v2);
        mLoadingView = (ProgressViewV2) findViewById(R.id.loading_view);
        mLoadingView.setCloseIconVisibility(View.GONE);

        // A null or empty message keeps the text from the layout.
        if (!TextUtils.isEmpty(loadingText)) {
            mLoadingView.setLoadingText(loadingText);
        }
        setCancelable(cancelable);
        // When not cancelable, no wrapper is installed, so mCancelListener is not reached through
        // this path.
        if (cancelable){
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancel(dialog);
                    }
                }
            });
        }
    }

    public void setLoop(boolean loop) {
        mLoadingView.setLoop(loop);
    }

    public void setMessage(String msg) {
        // Unlike the constructor, passes null or empty text through unchanged.
        mLoadingView.setLoadingText(msg);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener){
        mCancelListener = listener;
    }

    public ProgressViewV2 getLoadingView(){
        return mLoadingView;
    }

    public void setThemeAndStyle(int vieTheme, int textStyle){
        mLoadingView.setThemeAndStyle(vieTheme, textStyle);
    }

    public void setCloseIconVisibility(int visibility){
        mLoadingView.setCloseIconVisibility(visibility);
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener){
        mLoadingView.setOnCloseClickListener(onCloseClickListener);
    }

    public void setProgress(float progress){
        mLoadingView.setProgress(progress);
    }

    public void startAnimation(){
        mLoadingView.startAnimation();
    }

    public void stopAnimation(){
        mLoadingView.stopAnimation();
    }

    public void show() {
        super.show();
    }
}
