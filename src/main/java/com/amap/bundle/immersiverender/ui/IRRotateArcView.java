/*
 * Draws a stroked lower half-circle with a sweep gradient and places a small dot on it for each
 * flagged angle entry, each dot sitting in a gap cut out of the arc. onLayout builds the square
 * arc bounds and gradient from the measured width. onDraw hands off to drawArcContent, which reads
 * the entry list from setDegressInfo and the rotation from setTargetAngle. Both setters call
 * invalidate, so changes are drawn on the next frame. Until bounds and a non-empty list exist,
 * each frame clears the canvas instead.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.services.support.ImmersiveModelInfo;

import java.util.Iterator;
import java.util.List;

public class IRRotateArcView extends View {
    public static final int[] gradientColorsA = new int[]{0, -1, -29696};
    public static final int[] gradientColorsB = new int[]{0, -1, 0};
    public static final int[] gradientColorsC = new int[]{-29696, -1, 0};
    /**
     * Sweep-gradient stops are fractions of a full turn: 36°, 90° and 144°. With gradientColorsB
     * the arc fades in toward 90°, the bottom point on screen, and fades out again.
     */
    public static final float[] gradientPositions = new float[]{0.1f, 0.25f, 0.4f};
    /**
     * Entries kept as the caller's list; only the first entry's b and each entry's a, b and c are
     * read when drawing.
     */
    public List<ImmersiveModelInfo.g> degrees;
    public Bitmap dotBitmap;
    public Paint dotPaint;
    public Paint layerPaint;
    public Paint arcPaint;
    public Paint clearPaint;
    public PorterDuffXfermode xfermode;
    public RectF arcRect;
    public SweepGradient sweepGradient;
    public float targetAngle;

    public IRRotateArcView(Context context) {
        super(context);
        initPaints();
    }

    public IRRotateArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public IRRotateArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /** Point on the circle of radius r around (ox, oy) at angle a, in degrees. */
    public final float[] getArcPoint(int r, float a, int ox, int oy) {
        double radiant = Math.toRadians(a);
        float[] arrf = new float[2];
        if (a < 90.0f) {
            arrf[0] = (float) (ox + r * Math.cos(radiant));
            arrf[1] = (float) (oy + r * Math.sin(radiant));
        } else if (a == 90.0f) {
            arrf[0] = ox;
            arrf[1] = oy + r;
        } else if (a > 90.0f && a < 180.0f) {
            double _radiant = (180.0f - a) * 3.141592653589793 / 180.0;
            arrf[0] = (float) (ox - r * Math.cos(_radiant));
            arrf[1] = (float) (oy + r * Math.sin(_radiant));
        } else if (a == 180.0f) {
            arrf[0] = ox - r;
            arrf[1] = oy;
        } else if (a > 180.0f && a < 270.0f) {
            double _radiant = (a - 180.0f) * 3.141592653589793 / 180.0;
            arrf[0] = (float) (ox - r * Math.cos(_radiant));
            arrf[1] = (float) (oy - r * Math.sin(_radiant));
        } else if (a == 270.0f) {
            arrf[0] = ox;
            arrf[1] = oy - r;
        } else {
            double _radiant = (360.0f - a) * 3.141592653589793 / 180.0;
            arrf[0] = (float) (ox + r * Math.cos(_radiant));
            arrf[1] = (float) (oy - r * Math.sin(_radiant));
        }
        return arrf;
    }

    public final Bitmap createCircleBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // A width of 100 gives a circle of radius 50 centred at (50, 50).
        float radius = (float) (width / 2);
        canvas.drawCircle(radius, (float) (height / 2), radius, this.clearPaint);
        return bitmap;
    }

    public final void drawArcContent(Canvas canvas) {
        if (this.arcRect != null && this.degrees != null && !this.degrees.isEmpty()) {
            // Same side length as arcRect in onLayout, which overhangs the view by 50 on each
            // side.
            int i = getMeasuredWidth() + 100;
            int h = getMeasuredHeight();
            int ox = (int) this.arcRect.centerX();
            int oy = (int) this.arcRect.centerY();
            int count = canvas.saveLayer(0.0F, 0.0F, (float) getWidth(), (float) getHeight(), this.layerPaint, 31);
            // Shifts the arc so it is centred horizontally and its lowest point sits 50 above the
            // view's bottom. Example: width 400 and height 300 give i = 500 and a shift of (−50,
            // −250), so the centre (250, 250) lands at (200, 0).
            canvas.translate(-50.0F, -50.0f - (float) (i - h));
            if (this.sweepGradient == null) {
                this.sweepGradient = new SweepGradient((float) ox, (float) oy, gradientColorsB, gradientPositions);
            }
            this.arcPaint.setShader(this.sweepGradient);
            // Sweeps clockwise from 0° to 180°, which draws only the lower half.
            canvas.drawArc(this.arcRect, 0.0F, 180.0F, false, this.arcPaint);
            // Set after the arc is drawn so only the dot bitmaps use SRC_OUT. That cuts the arc
            // away under each 100×100 bitmap, leaving a gap around the dot.
            this.layerPaint.setXfermode(this.xfermode);
            int size;
            // Shifts every entry so the first entry's b lands on targetAngle. Example: targetAngle
            // 90 and a first b of 30 give an offset of 60.
            float offset = this.targetAngle - this.degrees.get(0).b;

            Iterator<ImmersiveModelInfo.g> iThe = this.degrees.iterator();

            while (iThe.hasNext()) {
                ImmersiveModelInfo.g scaleLevle = iThe.next();
                int f = (int) (scaleLevle.b + offset);
                // With offset 60, an entry with b = 40 and c = 60 gives f = 100 and size = 20. Its
                // dot is drawn at 100 + 10 = 110°.
                size = (int) (scaleLevle.c - scaleLevle.b);
                if (scaleLevle.a == 1) {
                    int r = (int) (this.arcRect.width() / 2.0F);
                    float[] a = this.getArcPoint(r, f + size / 2, ox, oy);
                    // Only points on the lower half of the circle are drawn
                    if (a[1] > (float) oy) {
                        // Horizontal closeness to the centre, clamped to [0.5, 1], so dots shrink
                        // toward the arc ends. Example: with ox = 250, x = 50 gives 0.2, clamped
                        // to 0.5, a radius of 4; x = 250 gives a radius of 8.
                        float s = Math.max(0.5F, Math.min(a[0] < (float) ox ? a[0] / (float) ox : 1.0F - (a[0] - (float) ox) / (float) ox, 1.0F));
                        canvas.drawBitmap(this.dotBitmap, a[0] - 50.0F, a[1] - 50.0F, this.layerPaint);
                        canvas.drawCircle(a[0], a[1], 8.0F * s, this.dotPaint);
                    }
                }

            }


            // Cleared because the same paint is passed to saveLayer at the start of the next
            // frame.
            this.layerPaint.setXfermode(null);
            canvas.restoreToCount(count);
        } else {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    public final void initPaints() {
        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.layerPaint.setFilterBitmap(false);
        this.layerPaint.setStyle(Paint.Style.FILL);
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setColor(Color.WHITE);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(4.0f);
        this.dotPaint = new Paint();
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setColor(Color.WHITE);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.clearPaint = new Paint();
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.clearPaint.setAntiAlias(true);
        // The bitmap is 100×100, which is why dots are drawn at an offset of 50.
        this.dotBitmap = this.createCircleBitmap(100, 100);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawArcContent(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds and gradient are rebuilt only when the layout actually changes.
        if (changed) {
            int i = getMeasuredWidth() + 100;
            this.arcRect = new RectF(0.0F, 0.0F, (float) i, (float) i);
            int ox = (int) this.arcRect.centerX();
            int oy = (int) this.arcRect.centerY();
            this.sweepGradient = new SweepGradient((float) ox, (float) oy, gradientColorsB, gradientPositions);
        }
    }

    public void setDegressInfo(List<ImmersiveModelInfo.g> degrees) {
        // Null or empty input is ignored, so the previous list stays in place.
        if (degrees != null && !degrees.isEmpty()) {
            this.degrees = degrees;
            this.invalidate();
        }
    }

    public void setDirection(float direction) {
    }

    public void setTargetAngle(float targetAngle) {
        // Clamped to [−360, 360]; for example, 400 becomes 360.
        targetAngle = Math.min(Math.max(-360.0F, targetAngle), 360.0F);
        this.targetAngle = targetAngle;
        this.invalidate();
    }
}
