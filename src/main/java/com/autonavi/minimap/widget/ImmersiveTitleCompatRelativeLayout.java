/*
 * Gives a relative layout a top padding equal to the status bar height while an immersive flag is
 * set. Each constructor runs the padding routine after the superclass constructor, so the status
 * bar value replaces any top padding applied there. The flag setter reruns the same routine.
 */
package com.autonavi.minimap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.amap.api.services.support.StatusBarHeight;

public class ImmersiveTitleCompatRelativeLayout extends RelativeLayout {
    /**
     * Starts true, so a freshly built view already reserves the status bar height.
     */
    private boolean mImmersiveEnabled = true;

    public ImmersiveTitleCompatRelativeLayout(Context context) {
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
        setPadding(getPaddingLeft(), i, getPaddingRight(), getPaddingBottom());
    }

    public void setImmersiveEnabled(boolean mImmersiveEnabled) {
        this.mImmersiveEnabled = mImmersiveEnabled;
        // Reapplies at once; disabling sets the top padding to 0 rather than restoring an earlier
        // value.
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustImmersivePadding();
    }

    public ImmersiveTitleCompatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        adjustImmersivePadding();
    }
}
