/*
 * Grid view whose measured height fits all its rows instead of the height its parent offers.
 */
package com.autonavi.minimap.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.bundle.commonui.designtoken.view.viewgroup.DtGridView;

public class ExGridView extends DtGridView {
    public ExGridView(Context context) {
        super(context);
    }

    public ExGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so that all rows are shown.
        int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height spec is replaced by the AT_MOST
        // spec built above.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
