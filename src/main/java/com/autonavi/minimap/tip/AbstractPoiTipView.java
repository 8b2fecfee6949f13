/*
 * Base for POI tip views that stores the hosting container at construction and makes orientation
 * refresh and margin adjustment no-ops that subclasses can override.
 */
package com.autonavi.minimap.tip;

import android.content.Context;
import android.view.ViewGroup;

/**
 * PoiTipView的抽象类，让子类只需要选择性的实现接口就可以
 */
public abstract class AbstractPoiTipView extends AbstractPoiView {

    public AbstractPoiTipView(ViewGroup viewGroup, Context context) {
        super(context);
        parent = viewGroup;
    }

    @Override
    public void refreshByScreenState(boolean isHorizontal) {
        //do nothing
    }

    @Override
    public void adjustMargin() {
        //do nothing
    }

}
