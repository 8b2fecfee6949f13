package com.valdevia.ajx3.views;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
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
    public BaseProperty getProperty() {
        return mProperty;
    }
}
