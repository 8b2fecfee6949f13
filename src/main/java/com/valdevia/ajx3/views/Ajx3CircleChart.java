package com.valdevia.ajx3.views;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "circlechart" element: a container the page draws its circle chart into.
 */
public class Ajx3CircleChart extends FrameLayout implements ViewExtension {
    public final BaseProperty<Ajx3CircleChart> mProperty;

    public Ajx3CircleChart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
