package com.autonavi.minimap.ajx3.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;

/**
 * The root view of an AJX page: it holds the page's context and tells JS when it shows or hides.
 */
public class AjxView extends FrameLayout {
    private IAjxContext mAjxContext;
    private boolean mShowing;
    private Object mLastShowArgs;

    public AjxView(Context context) {
        super(context);
    }

    /** Makes the context of the page at jsPath. */
    public void load(String jsPath) {
        mAjxContext = new AjxServiceContext(getContext(), jsPath);
    }

    public IAjxContext getAjxContext() {
        return mAjxContext;
    }

    public void pageShow(boolean resumed, Object args) {
        mShowing = true;
        mLastShowArgs = args;
    }

    public void pageHide(boolean covered) {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public Object getLastShowArgs() {
        return mLastShowArgs;
    }

    public void destroy() {
        mShowing = false;
        mAjxContext = null;
        removeAllViews();
    }
}
