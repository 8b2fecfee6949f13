/*
 * Button that reads the display's density and scaled density once, in whichever constructor runs,
 * and keeps them for converting text sizes.
 */
package com.autonavi.map.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.amap.bundle.commonui.designtoken.view.textview.DtButton;

@SuppressLint({"AppCompatCustomView"})
public class AmapButton extends DtButton {
    private float mDensity;
    private float mScaledDensity;

    public AmapButton(Context context) {
        super(context);
        init();
    }

    public AmapButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AmapButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    // Turns a pixel size f into f * density / scaledDensity squared: it divides by scaledDensity,
    // then, when the two differ, by their ratio. With both at 3, 42 px gives 14; with density 3
    // and scaledDensity 3.3 it gives about 11.6. A scaledDensity of zero or below returns f
    // unchanged.
    private float getScaleSpSize(float f) {
        if (this.mScaledDensity > 0.0f) {
            f /= this.mScaledDensity;
            if (this.mScaledDensity != this.mDensity) {
                f /= this.mScaledDensity / this.mDensity;
            }
        }
        return f;
    }

    // Runs after super, so the resources are ready; the values reflect the display only as it was
    // at construction.
    private void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.mScaledDensity = displayMetrics.scaledDensity;
        this.mDensity = displayMetrics.density;
    }
}
