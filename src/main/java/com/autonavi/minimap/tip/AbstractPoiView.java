package com.autonavi.minimap.tip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.autonavi.map.poi.IPoiTipView;

/**
 * A POI tip shown in its parent container on the map page; it follows the screen's orientation
 * and the container's margins.
 */
public abstract class AbstractPoiView extends RelativeLayout implements IPoiTipView {
    /** The container the tip is shown in. */
    protected ViewGroup parent;

    public AbstractPoiView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    public abstract void refreshByScreenState(boolean isHorizontal);

    public abstract void adjustMargin();
}
