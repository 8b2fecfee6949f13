package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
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
    public BaseProperty getProperty() {
        return mProperty;
    }
}
