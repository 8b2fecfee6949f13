package com.autonavi.minimap.map.mapinterface;

import android.content.Context;
import android.widget.RelativeLayout;

import com.autonavi.common.model.POI;

/**
 * The detail view of a point, with its titles and the point it shows.
 */
public abstract class AbstractPoiDetailView extends RelativeLayout {
    public AbstractPoiDetailView(Context context) {
        super(context);
    }

    public abstract void reset();

    public abstract void setMainTitle(String title);

    public abstract void setViceTitle(String title);

    public abstract POI getPoi();

    public abstract void setPoi(POI poi);
}
