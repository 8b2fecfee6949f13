package com.autonavi.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.valdevia.widget.ui.CommonProgressView;

/**
 * The loading spinner of the design token views: the common progress arc over a background
 * circle, both in colours the theme sets.
 */
public class ProgressView extends CommonProgressView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressView(Context context) {
        super(context);
        initBg();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBg();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBg();
    }

    private void initBg() {
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.TRANSPARENT);
    }

    public void setProgressColorInner(int color) {
        progressColor = color;
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
    }

    public void setBgColorInner(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bgPaint.getColor() != 0 && rect != null) {
            bgPaint.setStrokeWidth(strokeWidth);
            rect.top = rect.left = strokeWidth;
            rect.right = getWidth() - strokeWidth;
            rect.bottom = getHeight() - strokeWidth;
            canvas.drawOval(rect, bgPaint);
        }
        super.onDraw(canvas);
    }
}
