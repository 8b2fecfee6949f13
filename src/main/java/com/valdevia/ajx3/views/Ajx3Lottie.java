package com.valdevia.ajx3.views;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "lottie" element: a container for the page's animation.
 */
public class Ajx3Lottie extends FrameLayout implements ViewExtension {
    public final BaseProperty<Ajx3Lottie> mProperty;

    public Ajx3Lottie(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
