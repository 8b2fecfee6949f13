/*
 * Draws each entry of degreesInfo along the view's vertical centre, as a filled circle when its a
 * field is 1 and as a horizontal line from b to c otherwise. Positions are shifted by
 * targetProgress and scaled so that 108 units span the measured width. setDegreesInfo replaces the
 * list and resets the shift to -1, setTargetProgress changes only the shift, and both call
 * invalidate() so onDraw runs again with the new values.
 */
package com.amap.bundle.immersiverender.ui.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImmersiveModelInfo;

import java.util.List;

/**
 * 沉浸式进度条
 */
public class IRMotionLineView extends View {

    public static final int[] GRADIENT_COLORS = {Color.parseColor("#55FFFFFF"), Color.WHITE, Color.parseColor("#55FFFFFF")};
    public static final float[] GRADIENT_POSITIONS = {0.0F, 0.5F, 1.0F};
    public Paint paint;
    public List<ImmersiveModelInfo.g> degreesInfo;
    /**
     * -1 is the value after each setDegreesInfo call; with it, every position moves one unit to
     * the right.
     */
    public float targetProgress = -1;


    public IRMotionLineView(Context context) {
        super(context);
        initPaint();
    }

    public IRMotionLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IRMotionLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        // One Paint is reused by every onDraw; its shader and style are replaced for each draw and
        // each entry.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == degreesInfo || degreesInfo.size() == 0) {
            // With a null or empty list the canvas is cleared to transparent so nothing from
            // earlier is left.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        int mMeasuredHeight = getMeasuredHeight();
        int mCenterHeight = mMeasuredHeight / 2;
        int mMeasuredWidth = getMeasuredWidth();
        // Width is mapped onto 108 units: on a 216 px wide view the scale is 2, so b = 10 with
        // targetProgress -1 gives (10 + 1) * 2 = 22 px.
        float widthScale = mMeasuredWidth / 108F;
        // The gradient is rebuilt on each draw from the current measured size, fading from
        // translucent white at the ends to opaque white in the middle.
        Shader shader = new LinearGradient(0.0F, mCenterHeight, mMeasuredWidth, 0.0F, GRADIENT_COLORS, GRADIENT_POSITIONS, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        for (int i = 0; i < degreesInfo.size(); i++) {
            ImmersiveModelInfo.g scaleLevel = degreesInfo.get(i);
            // The int cast truncates toward zero, so fractional pixel positions are dropped.
            int fromWidth = (int) ((scaleLevel.b - targetProgress) * widthScale);
            int currentWidth = (int) ((scaleLevel.c - targetProgress) * widthScale);
            if (scaleLevel.a == 1) {
                paint.setStyle(Paint.Style.FILL);
                // Circles use only b and a fixed 8 px radius; c is ignored for these entries.
                canvas.drawCircle(fromWidth, mCenterHeight, 8, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                // Lines are drawn with the 4 px stroke width set in initPaint.
                canvas.drawLine(fromWidth, mCenterHeight, currentWidth, mCenterHeight, paint);
            }
        }
    }

    public void setDegreesInfo(List<ImmersiveModelInfo.g> degreesInfo) {
        targetProgress = -1;
        this.degreesInfo = degreesInfo;
        invalidate();
    }

    public void setTargetProgress(float targetProgress) {
        this.targetProgress = targetProgress;
        invalidate();
    }
}
