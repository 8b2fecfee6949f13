package com.valdevia.ajx3.views;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.RatingBarProperty;

/**
 * The "rating" element: a row of max stars, filled up to the rating (halves shown as half
 * stars).
 */
public class Ajx3RatingBar extends LinearLayout implements ViewExtension {
    public final RatingBarProperty mProperty;
    public int max = 5;
    public float rating;
    public int imageWidth;
    public int imageHeight;
    public int imagePadding;
    public int fullStarResId;
    public int emptyStarResId;
    public int halfStarResId;

    public Ajx3RatingBar(IAjxContext context) {
        super(context.getNativeContext());
        setOrientation(HORIZONTAL);
        mProperty = new RatingBarProperty(this, context);
    }

    public void setImageWidth(int width) {
        imageWidth = width;
        refresh();
    }

    public void setImageHeight(int height) {
        imageHeight = height;
        refresh();
    }

    public void setImagePadding(int padding) {
        imagePadding = padding;
        refresh();
    }

    public void setRating(float rating) {
        this.rating = rating;
        refresh();
    }

    public void setMax(int max) {
        this.max = max;
        refresh();
    }

    public void setRatingImages(int fullStarResId, int emptyStarResId, int halfStarResId) {
        this.fullStarResId = fullStarResId;
        this.emptyStarResId = emptyStarResId;
        this.halfStarResId = halfStarResId;
        refresh();
    }

    public final void refresh() {
        removeAllViews();
        for (int i = 0; i < max; i++) {
            ImageView star = new ImageView(getContext());
            float left = rating - i;
            int resId = left >= 1f ? fullStarResId : left >= 0.5f ? halfStarResId : emptyStarResId;
            if (resId != 0) {
                star.setImageResource(resId);
            }
            LayoutParams params = new LayoutParams(imageWidth > 0 ? imageWidth : LayoutParams.WRAP_CONTENT,
                    imageHeight > 0 ? imageHeight : LayoutParams.WRAP_CONTENT);
            params.rightMargin = i < max - 1 ? imagePadding : 0;
            addView(star, params);
        }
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
