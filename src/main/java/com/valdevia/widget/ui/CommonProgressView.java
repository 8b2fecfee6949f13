/*
 * Draws a stroked arc that an ObjectAnimator animates as a looping progress indicator. initView
 * reads the styled attributes, builds the Paint, and picks one of two animators by progressType.
 * The animators write the current start and sweep angles through two Property objects. Each setter
 * calls invalidate, and onDraw paints the arc from those two fields. Only the default type starts
 * on its own, on attach or when it becomes visible. Detaching or hiding the view cancels the
 * animator.
 */
package com.valdevia.widget.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.autonavi.minimap.common.R;

public class CommonProgressView extends View {
    public Paint paint;
    public RectF rect;
    public ObjectAnimator animator;

    /**
     * Keyframe values in degrees for the arc's length. The sweep runs startSweep, then endSweep,
     * then back to startSweep; the defaults are 38 and 248 when attributes are given.
     */
    public float startSweep;

    public float endSweep;
    /**
     * Keyframe values in degrees for where the arc begins; the defaults are 270 and 990, which is
     * two full turns apart.
     */
    public float startAngel;
    public float endAngel;
    public int progressColor;
    public float strokeWidth;
    /**
     * Holds 0 for spin and 1 for default; it chooses both the animator and whether the view starts
     * animating on its own.
     */
    public int progressType = PROGRESS_TYPE_DEFAULT;
    /**
     * The animator writes these values and onDraw reads them, so they hold the angles of the frame
     * being shown.
     */
    public float currentSweepAngle;
    public float currentStartAngle;

    private final static int PROGRESS_TYPE_SPIN = 0;
    private final static int PROGRESS_TYPE_DEFAULT = 1;

    public CommonProgressView(Context context) {
        super(context);
        // With null attributes, the angles, color and stroke width keep their Java default of 0,
        // and progressType stays DEFAULT.
        initView(context, null);
    }

    /**
     * 获取当前开始角度
     */
    public float getCurrentStartAngle() {
        return currentStartAngle;
    }

    /**
     * 获取当前的扫描角度
     */
    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    /**
     * 开始动画
     */
    public void start() {
        // Calling start again while the animator is started does nothing, so the attach and
        // visibility paths can call it repeatedly.
        if (animator.isStarted()) {
            return;
        }
        animator.start();
    }

    /**
     * 根据progress_type 值进行刷新动画具体行为
     */
    public final void updateAnimation() {
        // Replaces the animator field; a progressType other than 0 or 1 matches no case and builds
        // no animator.
        switch (progressType) {
            case PROGRESS_TYPE_SPIN:
                createSpinAnimator();
                break;
            case PROGRESS_TYPE_DEFAULT:
                createSweepAnimator();
                break;
        }
    }

    public final boolean isProgressTypeOne() {
        return progressType == PROGRESS_TYPE_DEFAULT;
    }

    /**
     * 动画监听并进行刷新
     */
    public Property<CommonProgressView, Float> sweepProperty = new Property<CommonProgressView, Float>(Float.class, "arc") {

        @Override
        public void set(CommonProgressView object, Float value) {
            // The animator uses this setter, not reflection on the name "arc", to push each
            // frame's value into the view.
            object.setCurrentSweepAngle(value);
        }

        @Override
        public Float get(CommonProgressView object) {
            return object.getCurrentSweepAngle();
        }
    };

    public Property<CommonProgressView, Float> startAngelProperty = new Property<CommonProgressView, Float>(Float.class, "startAngel") {

        @Override
        public void set(CommonProgressView object, Float value) {
            // Each call also triggers a redraw through setCurrentStartAngle's invalidate.
            object.setCurrentStartAngle(value);
        }

        @Override
        public Float get(CommonProgressView object) {
            return object.getCurrentSweepAngle();
        }
    };

    public final void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read only when an AttributeSet exists; the single-argument
            // constructor skips this block entirely.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonProgressView);
            if (typedArray != null) {
                startSweep = typedArray.getFloat(R.styleable.CommonProgressView_start_sweep, 38);
                endSweep = typedArray.getFloat(R.styleable.CommonProgressView_end_sweep, 248f);
                startAngel = typedArray.getFloat(R.styleable.CommonProgressView_start_angel, 270f);
                endAngel = typedArray.getFloat(R.styleable.CommonProgressView_end_angel, 990f);
                progressColor = typedArray.getColor(R.styleable.CommonProgressView_progress_color, 0xff4287ff);
                Resources resources = getResources();
                // If the attribute is absent, the stroke width falls back to the library's
                // progress_stroke_width dimension.
                strokeWidth = typedArray.getDimension(R.styleable.CommonProgressView_progress_stroke_width, resources.getDimension(R.dimen.progress_stroke_width));
                progressType = typedArray.getInt(R.styleable.CommonProgressView_progress_type, PROGRESS_TYPE_DEFAULT);
                typedArray.recycle();
            }
        }
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        rect = new RectF();
        // Runs last because the animators copy the sweep and angle fields read above into their
        // keyframes.
        updateAnimation();
    }

    public final void createSpinAnimator() {
        // Shows a full circle before the spin animator first writes a value.
        currentSweepAngle = 360f;
        PropertyValuesHolder sweepHold = PropertyValuesHolder.ofFloat(sweepProperty, startSweep, endSweep, startSweep);
        // Three values land at fractions 0, 0.5 and 1. With the defaults, the start angle goes 270
        // to 990 to 1350 over 2000 ms, while the sweep grows 38 to 248 and shrinks back.
        PropertyValuesHolder startAngleHold = PropertyValuesHolder.ofFloat(startAngelProperty, startAngel, endAngel, 360 + endAngel);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, sweepHold, startAngleHold);
        // MirrorInterpolator eases each half separately, so motion slows into the middle keyframe
        // and speeds up out of it.
        animator.setInterpolator(new MirrorInterpolator());
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final void createSweepAnimator() {
        PropertyValuesHolder sweepHold = PropertyValuesHolder.ofFloat(sweepProperty, startSweep, endSweep, startSweep);
        // Two start keyframes against three sweep keyframes: in each 1000 ms cycle the arc turns
        // 720 degrees while growing and shrinking once.
        PropertyValuesHolder startAngelHold = PropertyValuesHolder.ofFloat(startAngelProperty, startAngel, endAngel);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, sweepHold, startAngelHold);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }


    public CommonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spin type never starts here; a caller must call start for it.
        if (isProgressTypeOne() && getVisibility() == View.VISIBLE) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating animator so it no longer drives redraws once the view is
        // off the window.
        cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //控制padding
        rect.top = rect.left = strokeWidth;
        rect.right = getWidth() - strokeWidth;
        rect.bottom = getHeight() - strokeWidth;
        // With useCenter false the arc is drawn open, with no lines to the center.
        canvas.drawArc(rect, currentStartAngle, currentSweepAngle, false, paint);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Returns early when no animator has been built yet.
        if (animator == null) {
            return;
        }
        if (visibility == GONE || visibility == INVISIBLE) {
            cancelAnimation();
        } else {
            // Checks this view's own visibility too, since the change may come from an ancestor.
            if (getVisibility() == VISIBLE && isProgressTypeOne()) {
                start();
            }
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        animator.cancel();
    }

    public void setCurrentStartAngle(float currentStartAngle) {
        this.currentStartAngle = currentStartAngle;
        invalidate();
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change, so setting the same visibility does not restart or cancel
        // anything.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                cancelAnimation();
            } else {
                if (isProgressTypeOne()) {
                    start();
                }
            }
        }
    }


    public static class MirrorInterpolator extends AccelerateDecelerateInterpolator {
        public MirrorInterpolator() {
            super();
        }

        @Override
        public float getInterpolation(float input) {
            // Each half of the input runs the full accelerate-decelerate curve, scaled into half
            // the output. For example, 0.25 maps to getInterpolation(0.5)/2, which is 0.25, and
            // 0.75 maps to 0.25+0.5, which is 0.75; both halves meet at 0.5.
            if (input > 0.5) {
                return super.getInterpolation(input * 2 - 1) / 2 + 0.5f;
            } else {
                return super.getInterpolation(input * 2) / 2;
            }
        }
    }
}
