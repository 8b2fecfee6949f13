package com.valdevia.ajx3.views;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.SmapBubbleProperty;

/**
 * The "smapbubbleview" element: a map bubble with an icon and a tip text.
 */
public class Ajx3SmapBubbleView extends LinearLayout implements ViewExtension {
    public final SmapBubbleProperty mProperty;
    public final ImageView tipImage;
    public final TextView tipContent;

    public Ajx3SmapBubbleView(IAjxContext context) {
        super(context.getNativeContext());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tipImage = new ImageView(getContext());
        tipContent = new TextView(getContext());
        addView(tipImage);
        addView(tipContent);
        mProperty = new SmapBubbleProperty(this, context);
    }

    public void updataTipContent(String content) {
        tipContent.setText(content);
    }

    public void updataTipImage(Bitmap icon) {
        tipImage.setImageBitmap(icon);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
