package com.autonavi.map.suspend.refactor.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 楼层控件外层：放楼层控件，并在定位楼层上显示定位方式的小标记。
 */
public final class FloorWidgetLayoutWithLocationTip extends LinearLayout implements IFloorWidgetView.IContainer {
    /** How the located floor was found; 0 when none is shown. */
    public int locationType;
    public final View locationTipView;
    public FloorWidgetView floorView;

    public FloorWidgetLayoutWithLocationTip(Context context) {
        super(context);
        setOrientation(VERTICAL);
        locationTipView = new View(context);
        locationTipView.setBackgroundColor(Color.rgb(0x00, 0x99, 0x44));
        locationTipView.setVisibility(View.GONE);
    }

    /** Puts the floor widget in this layout, below the location tip. */
    public void setFloorView(FloorWidgetView floorView, FloorWidgetLayoutWithGuildTip guildTipHost) {
        this.floorView = floorView;
        ViewGroup parent = (ViewGroup) locationTipView.getParent();
        if (parent != null) {
            parent.removeView(locationTipView);
        }
        addView(locationTipView, new LayoutParams(LayoutParams.MATCH_PARENT, 4));
        addView(floorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        floorView.setContainer(this);
    }

    public void clearLocationType() {
        locationType = 0;
        locationTipView.setVisibility(View.GONE);
    }

    @Override
    public boolean invisibleWhenSmallerThanDesiredHeight() {
        return true;
    }

    @Override
    public void setDesireVisibilty(int visibility) {
        if (getVisibility() != View.GONE) {
            setVisibility(visibility);
        }
    }
}
