/*
 * Draws a horizontal ruler in which each data item gets a long tick and a label, followed by three
 * short empty ticks, with coloured gradient bars under runs of items. The ruler's position is the
 * sum of this view's scrollX and the scrollX of the IRHSlideHorizontalView two levels up, and
 * every calculation here uses that sum. Touch drags, flings and snapping move whichever of the two
 * scrollers still has room, then settleScroll aligns the sum to a data tick. The aligned tick's
 * style and the scroll percentage are sent to VMapSceneWrapper, and the cursor callback receives
 * the tick's weather bitmap and temperature. reset() must run before setData, because setData
 * fills the map that reset() creates.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.StringBuilderFinish;
import com.amap.api.services.support.DpUtils;
import com.amap.bundle.immersiverender.ui.slide.IRHSlideHorizontalView;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.cynetia.solution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StyleIdCallback;
import unnamed.ScrollStateListener;

/**
 * Keeps one MarkInfo per tick, keyed by tick position, plus the list of gradient bars built from
 * them; drawing, selection and snapping all index ticks as (combined scroll) / stepWidth.
 */
public class IRHSlideView extends View {

    /**
     * Receives whether the ruler start is still on screen, plus the weather bitmap and temperature
     * text to show beside the cursor; both are null when it is off screen.
     */
    public interface CursorCallback {
        void onCursorChanged(boolean z, Bitmap bitmap, String str);
    }

    /**
     * A gradient bar running from the data tick of startMark to the end of endMark's group; both
     * may be the same mark.
     */
    public static final class RainbowBar {
        public MarkInfo endMark;
        public MarkInfo startMark;
    }

    /**
     * When true, touch input is left to the parent and snapping moves only the parent.
     */
    public boolean isExpanded = false;

    public VelocityTracker velocityTracker;

    /**
     * 当前是否拖动状态
     */
    public boolean isDragging;

    public CursorCallback cursorCallback = null;

    /**
     * 滑动回调
     */
    public ScrollStateListener scrollListener;
    public StyleIdCallback styleIdCallback;
    public Paint paint;
    /**
     * 线的宽度 in px
     */
    public int lineWidth;
    /**
     * 标尺下标
     */
    public int bottomMargin;
    /**
     * 标尺高度
     */
    public int rulerHeight;
    /**
     * 小标尺额外需要的高度
     */
    public int tickExtra;
    /**
     * 标尺间距
     */
    public int stepWidth;

    public int  startPadding;
    public int  scrollRange;
    public int  minFlingVelocity;
    public int  maxFlingVelocity;
    public Scroller scroller;

    public int lastTouchX;
    public int barInset;
    public int barOffset;
    /**
     * Set when a settle or parent scroll is under way, so that notifyCursorChanged still reports
     * once the motion stops even if no drag is active.
     */
    public boolean isScrollPending = false;
    public ImmersiveModelInfo immersiveData;
    public Map<Integer, MarkInfo> markInfoMap;
    public Bitmap fallbackBitmap;
    /**
     * 上一次的天气标签
     */
    public String lastLabel;
    /**
     * 上一次的进度
     */
    public int lastProgress = -1;
    public List<RainbowBar> rainbowBars;

    public String getCurrentMarkName() {
        MarkInfo markInfo = getCurMarkInfo();
        return markInfo != null ? markInfo.label : null;
    }

    /**
     * Width covered by the three empty ticks that follow a data tick.
     */
    public int getLastSegmentWidth() {
        return stepWidth * 3;
    }

    /**
     * Total scrollable width: the left padding plus the span from the first to the last tick.
     */
    public int getContentWidth() {
        return startPadding + scrollRange;
    }

    /**
     * True while the parent has not scrolled the ruler's start (at startPadding) past this view's
     * right edge; selection, snapping and reporting all stop once it is false.
     */
    public boolean isInVisibleRange() {
        if (getVisibility() == GONE) {
            return false;
        }
       return   ((startPadding) + ( getParentHorizontalScrollX() )< getWidth());
    }

    /**
     * refresh 滑动区域
     */
    public void refreshMarkState() {
        // Reports progress during a move: with scrollRange 1000 and a combined offset of 250, the
        // percentage is 25. The modulo keeps the value below 100.
        boolean visibleRange = isInVisibleRange();
        if (scrollRange > 0) {
            if (visibleRange) {
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                // pushProgress truncates this to an int and skips it if it matches the last value
                // sent, so small moves send nothing.
                pushProgress(((float) ((getScrollX() + getParentHorizontalScrollX()) % scrollRange)) / (scrollRange * 1.0f) * 100.0f);
                if (scrollListener != null) {
                    MarkInfo curMarkInfo = getCurMarkInfo();
                    if (curMarkInfo != null && curMarkInfo.markData != null) {
                        // markData is non-null only while the combined offset sits exactly on a
                        // data tick; between ticks the listener receives null.
                        scrollListener.onScroll(curMarkInfo.markData);
                    } else {
                        scrollListener.onScroll(null);
                    }
                }
            } else if (cursorCallback != null) {
                cursorCallback.onCursorChanged(false, null, null);
            }
        }
    }

    /**
     * Runs when scrolling has stopped, from computeScroll or from the parent-scroll finish
     * listener. It does nothing unless a drag or a pending scroll is active.
     */
    public void notifyCursorChanged() {
        if (!isDragging && !isScrollPending) {
            return;
        }
        boolean visibleRange = isInVisibleRange();
        MarkInfo curMarkInfo = getCurMarkInfo();
        // Sends the tick's style before progress; pushMarkStyle ignores null and ticks without
        // data.
        pushMarkStyle(curMarkInfo);
        if (scrollRange > 0) {
            if (!visibleRange) {
                if (cursorCallback != null) {
                    cursorCallback.onCursorChanged(false, null, null);
                }
            } else {
                // Unlike refreshMarkState, no modulo is applied here, so an offset equal to
                // scrollRange reports 100.
                pushProgress(((float) ((getScrollX() + getParentHorizontalScrollX())) / (scrollRange * 1.0f) * 100.0f));
                if (scrollListener != null) {
                    if (curMarkInfo != null && curMarkInfo.markData != null) {
                        // The flags are cleared only when the motion ends on a data tick;
                        // otherwise the next stop reports again.
                        if (isDragging) {
                            isDragging = false;
                        }
                        if (isScrollPending) {
                            isScrollPending = false;
                        }
                        scrollListener.onScrollFinish(curMarkInfo.markData);
                    } else {
                        scrollListener.onScrollFinish(null);
                    }
                }
            }
        }
    }

    /**
     * Converts all layout sizes from dp once. Ticks are stepWidth apart, and the first tick sits
     * startPadding from the left edge.
     */
    public final void initDimensions(Context context) {
        lineWidth = DpUtils.dpToPx(context, 1);
        stepWidth = DpUtils.dpToPx(context, 8);
        bottomMargin = DpUtils.dpToPx(context, 25);
        rulerHeight = DpUtils.dpToPx(context, 16);
        tickExtra = DpUtils.dpToPx(context, 8);
        startPadding = DpUtils.dpToPx(context, 30);

        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scroller = new Scroller(context);

        // Scales the flag resource to 10x34 dp with a matrix into a new bitmap.
        int width = DpUtils.dpToPx(context, 10);
        int height = DpUtils.dpToPx(context, 34);
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.ir_rule_flag);
        float scaleWidth = width * 1.0f / source.getWidth();
        float scaleHeight = height * 1.0f / source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight, 0.0f, 0.0f);
        Bitmap scaledFlag = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        new Canvas(scaledFlag).drawBitmap(source, matrix, new Paint());

        // Gradient bars start barOffset after their first tick and end barInset before the tick
        // that follows their group.
        barOffset = DpUtils.dpToPx(getContext(), 2);
        barInset = DpUtils.dpToPx(getContext(), 4);
    }

    public IRHSlideView(Context context) {
        this(context, null);
        initDimensions(context);
    }

    public IRHSlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initDimensions(context);
    }

    public IRHSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    @Override
    public void onDetachedFromWindow() {
        // Gives back the tracker that onTouchEvent obtains. A later touch obtains a fresh one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    // 外部调用：刷新滑动view
    public void refreshView() {
        // Redraws, and also recalculates and reports progress and the current mark for the current
        // position.
        postInvalidate();
        refreshMarkState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Map<Integer, MarkInfo> markDataMap = markInfoMap;

        super.onDraw(canvas);
        // With no ticks the canvas is cleared to transparent, and the cursor callback is not
        // called.
        if (markDataMap == null || markDataMap.isEmpty()) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        // Vertical layout, at 1 px per dp with a height of 60: data lines run from 35 to 60, empty
        // ticks from 39 to 55, and bars from 43 to 51.
        int x = startPadding;
        int height = getMeasuredHeight();
        int lineStartY = height - bottomMargin;
        int segmentY = lineStartY + ((bottomMargin - rulerHeight) / 2);
        int tickY = segmentY + ((rulerHeight - tickExtra) / 2);

        // Null unless the combined offset is an exact multiple of stepWidth. The matching label is
        // drawn fully opaque.
        MarkInfo checkInfo = getCurMarkInfo();
        // The map is a LinkedHashMap filled in key order, so x advances one stepWidth per tick
        // from left to right.
        for (Map.Entry<Integer, MarkInfo> entry : markDataMap.entrySet()) {
            MarkInfo markInfo = entry.getValue();
            // An empty tick: a short faint line centred in the ruler band.
            if (markInfo == null || markInfo.markData == null) {
                paint.reset();
                paint.setColor(Color.argb((int) 80, 255, 255, 255));
                paint.setStrokeWidth((float) lineWidth);
                float lineX = (float) x;
                canvas.drawLine(lineX, (float) segmentY, lineX, (float) (segmentY + rulerHeight), paint);
            } else {
                paint.reset();
                paint.setColor(Color.argb(120, 255, 255, 255));
                paint.setStrokeWidth(lineWidth);
                float lineX = (float) x;
                // A data tick: a taller line from the ruler top down to the view's bottom edge.
                canvas.drawLine(lineX, lineStartY, lineX, height, paint);
                String label = markInfo.label;
                if (!TextUtils.isEmpty(label)) {
                    paint.reset();
                    // Compares the data index, so only the selected data tick's label is
                    // brightened.
                    if (checkInfo == null || checkInfo.markData == null || checkInfo.index != markInfo.index) {
                        paint.setColor(Color.argb(163, 255, 255, 255));
                    } else {
                        paint.setColor(Color.argb(255, 255, 255, 255));
                    }
                    paint.setTextSize((float) DpUtils.dpToPx(getContext(), 10));
                    Rect rect = measureTextBounds(paint, label);
                    // The text is centred on the tick line and placed 4 px above the ruler top.
                    canvas.drawText(label, (float) ((x - (rect.width() / 2)) - (lineWidth / 2)), (float) ((height - bottomMargin) - rect.height()) - 4, paint);
                }
            }
            x += stepWidth;
        }

        // 渲染segment
        for (RainbowBar rainbowBar : rainbowBars) {
            // Bars are only drawn when both ends carry data; empty ticks are never used as ends.
            if (rainbowBar.startMark != null && rainbowBar.endMark != null
                    && rainbowBar.startMark.markData != null && rainbowBar.endMark.markData != null) {
                // Tick positions are data index times four, because each data tick is followed by
                // three empty ones. Example with stepWidth 8, startPadding 30, barOffset 2,
                // barInset 4, and a bar from index 2 to index 4: span becomes 3, startX = 30+64+2
                // = 96, and endX = 96+96-4 = 188.
                int startX = startPadding + (stepWidth * rainbowBar.startMark.index * 4) + barOffset;
                int span = rainbowBar.endMark.index - rainbowBar.startMark.index;
                // A single-mark bar (start equals end) and a two-mark bar both need to cover whole
                // groups, so span counts groups inclusively.
                if (span == 0) {
                    span = 1;
                } else {
                    span++;
                }
                int endX = startX + (stepWidth * 4 * span) - barInset;
                int endY = tickY + tickExtra;
                try {
                    // Color.parseColor throws on malformed colour strings. The catch skips only
                    // that bar, and drawing goes on.
                    LinearGradient gradient = new LinearGradient((float) startX, 0.0f, (float) endX, 0.0f, new int[]{Color.parseColor(rainbowBar.startMark.markData.c), Color.parseColor(rainbowBar.endMark.markData.d)}, null, Shader.TileMode.CLAMP);
                    paint.reset();
                    paint.setStyle(Paint.Style.FILL);
                    // This is an object-identity check: only a bar that starts on the selected
                    // tick is drawn fully opaque.
                    if (checkInfo == rainbowBar.startMark) {
                        paint.setAlpha(255);
                    } else {
                        paint.setAlpha(204);
                    }
                    paint.setShader(gradient);
                    float radius = (float) DpUtils.dpToPx(getContext(), 1);
                    canvas.drawRoundRect((float) startX, (float) tickY, (float) endX, (float) endY, radius, radius, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String str = "";
        Bitmap bitmap = null;
        if (checkInfo != null) {
            ImmersiveModelInfo.a baseItem = checkInfo.markData;
            // The weather bitmap and temperature are remembered from the selected tick. A tick
            // whose field f is 0 clears them instead of showing them.
            if (baseItem != null && (baseItem instanceof ImmersiveModelInfo.i)) {
                ImmersiveModelInfo.i weatherInfo = (ImmersiveModelInfo.i) baseItem;
                Bitmap weatherBitmap = weatherInfo.b;
                String temperature = checkInfo.temperatureText;
                lastLabel = temperature;
                fallbackBitmap = weatherBitmap;
                if (weatherInfo.f != 0) {
                    bitmap = weatherBitmap;
                    str = temperature;
                } else {
                    lastLabel = "";
                    fallbackBitmap = null;
                }
            }
        }
        // Between ticks (checkInfo null), the last remembered bitmap and temperature are reported,
        // so the cursor keeps its content while moving.
        if (bitmap == null) {
            bitmap = fallbackBitmap;
        }
        if (TextUtils.isEmpty(str)) {
            str = lastLabel;
        }
        if (cursorCallback != null) {
            cursorCallback.onCursorChanged(isInVisibleRange(), bitmap, str);
        }
    }

    public final Rect measureTextBounds(Paint targetPaint, String str) {
        Rect rect = new Rect();
        targetPaint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the enclosing IRHSlideHorizontalView, dragging is disabled and the default View
        // handling is used.
        IRHSlideHorizontalView parent = getParentHorizontalView();
        if (parent == null)
            return super.onTouchEvent(event);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When not expanded, the parent is blocked from intercepting, so this view
                // receives the whole gesture.
                if (isExpanded) {
                    parent.requestDisallowInterceptTouchEvent(false);
                } else {
                    lastTouchX = (int) event.getRawX();
                    isDragging = true;
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isExpanded) {
                    int left = (int) event.getRawX();
                    boolean isRight = left - lastTouchX > 0;
                    // dx is positive when the finger moves left, which scrolls the content
                    // forward.
                    int dx = lastTouchX - left;
                    lastTouchX = left;
                    // Once the parent has scrolled at all, it takes every movement until it
                    // returns to 0. Then this view scrolls again.
                    if (getParentHorizontalScrollX() > 0) {
                        parent.scrollBy(dx, 0);
                    } else {
                        // A rightward finger movement scrolls this view back; scrollTo clamps it
                        // at 0.
                        boolean canScrollLeft = isRight;
                        if (canScrollLeft) {
                            scrollBy(dx, 0);
                        } else {
                            // When moving forward with this view already showing its content's
                            // right end, the parent takes the movement instead.
                            if ((getScrollX() + getWidth()) >= getContentWidth()) {
                                parent.scrollBy(dx, 0);
                            } else {
                                scrollBy(dx, 0);
                            }
                        }
                    }
                    refreshMarkState();
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!isExpanded) {
                    // 快速滑动
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int vX = (int) velocityTracker.getXVelocity();
                    if (Math.abs(vX) > minFlingVelocity) {
                        // The sign is negated because a finger moving left (negative velocity)
                        // must increase scrollX.
                        fling(-vX);
                    } else {
                        // 缓慢滑动
                        settleScroll();
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                    break;
                }
                break;
        }
        return true;
    }

    public final void fling(int velocityX) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The fling is unbounded here; scrollTo clamps every step to the content range.
        scroller.fling(this.getScrollX(), 0, velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        invalidate();
    }

    /**
     * Marks a scroll as pending so that notifyCursorChanged reports when the resulting motion
     * ends.
     */
    public void onScrollRequested() {
        isScrollPending = true;
        settleScroll();
    }

    private int getParentHorizontalScrollX() {
        IRHSlideHorizontalView parent = getParentHorizontalView();
        if (parent == null) {
            return 0;
        }
        return parent.getScrollX();
    }

    @Override
    public void computeScroll() {
        // During an animation, each frame applies the scroller position and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            int start = (scroller.getCurrX());
            int end = (getScrollX());
            //              进行中
            postInvalidate();

            // 滚动或fling到非对齐位置再离开
            if (!scroller.computeScrollOffset() || scroller.getCurrVelocity() < 100.0f) {
                // 滑动结束或速度过低时停止动画
                start = scroller.getCurrX();
                end = getScrollX();

                scroller.abortAnimation();
                settleScroll();
            }
        } else {
            // When no animation is running, this reports the resting position. notifyCursorChanged
            // returns at once if no drag or pending scroll is active.
            scroller.getCurrX();
            getScrollX();
            notifyCursorChanged();
        }
    }

    /**
     * Snaps the combined offset to the nearest multiple of four ticks, which is a data tick. It
     * does nothing when the ruler start is off screen.
     */
    public final void settleScroll() {
        boolean visible = isInVisibleRange();
        String thread = Thread.currentThread().getName();

        if (isInVisibleRange()) {
            int width = stepWidth * 4;
            // Example with stepWidth 8: the period is 32. An offset of 50 leaves 18, which is at
            // least 16, so it moves +14 to 64. An offset of 40 leaves 8, so it moves -8 to 32.
            float absState = (getScrollX() + getParentHorizontalScrollX()) % width;
            int state = getScrollX();
            int parentScroll = getParentHorizontalScrollX();
            int currentScrollX = getScrollX();
            int parentScrollX = getParentHorizontalScrollX();
            // In expanded mode, snapping is always done by the parent.
            if (isExpanded) {
                if (absState >= width / 2) {
                    smoothScrollParent((int) (width - absState));
                } else {
                    smoothScrollParent((int) -absState);
                }
            } else {
                int scrollDistance = 0;
                if (absState >= width / 2) {
                    scrollDistance = (int) (width - absState);
                } else {
                    if ((int) -absState != 0) {
                        scrollDistance = (int) -absState;
                    }
                }
                if (scrollDistance != 0) {
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    int start = this.getScrollX();
                    int end  = getWidth() + start + scrollDistance;
                    int contentWidth = this.getContentWidth();
                    int scrollX = getScrollX() + scrollDistance;
                    // This view animates the snap over 100 ms only if the result stays within its
                    // own range. Otherwise the parent carries out the whole offset.
                    if (end <= contentWidth && scrollX >= 0) {
                        scroller.startScroll(getScrollX(), 0, scrollDistance, 0, 100);
                    } else {
                        smoothScrollParent(scrollDistance);
                    }
                }
                invalidate();
            }
        }
    }

    /**
     * 将自己不能进行的偏移经由Parent 继续执行
     */
    public final void smoothScrollParent(int offset) {
        IRHSlideHorizontalView horizontalView = getParentHorizontalView();
        if (horizontalView != null) {
            IRHSlideHorizontalView.OnScrollFinishedListener listener = new IRHSlideHorizontalView.OnScrollFinishedListener() {
                @Override
                public final void onFinished() {
                    // isScrollPending is set before notifyCursorChanged, because that method
                    // returns early without it.
                    refreshMarkState();
                    isScrollPending = true;
                    invalidate();
                    notifyCursorChanged();
                }
            };
            getParentHorizontalView().scrollByAndWait(offset, 0, listener);
        }
    }

    /**
     * The scrolling container is the grandparent view, which must be an IRHSlideHorizontalView;
     * any other type makes this cast throw.
     */
    private IRHSlideHorizontalView getParentHorizontalView() {
        if (getParent() != null && getParent().getParent() != null) {
            return (IRHSlideHorizontalView) getParent().getParent();
        }
        return null;
    }

    // 将滚动位置限制在 [0, 内容宽度 - 视图宽度]
    @Override
    public void scrollTo(int x, int y) {
        // Example: content 500 and width 300 give a maximum of 200. If the content is narrower
        // than the view, the upper bound is negative, and the second check pins it to 0.
        if (x > getContentWidth() - getWidth()) {
            x = getContentWidth() - getWidth();
        }
        if (x < 0) {
            x = 0;
        }
        super.scrollTo(x, y);
    }

    public void smoothScrollBy(int dx, int duration) {
        scroller.startScroll(getScrollX(), 0, dx, 0, duration);
        invalidate();
    }

    /**
     * Returns to the first tick and clears cached labels and progress. It also creates the tick
     * map on first use, which setData needs before it can fill it.
     */
    public void reset() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        lastProgress = -1;
        isExpanded = false;
        isDragging = false;
        lastLabel = null;
        fallbackBitmap = null;
        if (markInfoMap == null) {
            markInfoMap = new LinkedHashMap<>();
        } else{
            markInfoMap.clear();
        }
    }

    public void setOnCursorMessageCallback(CursorCallback callback) {
        cursorCallback = callback;
    }

    public void setOnSelectStyleIDCallback(StyleIdCallback listener) {
        styleIdCallback = listener;
    }

    /**
     * An empty or missing list leaves the previous ticks and bars in place. A valid one rebuilds
     * them, then pushes the current tick's style and progress 0 (skipped if 0 was the last value
     * sent).
     */
    public void setData(ImmersiveModelInfo modelInfo) {
        List list;
        if (modelInfo != null) {
            list = modelInfo.k;
        } else {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            invalidate();
            return;
        }
        immersiveData = modelInfo;
        setupMarkInfoMap(list);
        setupRainbowBarInfos(markInfoMap);
        invalidate();
        pushMarkStyle(getCurMarkInfo());
        pushProgress(0.0f);
    }

    /**
     * A mark with both colours forms its own bar. A mark with only a start colour becomes pending,
     * and a later start-only mark replaces it. The next end-only mark closes the bar. End-only
     * marks with nothing pending are dropped.
     */
    private void setupRainbowBarInfos(Map<Integer, MarkInfo> map) {
        if (map != null && !map.isEmpty()) {
            if (rainbowBars == null) {
                rainbowBars = new ArrayList<>();
            } else {
                rainbowBars.clear();
            }
            // 只有起始颜色的刻度等待下一个只有结束颜色的刻度组成一段
            MarkInfo pendingStart = null;
            for (Map.Entry<Integer, MarkInfo> entry : map.entrySet()) {
                MarkInfo markInfo = entry.getValue();
                if (markInfo != null && markInfo.markData != null) {
                    if (TextUtils.isEmpty(markInfo.markData.c) || TextUtils.isEmpty(markInfo.markData.d)) {
                        if (!TextUtils.isEmpty(markInfo.markData.c)) {
                            pendingStart = markInfo;
                        } else if (!TextUtils.isEmpty(markInfo.markData.d) && pendingStart != null) {
                            rainbowBars.add(createRainbowBar(pendingStart, markInfo));
                            pendingStart = null;
                        }
                    } else {
                        rainbowBars.add(createRainbowBar(markInfo, markInfo));
                    }
                }
            }
        }
    }

    public final RainbowBar createRainbowBar(MarkInfo startMark, MarkInfo endMark) {
        RainbowBar rainbowBar = new RainbowBar();
        rainbowBar.startMark = startMark;
        rainbowBar.endMark = endMark;
        return rainbowBar;
    }

    /**
     * With n items, there are 4n ticks. Example with n = 3, stepWidth 8 and lineWidth 1: keys 0, 4
     * and 8 hold data, and scrollRange = 11*8 + 0 = 88.
     */
    private void setupMarkInfoMap(List<ImmersiveModelInfo.i> list) {
        // 每个数据刻度后跟 3 个空刻度
        int size = list.size() + (list.size() * 3);
        scrollRange = ((size - 1) * stepWidth) + (lineWidth / 2);
        int dataIndex = 0;

        try {
            for (int i = 0; i < size; i++) {
                if (i % 4 == 0) {
                    // The list is raw-typed, so each element is used as an ImmersiveModelInfo.i.
                    // MarkInfo parses its time field, which can throw here.
                    MarkInfo markInfo = new MarkInfo(list.get(dataIndex), dataIndex);
                    markInfoMap.put(i, markInfo);
                    dataIndex++;
                } else {
                    // Empty ticks carry the index of the next data item, because dataIndex has
                    // already been incremented.
                    MarkInfo emptyMark = new MarkInfo(null, dataIndex);
                    markInfoMap.put(i, emptyMark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unparsable time, leaves the map empty, so onDraw clears the
            // canvas.
            markInfoMap.clear();
        }
    }

    private MarkInfo getCurMarkInfo() {
        if (markInfoMap == null || markInfoMap.isEmpty() || !(isInVisibleRange())) {
            return null;
        }
        // 只有正好停在刻度上时才有当前刻度
        float absX = (getScrollX() + getParentHorizontalScrollX()) % stepWidth;
        if (Float.compare(absX, 0.0f) != 0) {
            return null;
        }
        // Example with stepWidth 8: an offset of 32 selects key 4, the second data tick, while 36
        // returned null above.
        int index = (getScrollX() + getParentHorizontalScrollX()) / stepWidth;

        MarkInfo curMarkInfo = markInfoMap.get(Integer.valueOf(index));

        return curMarkInfo;
    }

    public void setIsViewExpand(boolean isExpand) {
        isExpanded = isExpand;
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        scrollListener = scrollStateListener;
    }

    /**
     * Reports progress as action 5 with style and weather set to -1. Model id 1 is used when no
     * data has been set.
     */
    public final void pushProgress(float progress) {
        int previous = lastProgress;
        int progressInt = (int) progress;
        if (previous == progressInt) {
            return;
        }
        lastProgress = progressInt;
        MapSceneObjDef.ImmersiveStyleInfo info = new MapSceneObjDef.ImmersiveStyleInfo();
        info.nAction = 5;
        ImmersiveModelInfo modelInfo = immersiveData;
        info.nModelID = modelInfo != null ? modelInfo.c : 1L;
        info.nStyle = -1;
        info.nWeather = -1;
        info.progress = lastProgress;
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalImmersiveStyleInfo(info);
    }

    /**
     * Reports the tick's style id and weather as action 3. Only marks holding ImmersiveModelInfo.i
     * data are sent.
     */
    public final void pushMarkStyle(MarkInfo markInfo) {
        if (markInfo != null) {
            ImmersiveModelInfo.a baseItem = markInfo.markData;
            if (baseItem != null && (baseItem instanceof ImmersiveModelInfo.i)) {
                MapSceneObjDef.ImmersiveStyleInfo info = new MapSceneObjDef.ImmersiveStyleInfo();
                info.nAction = 3;
                ImmersiveModelInfo modelInfo = immersiveData;
                info.nModelID = modelInfo != null ? modelInfo.c : 1L;
                try {
                    // If the style string is not an integer, nStyle keeps the value from the info
                    // object's constructor, and the info is still sent and passed to the callback.
                    info.nStyle = Integer.parseInt(((ImmersiveModelInfo.i) markInfo.markData).i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                info.nWeather = ((ImmersiveModelInfo.i) markInfo.markData).f;
                VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalImmersiveStyleInfo(info);
                if (styleIdCallback != null) {
                    styleIdCallback.onResult("" + info.nStyle);
                }
            }
        }
    }

    /**
     * Per-tick data. markData is null for empty ticks, and index is the data index that drawing
     * and bar layout use.
     */
    public static final class MarkInfo {
        public final ImmersiveModelInfo.a markData;
        public final int      index;
        // 天气标签 text
        public String label;
        // 天气 温度
        public String temperatureText;

        public MarkInfo(ImmersiveModelInfo.a baseItem, int index) {
            markData = baseItem;
            this.index = index;
            if (baseItem instanceof ImmersiveModelInfo.i) {
                ImmersiveModelInfo.i weatherInfo = (ImmersiveModelInfo.i) baseItem;
                int conditionId = weatherInfo.f;
                // Either of these two condition codes gives an empty label. Any other code labels
                // the tick with its hour.
                if (conditionId == 999999999) {
                    this.label = "";
                } else if (conditionId == 999999998) {
                    this.label = "";
                } else {
                    // Field h holds epoch seconds; Long.parseLong throws on non-numeric text,
                    // which setupMarkInfoMap catches.
                    String[] formattedTime = formatHourMinute(Long.parseLong(weatherInfo.h) * 1000L);
                    int hour = Integer.parseInt(formattedTime[0]);
                    int minute = Integer.parseInt(formattedTime[1]);
                    this.label = formattedTime[0];
                }
                // The temperature text is built by StringBuilderFinish from field g and the
                // degree-Celsius sign, and is set whatever the condition code.
                this.temperatureText = StringBuilderFinish.finish(new StringBuilder(), weatherInfo.g, "\u2103");
            } else if (baseItem instanceof ImmersiveModelInfo.h) {
                ImmersiveModelInfo.h styleInfo = (ImmersiveModelInfo.h) baseItem;
                this.label = styleInfo.f;
            }
        }

        /**
         * Uses the device's default time zone. Field 11 is Calendar.HOUR_OF_DAY. Hours below 10
         * have no leading zero and minutes always have two digits, so 09:05 gives {"9", "05"}.
         */
        public static String[] formatHourMinute(long timeMillis) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeMillis);
            int hour = instance.get(11);
            Date date = new Date(timeMillis);
            SimpleDateFormat simpleDateFormat;
            if (hour < 10) {
                simpleDateFormat = new SimpleDateFormat("H");
            } else {
                simpleDateFormat = new SimpleDateFormat("HH");
            }
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("mm");
            return new String[]{simpleDateFormat.format(date), simpleDateFormat2.format(date)};
        }
    }

}
