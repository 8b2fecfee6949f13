/*
 * Delays an image request until its ImageView has a real size, so the image is loaded at the
 * view's measured dimensions. The constructor registers a pre-draw listener. Each onPreDraw waits
 * until width and height are both positive, then unregisters itself and starts the resized
 * request. The attach and detach callbacks add and remove the same listener as the view enters and
 * leaves a window.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.RequestCreator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.SimpleCallback;

/**
 * 优化ImageView信息，降低无效加载尺寸
 */
public final class DeferredImageViewRequest implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final RequestCreator creator;
    /**
     * The view is held weakly, so a request that is still waiting does not keep a discarded
     * ImageView in memory.
     */
    public final WeakReference<ImageView> target;
    public SimpleCallback callback;

    public DeferredImageViewRequest(RequestCreator builder, ImageView imageView, SimpleCallback simpleCallback) {
        creator = builder;
        target = new WeakReference<>(imageView);
        callback = simpleCallback;
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final boolean onPreDraw() {
        ImageView targetImageView = target.get();
        if (targetImageView == null) {
            // Returning true from every branch lets the frame draw normally; this listener only
            // observes.
            return true;
        }
        final ViewTreeObserver vto = targetImageView.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }
        final int width = targetImageView.getWidth();
        final int height = targetImageView.getHeight();
        // The view is not laid out yet. For example, a width of 0 on the first pass means the
        // listener stays registered and the next pre-draw tries again.
        if (width <= 0 || height <= 0) {
            return true;
        }
        // The listener removes itself before loading, so the request starts only once even though
        // pre-draw runs every frame.
        vto.removeOnPreDrawListener(this);
        // fit is turned off because an explicit size is given on the next line. For example, a
        // 300x200 view leads to resize(300, 200).
        creator.fit = false;
        creator.resize(width, height).intoView(null, targetImageView, callback);
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
