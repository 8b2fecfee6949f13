package com.valdevia.ajx3.views;

import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.valdevia.android.pag.api.IPagService;

import unnamed.PagProperty;
import unnamed.ServiceLookup;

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
        IPagService service = ServiceLookup.getDefaultImpl(IPagService.class);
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
        return ServiceLookup.getDefaultImpl(IPagService.class);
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
    public BaseProperty getProperty() {
        return mProperty;
    }
}
