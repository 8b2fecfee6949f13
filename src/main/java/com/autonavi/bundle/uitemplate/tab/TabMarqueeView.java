package com.autonavi.bundle.uitemplate.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.minimap.widget.UPMarqueeView;

/**
 * The rolling title of a home tab: it flips through its texts, each shown the set number of
 * times (0 or less: forever).
 */
public class TabMarqueeView extends UPMarqueeView {
    private int times;
    private int shown;

    public TabMarqueeView(Context context) {
        super(context);
    }

    public TabMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(int times) {
        this.times = times;
        this.shown = 0;
    }

    @Override
    public void showNext() {
        super.showNext();
        shown++;
        if (times > 0 && shown >= getChildCount() * times) {
            stopFlipping();
        }
    }
}
