package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "svg" element: shows a vector image that the page sets.
 */
public class Ajx3Svg extends android.widget.ImageView implements ViewExtension {
    public final BaseProperty<Ajx3Svg> mProperty;

    public Ajx3Svg(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
