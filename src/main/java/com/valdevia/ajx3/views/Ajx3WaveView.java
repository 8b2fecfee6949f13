package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.WaveViewProperty;

/**
 * The "waveview" element: rings that grow out from the centre and fade while it plays.
 */
public class Ajx3WaveView extends View implements ViewExtension {
    public final WaveViewProperty mProperty;
    public static final long PERIOD_MS = 2000L;
    public static final int WAVES = 3;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int waveColor = Color.BLUE;
    public boolean drawing;
    public long startTime;

    public Ajx3WaveView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new WaveViewProperty(this, context);
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void start() {
        if (!drawing) {
            drawing = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stop() {
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawing) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < WAVES; i++) {
            float fraction = ((elapsed + i * PERIOD_MS / WAVES) % PERIOD_MS) / (float) PERIOD_MS;
            paint.setColor(waveColor);
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        postInvalidateOnAnimation();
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
