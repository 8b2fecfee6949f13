/*
 * Makes a linear layout whose top padding follows the status bar height while an immersive flag is
 * on. Every constructor and the flag setter call one routine that rewrites only the top padding
 * and keeps left, right and bottom as they were.
 */
package com.autonavi.minimap.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.amap.api.services.support.StatusBarHeight;
import com.amap.bundle.commonui.designtoken.view.viewgroup.DtLinearLayout;

public class ImmersiveTitleCompatLinearLayout extends DtLinearLayout {
    /**
     * Defaults to true, so each constructor reserves the status bar height before any caller can
     * change the flag.
     */
    private boolean mImmersiveEnabled = true;

    public ImmersiveTitleCompatLinearLayout(Context context) {
        super(context);
        adjustImmersivePadding();
    }

    // When immersive, the top padding reserves the status bar height; otherwise it is cleared.
    private void adjustImmersivePadding() {
        int i = 0;
        if (this.mImmersiveEnabled) {
            int unusedValue = StatusBarHeight.lastHeight;
            i = StatusBarHeight.get(getContext());
        }
        // Only the top value changes, and an earlier top padding is not kept: with the flag off, a
        // top padding of 12 becomes 0, and turning the flag back on gives the status bar height,
        // not 12.
        setPadding(getPaddingLeft(), i, getPaddingRight(), getPaddingBottom());
    }

    public void setImmersiveEnabled(boolean mImmersiveEnabled) {
        this.mImmersiveEnabled = mImmersiveEnabled;
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        adjustImmersivePadding();
    }
}
