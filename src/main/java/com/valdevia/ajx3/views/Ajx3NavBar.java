package com.valdevia.ajx3.views;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "navbar" element: a bar at the top of a page that holds the page's own child views.
 */
public class Ajx3NavBar extends FrameLayout implements ViewExtension {
    public final BaseProperty<Ajx3NavBar> mProperty;

    public Ajx3NavBar(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
