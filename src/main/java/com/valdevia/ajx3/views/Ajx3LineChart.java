package com.valdevia.ajx3.views;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "linechart" element: a container the page draws its line chart into.
 */
public class Ajx3LineChart extends FrameLayout implements ViewExtension {
    public final BaseProperty<Ajx3LineChart> mProperty;

    public Ajx3LineChart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
