package com.autonavi.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * A dialog that shows only while its activity is alive and is dismissed while its window is still
 * attached, also when the activity is finishing, so it never leaks a window.
 */
public class CompatDialog extends Dialog {
    public CompatDialog(Context context) {
        super(context);
    }

    public CompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private boolean isActivityAlive() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @Override
    public void show() {
        if (isActivityAlive()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && (isActivityAlive() || getWindow().getDecorView().isAttachedToWindow())) {
            super.dismiss();
        }
    }
}
