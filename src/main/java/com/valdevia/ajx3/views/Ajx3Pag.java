package com.valdevia.ajx3.views;

import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.valdevia.android.pag.api.IPagService;

import unnamed.PagProperty;
import unnamed.ServiceRegistry3;

/**
 * The "pag" element: hosts the animation view that the PAG service makes, and plays, pauses,
 * resumes and cancels it through that service.
 */
public class Ajx3Pag extends FrameLayout implements ViewExtension {
    public final PagProperty mProperty;
    public View childView;
    public boolean playing;

    public Ajx3Pag(IAjxContext context) {
        super(context.getNativeContext());
        IPagService service = ServiceRegistry3.getDefaultImpl(IPagService.class);
        childView = service == null ? null : service.onCreateView();
        if (childView != null) {
            addView(childView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mProperty = new PagProperty(this, context);
    }

    public View getChildView() {
        return childView;
    }

    public boolean isPlaying() {
        return playing;
    }

    public static IPagService service() {
        return ServiceRegistry3.getDefaultImpl(IPagService.class);
    }

    public void playAnimation() {
        if (childView != null && service() != null) {
            service().playAnimation(childView, 0);
            playing = true;
        }
    }

    public void pauseAnimation() {
        if (childView != null && service() != null) {
            service().pauseAnimation(childView);
        }
        playing = false;
    }

    public void resumeAnimation() {
        if (childView != null && service() != null) {
            service().resumeAnimation(childView, 0);
            playing = true;
        }
    }

    public void cancelAnimation() {
        if (childView != null && service() != null) {
            service().cancelAnimation(childView, 0);
        }
        playing = false;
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
