package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.SwitchProperty;

/**
 * A switch drawn by the app: a rounded track with a round thumb at its start (off) or end (on),
 * each with its own fill and stroke colours for both states.
 */
public class SwitchView extends View implements ViewExtension {
    public final SwitchProperty mProperty;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int trackOnColor = 0xFF4182FF;
    public int trackOffColor = 0x19000000;
    public int trackStrokeOnWidth;
    public int trackStrokeOffWidth;
    public int trackStrokeOnColor;
    public int trackStrokeOffColor;
    public int trackPaddingTop;
    public int trackPaddingLeft;
    public int trackPaddingRight;
    public int trackPaddingBottom;
    public int thumbOnColor = Color.WHITE;
    public int thumbOffColor = Color.WHITE;
    public int thumbStrokeWidth;
    public int thumbStrokeOnColor;
    public int thumbStrokeOffColor;
    public float thumbRadius = -1f;
    public boolean shadow;
    public boolean checked;
    public OnCheckedChangeListener onCheckedChangeListener;

    public SwitchView(IAjxContext context) {
        super(context.getNativeContext());
        setClickable(true);
        mProperty = new SwitchProperty(this, context);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Changes the state and tells the listener, when it differs. */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setChecked(!checked);
        }
        return super.performClick();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View buttonView, boolean isChecked);
    }

    public void setTrackColor(int onColor, int offColor) {
        trackOnColor = onColor;
        trackOffColor = offColor;
        invalidate();
    }

    public void setTrackOnColor(int color) {
        trackOnColor = color;
        invalidate();
    }

    public void setTrackOffColor(int color) {
        trackOffColor = color;
        invalidate();
    }

    public void setTrackPadding(int top, int left, int right, int bottom) {
        trackPaddingTop = top;
        trackPaddingLeft = left;
        trackPaddingRight = right;
        trackPaddingBottom = bottom;
        invalidate();
    }

    public void setTrackStroke(int width, int onColor, int offColor) {
        trackStrokeOnWidth = width;
        trackStrokeOffWidth = width;
        trackStrokeOnColor = onColor;
        trackStrokeOffColor = offColor;
        invalidate();
    }

    public void setTrackStrokeOnColor(int color) {
        trackStrokeOnColor = color;
        invalidate();
    }

    public void setTrackStrokeOffColor(int color) {
        trackStrokeOffColor = color;
        invalidate();
    }

    public void setTrackStrokeOnWidth(int width) {
        trackStrokeOnWidth = width;
        invalidate();
    }

    public void setTrackStrokeOffWidth(int width) {
        trackStrokeOffWidth = width;
        invalidate();
    }

    public void setThumbColor(int onColor, int offColor) {
        thumbOnColor = onColor;
        thumbOffColor = offColor;
        invalidate();
    }

    public void setThumbOnColor(int color) {
        thumbOnColor = color;
        invalidate();
    }

    public void setThumbOffColor(int color) {
        thumbOffColor = color;
        invalidate();
    }

    public void setThumbStroke(int width, int onColor, int offColor) {
        thumbStrokeWidth = width;
        thumbStrokeOnColor = onColor;
        thumbStrokeOffColor = offColor;
        invalidate();
    }

    public void setThumbRadius(float radius) {
        thumbRadius = radius;
        invalidate();
    }

    public void showShadow(boolean show) {
        shadow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean on = isChecked();
        RectF track = new RectF(trackPaddingLeft, trackPaddingTop, getWidth() - trackPaddingRight,
                getHeight() - trackPaddingBottom);
        float corner = track.height() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, corner, corner, paint);
        int strokeWidth = on ? trackStrokeOnWidth : trackStrokeOffWidth;
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(on ? trackStrokeOnColor : trackStrokeOffColor);
            canvas.drawRoundRect(track, corner, corner, paint);
        }
        float radius = thumbRadius >= 0 ? thumbRadius : getHeight() / 2f - 2;
        float cx = on ? getWidth() - getHeight() / 2f : getHeight() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (shadow) {
            paint.setShadowLayer(radius / 4f, 0, radius / 8f, 0x33000000);
        }
        paint.setColor(on ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.clearShadowLayer();
        if (thumbStrokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thumbStrokeWidth);
            paint.setColor(on ? thumbStrokeOnColor : thumbStrokeOffColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
