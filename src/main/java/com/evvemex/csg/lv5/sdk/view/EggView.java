package com.evvemex.csg.lv5.sdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.liveness.DetectResult;

/**
 * The egg-shaped window over the camera preview of the distance liveness check: everything but the
 * egg is covered in the background colour, and the egg's outline shows the step. The egg grows from
 * its small (far) width to its big (near) width as the face comes closer (growRatio), and in the
 * progressing and finish states its outline fills up with the detection progress.
 */
public class EggView extends View {
    /** The steps of the check as the egg shows them. */
    public enum AnimationState {
        FarMirror, Moving, Guide_Strong, NearMirror, WhiteBlance, Finish, Progressing
    }

    /** The egg is this much taller than wide. */
    private static final float EGG_HEIGHT_RATIO = 1.25f;

    public ValueAnimator flashAnimator;
    public ValueAnimator breathAnimator;
    private ValueAnimator growAnimator;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF eggRect = new RectF();

    private AnimationState state = AnimationState.FarMirror;
    private boolean offsetOpen;
    private float percentWidthBig = 0.65f;
    private float percentWidthSmall = 0.45f;
    private float scaleCamera = 0.75f;
    private float growRatio;
    private float progressRatio;
    private DetectResult progressCallback;
    private DetectResult statusBarColorCallback;

    public EggView(Context context) {
        this(context, null);
    }

    public EggView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF1E88E5);
    }

    /** Moves the egg up, to leave room for the tips below it. */
    public void setOffsetOpen(boolean offsetOpen) {
        this.offsetOpen = offsetOpen;
        invalidate();
    }

    /** The near egg's width as a share of the view's width. */
    public void setPercentWidthBig(float percent) {
        this.percentWidthBig = percent;
        invalidate();
    }

    /** The far egg's width as a share of the view's width. */
    public void setPercentWidthSmall(float percent) {
        this.percentWidthSmall = percent;
        invalidate();
    }

    /** The camera preview's width to height. */
    public void setScaleCamera(float scale) {
        this.scaleCamera = scale;
    }

    public void setProgressCallback(DetectResult callback) {
        this.progressCallback = callback;
    }

    public void setStatusBarColorCallback(DetectResult callback) {
        this.statusBarColorCallback = callback;
    }

    public void setBgColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /** How far the outline is filled, 0 to 1. */
    public void setProgressRatio(float ratio) {
        this.progressRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    /** How far the egg has grown from far to near, 0 to 1. */
    public void setGrowRatio(float ratio) {
        this.growRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public void setAnimationState(AnimationState state) {
        this.state = state;
        invalidate();
    }

    /**
     * Grows or shrinks the egg to the size of its state: far for FarMirror, near once the face
     * came close; Moving and Guide_Strong keep the size the approach gives.
     */
    public void startAnimation() {
        float target;
        switch (state) {
            case FarMirror:
                target = 0f;
                break;
            case Moving:
            case Guide_Strong:
                invalidate();
                return;
            default:
                target = 1f;
                break;
        }
        if (growAnimator != null) {
            growAnimator.cancel();
        }
        growAnimator = ValueAnimator.ofFloat(growRatio, target);
        growAnimator.setDuration(300L);
        growAnimator.addUpdateListener(animation -> setGrowRatio((Float) animation.getAnimatedValue()));
        growAnimator.start();
    }

    public void stopAnimation() {
        for (ValueAnimator animator : new ValueAnimator[]{growAnimator, flashAnimator, breathAnimator}) {
            if (animator != null) {
                animator.cancel();
            }
        }
        setAlpha(1f);
    }

    public int getRadiusBig() {
        return (int) (getWidth() * percentWidthBig / 2f);
    }

    private float radius() {
        float small = getWidth() * percentWidthSmall / 2f;
        return small + (getRadiusBig() - small) * growRatio;
    }

    /** The egg's centre before it grows. */
    public int getCenterYOrg() {
        return (int) (getHeight() * (offsetOpen ? 0.38f : 0.45f));
    }

    /** The grown egg's centre: moved down so that its top stays clear of the top tips. */
    public int getCenterYBig() {
        int top = (int) (getRadiusBig() * EGG_HEIGHT_RATIO);
        return Math.max(getCenterYOrg(), top + getHeight() / 20);
    }

    private float centerY() {
        return getCenterYOrg() + (getCenterYBig() - getCenterYOrg()) * growRatio;
    }

    public int getEggFrameTop() {
        return (int) (centerY() - radius() * EGG_HEIGHT_RATIO);
    }

    public int getEggFrameBottom() {
        return (int) (centerY() + radius() * EGG_HEIGHT_RATIO);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = centerY();
        eggRect.set(cx - r, cy - r * EGG_HEIGHT_RATIO, cx + r, cy + r * EGG_HEIGHT_RATIO);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addOval(eggRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);

        float stroke = getResources().getDisplayMetrics().density * (state == AnimationState.Guide_Strong ? 6f : 3f);
        outlinePaint.setStrokeWidth(stroke);
        canvas.drawOval(eggRect, outlinePaint);
        if (state == AnimationState.Progressing || state == AnimationState.Finish) {
            progressPaint.setStrokeWidth(stroke);
            float sweep = state == AnimationState.Finish ? 360f : 360f * progressRatio;
            canvas.drawArc(eggRect, -90f, sweep, false, progressPaint);
        }
    }
}
