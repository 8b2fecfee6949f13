package com.autonavi.minimap.ajx3.widget.view;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

/**
 * The plain view of a container node (div): it holds the views of its children.
 */
public class Container extends FrameLayout implements ViewExtension {
    protected final BaseProperty<Container> mProperty;

    public Container(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }
}
