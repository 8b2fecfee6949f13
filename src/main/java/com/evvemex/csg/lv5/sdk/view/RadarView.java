package com.evvemex.csg.lv5.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning sweep shown over the egg while the colour-flash step runs: a fading beam turning
 * around the egg's centre, speed degrees a frame, as long as it scans.
 */
public class RadarView extends View {
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerY = -1;
    private int speed = 3;
    private float angle;
    private boolean scanning;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beamPaint.setStyle(Paint.Style.FILL);
    }

    /** The centre of the sweep, from the top of the view. */
    public void setCenterYParam(int centerY) {
        this.centerY = centerY;
        invalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setScaning(boolean scanning) {
        this.scanning = scanning;
        if (scanning) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!scanning) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = centerY >= 0 ? centerY : getHeight() / 2f;
        float radius = getWidth() * 0.45f;
        beamPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.TRANSPARENT, 0x8033B5E5}, new float[]{0.75f, 1f}));
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, radius, beamPaint);
        canvas.restore();
        angle = (angle + speed) % 360f;
        postInvalidateOnAnimation();
    }
}
