/*
 * A LoadingView that also serves as an IViewLayer: getView returns the view itself, showBackground
 * does nothing, and onBackPressed reports the cancelable flag.
 */
package com.autonavi.widget.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.amap.bundle.commonui.loading.LoadingView;
import com.autonavi.map.fragmentcontainer.IViewLayer;

public class LoadingViewBL extends LoadingView implements IViewLayer {
    /**
     * False until setCancelable(true); it is the only value onBackPressed returns.
     */
    private boolean mCancelable = false;

    public LoadingViewBL(Context context, int style) {
        super(context, style);
    }

    /**
     * Forwards to LoadingView with defStyle 0.
     */
    public LoadingViewBL(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LoadingViewBL(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCancelable(boolean b) {
        mCancelable = b;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    @Override
    public void showBackground(boolean visible) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean onBackPressed() {
        return mCancelable;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
