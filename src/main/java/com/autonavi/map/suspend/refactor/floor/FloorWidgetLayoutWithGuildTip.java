package com.autonavi.map.suspend.refactor.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 楼层控件与首次使用提示并排的外层；提示可放在控件左边或右边。
 */
public final class FloorWidgetLayoutWithGuildTip extends LinearLayout {
    public final FloorWidgetLayoutWithLocationTip floorWidgetViewLayout;
    public final TextView guideTipView;
    public boolean tipInRight;

    public FloorWidgetLayoutWithGuildTip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        floorWidgetViewLayout = new FloorWidgetLayoutWithLocationTip(context);
        guideTipView = new TextView(context);
        guideTipView.setText("⇅");
        guideTipView.setTextColor(Color.WHITE);
        guideTipView.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        guideTipView.setVisibility(View.GONE);
        addView(guideTipView);
        addView(floorWidgetViewLayout);
    }

    public FloorWidgetLayoutWithLocationTip getFloorWidgetViewLayout() {
        return floorWidgetViewLayout;
    }

    public View getGuideTipView() {
        return guideTipView;
    }

    /** Puts the guide tip on the right of the floor widget, or on its left. */
    public void setTipInRight(boolean inRight) {
        if (tipInRight == inRight) {
            return;
        }
        tipInRight = inRight;
        removeView(guideTipView);
        addView(guideTipView, inRight ? 1 : 0);
    }
}
