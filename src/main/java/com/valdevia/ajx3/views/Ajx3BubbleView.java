package com.valdevia.ajx3.views;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.Ajx3BubbleProperty;

/**
 * The "bubbleview" element: a map pin with a tip bubble above it (content, time, optional
 * loading image and arrow). Type 1 shows only the pin, type 2 the pin with its tip.
 */
public class Ajx3BubbleView extends LinearLayout implements ViewExtension {
    public final Ajx3BubbleProperty mProperty;
    public final LinearLayout tip;
    public final ImageView loadingImg;
    public final TextView content;
    public final TextView time;
    public final TextView arrow;
    public final ImageView pin;
    public int type = 2;

    public Ajx3BubbleView(IAjxContext context) {
        super(context.getNativeContext());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tip = new LinearLayout(getContext());
        tip.setOrientation(HORIZONTAL);
        tip.setGravity(Gravity.CENTER_VERTICAL);
        tip.setBackgroundColor(Color.WHITE);
        loadingImg = new ImageView(getContext());
        loadingImg.setVisibility(GONE);
        content = new TextView(getContext());
        time = new TextView(getContext());
        arrow = new TextView(getContext());
        arrow.setText(">");
        arrow.setVisibility(GONE);
        tip.addView(loadingImg);
        tip.addView(content);
        tip.addView(time);
        tip.addView(arrow);
        pin = new ImageView(getContext());
        addView(tip);
        addView(pin);
        mProperty = new Ajx3BubbleProperty(this, context);
    }

    public static void loadImage(ImageView view, String path) {
        if (path == null) {
            return;
        }
        String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
        view.setImageBitmap(BitmapFactory.decodeFile(file));
    }

    public void showTipWithAnimation() {
        if (type == 1) {
            return;
        }
        tip.setVisibility(VISIBLE);
        tip.setAlpha(0f);
        tip.animate().alpha(1f).setDuration(200).start();
    }

    public void hideTipWithAnimation() {
        tip.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                tip.setVisibility(GONE);
            }
        }).start();
    }

    /** Drops the pin in from above; with the tip when withTip is set. */
    public void playTipPinDownAnimator(boolean withTip) {
        View target = withTip ? this : pin;
        target.setTranslationY(-target.getHeight() / 2f);
        target.animate().translationY(0f).setDuration(300).start();
    }

    public void setType(int type) {
        this.type = type;
        tip.setVisibility(type == 1 ? GONE : VISIBLE);
    }

    public void updateContent(String text) {
        content.setText(text);
    }

    public void updateTipTime(String text) {
        time.setText(text);
    }

    /** "dark" gives light text on a dark bubble, anything else the light bubble. */
    public void updateTheme(Object theme) {
        boolean dark = "dark".equals(String.valueOf(theme));
        tip.setBackgroundColor(dark ? Color.parseColor("#333333") : Color.WHITE);
        int textColor = dark ? Color.WHITE : Color.parseColor("#222222");
        content.setTextColor(textColor);
        time.setTextColor(textColor);
        arrow.setTextColor(textColor);
    }

    public void updatePinImg(String path) {
        loadImage(pin, path);
    }

    public void updataPingImgSize(int width, int height) {
        LayoutParams params = (LayoutParams) pin.getLayoutParams();
        params.width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
        pin.setLayoutParams(params);
    }

    public void updateLoadingImg(String path) {
        loadImage(loadingImg, path);
    }

    public void updataLoadingImgSize(int width, int height, int marginRight) {
        LayoutParams params = (LayoutParams) loadingImg.getLayoutParams();
        params.width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
        params.rightMargin = marginRight;
        loadingImg.setLayoutParams(params);
    }

    public void showOrHideLoadingImg(boolean show) {
        loadingImg.setVisibility(show ? VISIBLE : GONE);
    }

    public void showArrow(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
