package com.valdevia.ajx3.customqr;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.QrViewController;

/**
 * The "scan" element: the code scanner view of a page. The page shows and hides it through
 * QrViewController, which it reaches as this view's Controller.
 */
public class CustomQRView extends FrameLayout implements ViewExtension {
    public final BaseProperty<CustomQRView> mProperty;

    public CustomQRView(IAjxContext context) {
        super(context.getNativeContext());
        QrViewController.getInstance().setQrView(new Controller() {
            @Override
            public void show() {
                setVisibility(VISIBLE);
            }

            @Override
            public void hide() {
                setVisibility(GONE);
            }
        });
        mProperty = new BaseProperty<>(this, context);
    }

    public interface Controller {
        void show();

        void hide();
    }

    @Override
    public void bind(AjxDomNode node) {
        mProperty.bind(node);
    }

    @Override
    public void bindStrictly(long nodeId) {
        mProperty.bindStrictly(nodeId);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public Object getAttribute(String key) {
        return mProperty.getAttribute(key);
    }

    @Override
    public float getSize(String key) {
        return mProperty.getSize(key);
    }

    @Override
    public Object getStyle(int key) {
        return mProperty.getStyle(key);
    }

    @Override
    public void setAttribute(String key, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateAttribute(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setSize(String key, float value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateSize(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setStyle(int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateStyle(key, stateKey, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }
}
