/*
 * Draws a guide tip above a focus point: an optional dim overlay with a soft hole that shrinks
 * onto the point, and a rounded popup filled with a caller bitmap, with an arrow and a close icon,
 * faded and scaled in over 800 ms. Callers set the focus point, radius, anchor distance, intercept
 * flag and bitmap before the view is attached, because onAttachedToWindow runs init, which sizes
 * and scales from them, and then starts animIn. Geometry rectangles are built once on first use
 * and shared by drawing and hit testing. Touches become area codes reported through the listener,
 * and the stored hide reason is passed on detach.
 */
package com.autonavi.bundle.uitemplate.popuptip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.services.support.CubicBezierInterpolator;
import com.amap.api.services.support.DpToPx;
import com.cynetia.solution.R;

import unnamed.ScreenSizeUtil;

public final class PopupTipView extends View {
    /**
     * These dp2Px calls run in field initializers, after the View constructor has stored the
     * context that dp2Px reads.
     */
    private final int POPUP_RADIUS = dp2Px(16f);
    private final int ARROW_WIDTH = dp2Px(30f);
    private final int ARROW_HEIGHT = dp2Px(10f);
    private final int CLOSE_SLIDE_LEN = dp2Px(10f);
    /**
     * 外部布局参数
     */
    //箭头绘制的头部距离焦点的距离
    private float mAnchorDistance;
    //是否支持点击焦点区域拦截事件处理
    private boolean mIsInterceptEvent;
    /**
     * Must be set before attach: init, drawing and every geometry getter dereference it.
     */
    private Point mFocusPoint;
    /**
     * Radius in px that the hole shrinks to; it is also the hit radius for area 3.
     */
    private int mFinalRadius;
    /**
     * init replaces this with a scaled copy and may recycle the bitmap that was passed in.
     */
    private Bitmap mPopupBitmap;
    /**
     * 动画相关属性
     */
    private float mInitRadius;
    /**
     * Starts at mInitRadius and animIn never lets it drop below mFinalRadius.
     */
    private float mCurrRadius;
    /**
     * Goes from 0.6 to 1 during animIn.
     */
    private float mCurrScale = 0.6f;
    private float mCurrAlpha = 0;
    /**
     * 绘制相关属性
     */
    private int POPUP_WIDTH;
    private int POPUP_HEIGHT;
    private Paint mPaint;
    /**
     * CLEAR erases the dim fill wherever the circle is drawn, which punches the hole over the
     * focus point.
     */
    private final PorterDuffXfermode XFERMODE_FOCUS = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * SRC_IN keeps bitmap pixels only where the rounded rect was already drawn in the same layer,
     * giving the image rounded corners.
     */
    private final PorterDuffXfermode XFERMODE_BITMAP_CLIP = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private final BlurMaskFilter POPUP_SHADOW_FILTER = new BlurMaskFilter(200, BlurMaskFilter.Blur.NORMAL);
    private Bitmap mArrowBitmap;
    private Bitmap mCloseBitmap;
    private Rect mArrowRect;
    private Rect mCloseRect;
    private Rect mPopupBitmapClipRect;
    private RectF mPopupRectF;
    private ValueAnimator mAnimator;
    /**
     * 事件处理相关
     */
    //按下事件的坐标
    private PointF mTouchDownPoint = new PointF();
    private PopupTipEventListener mEventListener = null;
    //按下和弹起的最大容许误差距离
    private final int MOVE_RANGE = dp2Px(8f);
    private final int COLOR_POPUP_BG = Color.parseColor("#80000000");
    private final int COLOR_POPUP_SHADOW = Color.parseColor("#40000000");
    /**
     * 其他辅助属性
     */
    //页面销毁原因
    private String mHideReason = "normal";

    public PopupTipView(@NonNull Context context) {
        super(context);
        // Software layer so that BlurMaskFilter, which hardware-accelerated drawing ignores,
        // softens the shadow and the hole edge.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Order matters: the popup size must be known before initPopupBitmap scales to it, and
     * initRadius reads mFocusPoint.
     */
    public void init() {
        setBackgroundColor(Color.TRANSPARENT);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        POPUP_WIDTH = dp2Px(mIsInterceptEvent ? 297f : 226f);
        POPUP_HEIGHT = dp2Px(mIsInterceptEvent ? 241f : 183f);
        initArrowBitmap();
        initCloseBitmap();
        initPopupBitmap();
        initRadius();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEventListener != null) {
            mEventListener.onAttach();
        }
        init();
        animIn();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mEventListener != null) {
            mEventListener.onDetach(mHideReason);
        }
        // Ending a running animator fires onAnimationEnd, so the listener still gets onAnimEnd
        // here, before it is cleared below.
        destroyAnim();
        // After this, attaching again needs a fresh setBitmap and setEventListener, because init
        // rescales mPopupBitmap and the listener is dropped.
        mPopupBitmap.recycle();
        mArrowBitmap.recycle();
        mEventListener = null;
    }

    private void destroyAnim() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        mAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPopup(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    private void drawPopup(Canvas canvas) {
        //绘制底部遮罩层
        if (mIsInterceptEvent) {
            // The overlay gets its own layer so the CLEAR circle erases only the dim fill and not
            // what lies below this view.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            mPaint.reset();
            mPaint.setColor(COLOR_POPUP_BG);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            // The blur grows with the hole: a 100 px radius gives a 55 px soft edge, so the edge
            // narrows as the hole shrinks.
            mPaint.setMaskFilter(new BlurMaskFilter(mCurrRadius * 0.55f, BlurMaskFilter.Blur.NORMAL));
            mPaint.setXfermode(XFERMODE_FOCUS);
            canvas.drawCircle(mFocusPoint.x, mFocusPoint.y, mCurrRadius, mPaint);
            canvas.restoreToCount(count);
        }
        //绘制PopTip
        int count1 = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (mCurrAlpha * 255));
        // The pivot is the arrow's top centre, which is also the popup's bottom edge, so the tip
        // grows upward out of the arrow.
        canvas.scale(mCurrScale, mCurrScale, getArrowRect().centerX(), getArrowRect().top);
        //绘制矩形外部投影
        mPaint.reset();
        mPaint.setColor(COLOR_POPUP_SHADOW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setMaskFilter(POPUP_SHADOW_FILTER);
        canvas.drawRoundRect(getPopupRectF(), POPUP_RADIUS, POPUP_RADIUS, mPaint);
        //绘制弹窗外部矩形
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(getPopupRectF(), POPUP_RADIUS, POPUP_RADIUS, mPaint);
        //绘制矩形内容
        int count2 = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (mCurrAlpha * 255));
        canvas.drawRoundRect(getPopupRectF(), POPUP_RADIUS, POPUP_RADIUS, mPaint);
        //以圆角矩形裁剪弹窗图片
        mPaint.reset();
        mPaint.setXfermode(XFERMODE_BITMAP_CLIP);
        canvas.drawBitmap(mPopupBitmap, getPopupBitmapClipRect(), getPopupRectF(), mPaint);
        canvas.restoreToCount(count2);
        //箭头
        canvas.drawBitmap(mArrowBitmap, null, getArrowRect(), null);
        //关闭按钮
        mPaint.reset();
        // The close icon is drawn at 70 % opacity, alpha 178.
        mPaint.setAlpha((int) (255 * 0.7f));
        canvas.drawBitmap(mCloseBitmap, null, getCloseRect(), mPaint);
        canvas.restoreToCount(count1);
    }

    private void initArrowBitmap() {
        Bitmap bitmapSrc = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.arrow_popup_tip);
        mArrowBitmap = scaleBitmap(bitmapSrc, ARROW_WIDTH, ARROW_HEIGHT);
    }

    private void initCloseBitmap() {
        Bitmap bitmapSrc = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.closed_normal_icon);
        mCloseBitmap = scaleBitmap(bitmapSrc, CLOSE_SLIDE_LEN, CLOSE_SLIDE_LEN);
    }

    private void initPopupBitmap() {
        mPopupBitmap = scaleBitmap(mPopupBitmap, POPUP_WIDTH, POPUP_HEIGHT);
    }

    private void initRadius() {
        // Distance from the focus point to the screen's top-right corner, enlarged by 10 %. For
        // example, with width 1080 and focus (300, 1500): sqrt(780² + 1500²) ≈ 1690.7, so the
        // start radius is ≈ 1859.8.
        float r1 = (float) Math.sqrt(Math.pow(ScreenSizeUtil.getScreenSize(getContext()).width() - mFocusPoint.x, 2) +
                Math.pow(mFocusPoint.y, 2));
        mInitRadius = r1 * 1.1f;
        mCurrRadius = mInitRadius;
    }

    /**
     * Scales uniformly by the larger of the two target ratios, so the result covers the target and
     * one side may overflow. For example, 600x300 into 297x241: the ratios are 2.02 and 1.245, so
     * the scale is 0.803 and the result is 482x241.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        float scaleWidth = 1.0f * origin.getWidth() / newWidth;
        float scaleHeight = 1.0f * origin.getHeight() / newHeight;
        //只按照短边缩放填充宽度
        float scale = 1.0f / Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();

        matrix.setScale(scale, scale);

        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        // createBitmap can return the source itself, and that must not be recycled.
        if (newBM == origin) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    private boolean handleTouchEvent(MotionEvent event) {
        // While animIn runs, every event is swallowed and any pending press is dropped, so a tap
        // started mid-animation never fires on release.
        if (mAnimator != null && mAnimator.isRunning()) {
            mTouchDownPoint = null;
            return true;
        }
        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int areaType = getAreaTypeForXY(eventX, eventY);
                // Without interception, taps on the focus or outside the tip are reported on down,
                // and returning false lets the gesture reach views below.
                if (!mIsInterceptEvent && (areaType == 0 || 3 == areaType)) {
                    dispatchEventForArea(eventX, eventY);
                    return false;
                }
                // With interception, only the focus area passes through; touches outside the tip
                // are consumed silently.
                if (mIsInterceptEvent && 3 == areaType) {
                    dispatchEventForArea(eventX, eventY);
                    return false;
                }
                // The close button and popup, and outside areas in intercept mode, are reported on
                // release instead.
                mTouchDownPoint = new PointF(eventX, eventY);
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchDownPoint == null) {
                    break;
                }
                // A tap counts only if the finger moved at most MOVE_RANGE on each axis; the area
                // is then recomputed at the release point.
                if (Math.abs(eventX - mTouchDownPoint.x) > MOVE_RANGE || Math.abs(eventY - mTouchDownPoint.y) > MOVE_RANGE) {
                    break;
                }
                dispatchEventForArea(eventX, eventY);
                break;
            default:
        }
        return true;
    }

    private void dispatchEventForArea(float eventX, float eventY) {
        if (mEventListener == null) {
            return;
        }
        int areaType = getAreaTypeForXY(eventX, eventY);
        mEventListener.onClick(areaType);
    }

    // 返回值：1 关闭按钮，2 浮层弹窗区域，3 焦点区域，0 其他区域
    private int getAreaTypeForXY(float eventX, float eventY) {
        //优先级：关闭按钮 > 浮层弹窗区域 > 焦点区域
        if (eventX >= getCloseRect().left - dp2Px(12f)
                && eventX <= getCloseRect().right + dp2Px(12f)
                && eventY >= getCloseRect().top - dp2Px(12f)
                && eventY <= getCloseRect().bottom + dp2Px(12f)) {
            return 1;
        }
        // The close rect lies inside the popup, so it must be tested first; its hit box extends 12
        // dp beyond the icon on every side.
        if (eventX >= getPopupRectF().left && eventX <= getPopupRectF().right
                && eventY >= getPopupRectF().top && eventY <= getPopupRectF().bottom) {
            return 2;
        }
        // The hit test uses the final hole radius, not the current animated one.
        double r2 = Math.pow(eventX - mFocusPoint.x, 2) + Math.pow(eventY - mFocusPoint.y, 2);
        if ((float) Math.sqrt(r2) <= mFinalRadius) {
            return 3;
        }
        return 0;
    }

    private int dp2Px(float dp) {
        return DpToPx.dpToPx(getContext(), dp);
    }

    private RectF getPopupRectF() {
        // Cached on first use, so the focus point, anchor distance and popup size must be set
        // before the first draw or touch.
        if (mPopupRectF == null) {
            //目前PopTip的锚点为在屏幕内，所以建议保证anchor控件在屏幕中，防止Popup挤出屏幕之外
            int left = (int) ((ScreenSizeUtil.getScreenSize(getContext()).width() - POPUP_WIDTH) / 2f);
            // Keeps the arrow at least the corner radius plus half the arrow width away from
            // either side. For example, with screen 1080, width 600, radius 48 and arrow 90: left
            // 240 and leftMin 333, so a focus x of 200 shifts left to 107.
            int leftMax = left + POPUP_WIDTH - POPUP_RADIUS - ARROW_WIDTH / 2;
            int leftMin = left + POPUP_RADIUS + ARROW_WIDTH / 2;
            if (mFocusPoint.x < leftMin) {
                left -= leftMin - mFocusPoint.x;
            } else if (mFocusPoint.x > leftMax) {
                left += mFocusPoint.x - leftMax;
            }
            float right = left + POPUP_WIDTH;
            // The popup bottom sits the arrow height above the point that lies mAnchorDistance
            // above the focus.
            float bottom = mFocusPoint.y - mAnchorDistance - ARROW_HEIGHT;
            float top = bottom - POPUP_HEIGHT;
            mPopupRectF = new RectF(left, top, right, bottom);
        }
        return mPopupRectF;
    }

    private Rect getArrowRect() {
        if (mArrowRect == null) {
            int arrowLeft = (int) (mFocusPoint.x - ARROW_WIDTH / 2f);
            int arrowRight = (int) (mFocusPoint.x + ARROW_WIDTH / 2f);
            // The arrow fills the gap between the popup bottom and the anchor distance, centred on
            // the focus x.
            int arrowTop = (int) (mFocusPoint.y - mAnchorDistance - ARROW_HEIGHT);
            mArrowRect = new Rect(arrowLeft, arrowTop, arrowRight, arrowTop + ARROW_HEIGHT);
        }
        return mArrowRect;
    }

    private Rect getCloseRect() {
        if (mCloseRect == null) {
            //按钮避让边距
            int left = (int) (getPopupRectF().right - dp2Px(12f) - CLOSE_SLIDE_LEN);
            int top = (int) (getPopupRectF().top + dp2Px(12f));
            mCloseRect = new Rect(left, top, left + CLOSE_SLIDE_LEN, top + CLOSE_SLIDE_LEN);
        }
        return mCloseRect;
    }

    private Rect getPopupBitmapClipRect() {
        if (mPopupBitmapClipRect == null) {
            // Centre crop of the scaled bitmap: half the overflow is skipped on each side. For
            // example, 482 wide into 297 gives columns 92 to 389.
            int left = (int) ((mPopupBitmap.getWidth() - getPopupRectF().width()) / 2f);
            int right = (int) (left + getPopupRectF().width());
            int top = (int) ((mPopupBitmap.getHeight() - getPopupRectF().height()) / 2f);
            int bottom = (int) (top + getPopupRectF().height());
            mPopupBitmapClipRect = new Rect(left, top, right, bottom);
        }

        return mPopupBitmapClipRect;
    }

    public void animIn() {
        // Drives radius, scale and alpha together from 0 to 1.
        mAnimator = ValueAnimator.ofFloat(0, 1)
                .setDuration(800);
        mAnimator.setInterpolator(new CubicBezierInterpolator(0.72f, 0.06f, 0.18f, 0.95f));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The radius shrinks with the eased value until the clamp holds it at
                // mFinalRadius. For example, with 1860 and 60 the clamp takes over once the value
                // reaches about 0.968.
                mCurrRadius = Math.max((1f - value) * mInitRadius, mFinalRadius);
                mCurrScale = 0.6f + 0.4f * value;
                mCurrAlpha = value;
                postInvalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mEventListener != null) {
                    mEventListener.onAnimEnd();
                }
            }
        });
        mAnimator.start();
    }

    public void setAnchorDistance(int anchorDistance) {
        this.mAnchorDistance = anchorDistance;
    }

    public void setEventListener(PopupTipEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setIsInterceptEvent(boolean isInterceptEvent) {
        this.mIsInterceptEvent = isInterceptEvent;
    }

    /**
     * The Point is kept by reference; cached rectangles keep the positions built from its first
     * values.
     */
    public void setFocusPoint(Point mFocusPoint) {
        this.mFocusPoint = mFocusPoint;
    }

    public void setFocusRadius(int focusRadius) {
        this.mFinalRadius = focusRadius;
    }

    /**
     * The bitmap may be recycled by init's scaling and again on detach.
     */
    public void setBitmap(@NonNull Bitmap popupBitmap) {
        this.mPopupBitmap = popupBitmap;
    }

    /**
     * Reported to onDetach; it stays "normal" unless set before detach.
     */
    public void setHideReason(String hideReason) {
        this.mHideReason = hideReason;
    }
}
