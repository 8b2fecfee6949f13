/*
 * Hosts a horizontal slide built from a segment strip, a style list, an expand toggle, a
 * horizontal scroll container and a rule cursor, all inflated from one layout and wired together
 * through the callback fields below. setData resets each child, binds the callbacks, hands the
 * model to the children, then sizes the strip and the trailing empty view and picks a starting
 * style ID. Scroll and selection events from the children pass through internal listeners that
 * resync the style selection, forward to an optional outside ScrollStateListener, vibrate at most
 * once per item per 500 ms, and log a behavior event while skipping identical repeats within 500
 * ms. Widths depend on the screen width (or this view's own width in split screen), the style
 * count and the expanded state.
 */
package com.amap.bundle.immersiverender.ui.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.services.support.SlideSelectionReport;
import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.PairMapBuilder;
import com.amap.api.services.support.BehaviorLogger;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.bundle.immersiverender.ui.IRHSlideView;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.cynetia.solution.R;

import java.util.HashMap;
import java.util.Objects;

import unnamed.StyleIdCallback;
import unnamed.ScreenSizeUtil;
import unnamed.ScrollStateListener;

public class IRHSlideParentView extends RelativeLayout {

    /**
     * Minimum gap between vibrations for the same item; a different item vibrates at once.
     */
    private static final long HAPTIC_DEBOUNCE_MS = 500L;

    public IRHSlideExpandView expandView;
    public IRHSlideHorizontalView horizontalView;
    public IRSlideStyleView styleView;
    public IRHSlideRuleCursorView ruleCursorView;
    public IRHSlideView slideView;
    public ImmersiveModelInfo slideData;
    /**
     * Cleared to "" at the start of each resolveStyleID, and otherwise written by the children
     * through styleIdCallback.
     */
    public String styleID = "";
    public ScrollStateListener scrollStateListener;
    /**
     * Holds the last logged selection (poi, style ID, name, time) and is reused across calls so
     * reportSegmentChange can drop duplicates.
     */
    public SlideSelectionReport trackState = new SlideSelectionReport();
    /**
     * Compared by reference, not equals, in vibrateOnSelect.
     */
    public ImmersiveModelInfo.a lastSelectedSegment = null;
    public long lastEventTime;

    /**
     * The same instance is given to both slideView and styleView in bindCallbacks, so either child
     * can change styleID.
     */
    public StyleIdCallback styleIdCallback = this::setStyleID;

    /**
     * Passes cursor updates from the slide straight through to the rule cursor.
     */
    public IRHSlideView.CursorCallback cursorMessageCallback = (visible, image, mode) -> ruleCursorView.updateCursor(visible, image, mode);

    /**
     * Resizes the strip first so the scroll fix-up below works against the new width; distance is
     * the negated scrollX taken before any scrolling. When expanding, the work is deferred through
     * UiThreadPoster and runs only if scrollX was at least zero: for example, scrollX 120 moves
     * the container forward by 120 and scrolls the slide by -120, so the content keeps its place
     * on screen. When collapsing, the container returns to 0 and the slide is scrolled back by its
     * offset.
     */
    public IRHSlideExpandView.OnExpandStateChangedListener expandStateCallback = isExpanded -> {
        updateSlideWidth(isExpanded);
        slideView.setIsViewExpand(isExpanded);
        int distance = -slideView.getScrollX();
        if (isExpanded) {
            UiThreadPoster.post(() -> {
                if (distance <= 0) {
                    horizontalView.scrollTo(horizontalView.getScrollX() + (-distance), 0);
                    slideView.smoothScrollBy(distance, 50);
                }
            });
        } else {
            horizontalView.scrollTo(0, 0);
            slideView.smoothScrollBy(distance, 50);
        }
    };

    /**
     * Container scrolling redraws the strip and resyncs the style selection; at touch end the
     * slide is asked to settle before the finish-triggered resync.
     */
    public IRHSlideHorizontalView.OnHorizontalScrollEventCallback horizontalScrollCallback = new IRHSlideHorizontalView.OnHorizontalScrollEventCallback() {
        @Override
        public void onHorizontalScroll() {
            slideView.refreshView();
            scrollStyleView(IRSlideStyleView.StyleTrigger.ON_SCROLL);
        }

        @Override
        public void onTouchScrollEnd() {
            slideView.onScrollRequested();
            scrollStyleView(IRSlideStyleView.StyleTrigger.ON_SCROLL_FINISH);
        }
    };

    /**
     * Slide scroll events resync the style selection, reach the outside listener only when one is
     * set, and vibrate; only a finished scroll also logs a report.
     */
    public ScrollStateListener internalScrollListener = new ScrollStateListener() {
        @Override
        public void onScroll(ImmersiveModelInfo.a item) {
            Objects.toString(item);
            scrollStyleView(IRSlideStyleView.StyleTrigger.ON_SCROLL);
            if (scrollStateListener != null) {
                scrollStateListener.onScroll(item);
            }
            vibrateOnSelect(item);
        }

        @Override
        public void onScrollStart() {
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStart();
            }
        }

        @Override
        public void onScrollFinish(ImmersiveModelInfo.a item) {
            Objects.toString(item);
            scrollStyleView(IRSlideStyleView.StyleTrigger.ON_SCROLL_FINISH);
            if (scrollStateListener != null) {
                scrollStateListener.onScrollFinish(item);
            }
            vibrateOnSelect(item);
            reportSegmentChange(item);
        }
    };

    /**
     * Scroll, click and finish events vibrate; all four hide the rule cursor; only click and
     * finish log a report.
     */
    public IRSlideStyleView.StyleSelectListener styleSelectedCallback = new IRSlideStyleView.StyleSelectListener() {
        @Override
        public void onStyleScroll(ImmersiveModelInfo.h item) {
            vibrateOnSelect(item);
            hideRuleCursor(item);
        }

        @Override
        public void onStyleDefault(ImmersiveModelInfo.h item) {
            hideRuleCursor(item);
        }

        @Override
        public void onStyleClick(ImmersiveModelInfo.h item) {
            vibrateOnSelect(item);
            hideRuleCursor(item);
            reportSegmentChange(item);
        }

        @Override
        public void onScrollFinish(ImmersiveModelInfo.h item) {
            vibrateOnSelect(item);
            hideRuleCursor(item);
            reportSegmentChange(item);
        }
    };

    /**
     * Inside the slide's visible range it passes index -1; outside that range it picks index 0
     * only when the style view has no valid selection, so an existing valid selection is kept.
     */
    public final void scrollStyleView(IRSlideStyleView.StyleTrigger type) {
        if (slideView.isInVisibleRange()) {
            styleView.selectStyle(-1, type);
        } else {
            if (!styleView.isSelectionValid()) {
                styleView.selectStyle(0, type);
            }
        }
    }

    public String getStyleID() {
        return styleID;
    }

    /**
     * Returns its argument so the method reference matches StyleIdCallback's String-returning
     * shape.
     */
    private String setStyleID(String styleID) {
        this.styleID = styleID;
        return styleID;
    }

    /**
     * Falls back to the view's own width when the split-screen check passes; that width is 0 until
     * the view has been laid out.
     */
    private int getScreenWidth() {
        if (ScreenAdapter.isSupportSplitScreenByViewWidth(DoNotUseTool.getActivity())) {
            return getWidth();
        } else {
            return ScreenSizeUtil.getScreenSize(DoNotUseTool.getActivity()).width();
        }
    }

    public IRHSlideParentView(Context context) {
        super(context);
        initView(context);
    }

    public IRHSlideParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IRHSlideParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so root is this view and every child lookup below searches
     * this view's subtree.
     */
    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.ir_horizontal_slide_layout, this, true);
        slideView = root.findViewById(R.id.id_hsv);
        ruleCursorView = root.findViewById(R.id.ir_slide_cursor_view);
        styleView = root.findViewById(R.id.ir_slide_content_view);
        expandView = root.findViewById(R.id.id_slide_expand_img);
        horizontalView = root.findViewById(R.id.slide_horizontal_view);
    }

    /**
     * With k null or empty, selects the first style with the DEFAULT trigger and takes g from the
     * first element of l; if there are no styles, styleID stays "". Otherwise it takes i from the
     * first element of k.
     */
    public void resolveStyleID() {
        styleID = "";
        if (hasNoSegments()) {
            if (styleView.getStyleSize() > 0) {
                styleView.selectStyle(0, IRSlideStyleView.StyleTrigger.DEFAULT);
                styleID = ((ImmersiveModelInfo.h) slideData.l.get(0)).g;
            }
        } else {
            styleID = ((ImmersiveModelInfo.i) slideData.k.get(0)).i;
        }
    }

    /**
     * Runs on every setData; it re-registers the same listener instances each time.
     */
    public final void bindCallbacks() {
        expandView.setOnExpandStateChangedCallback(expandStateCallback);
        slideView.setOnCursorMessageCallback(cursorMessageCallback);
        horizontalView.setOnHorizontalScrollEventCallback(horizontalScrollCallback);
        slideView.setScrollStateListener(internalScrollListener);
        styleView.setOnStyleSelectedStateChangedCallback(styleSelectedCallback);
        slideView.setOnSelectStyleIDCallback(styleIdCallback);
        styleView.setOnSelectStyleIDCallback(styleIdCallback);
    }

    /**
     * A null model is ignored and the previous content stays. Children are reset before callbacks
     * are bound and data is passed in; sizing comes after the data because it reads the style
     * count and content widths from the children; resolveStyleID runs last, so it replaces any ID
     * the children set during setData.
     */
    public void setData(ImmersiveModelInfo modelItem) {
        if (modelItem == null) {
            return;
        }
        this.slideData = modelItem;
        horizontalView.reset();
        ruleCursorView.reset();
        slideView.reset();
        styleView.clearSelection();
        expandView.collapse();
        bindCallbacks();
        slideView.setData(modelItem);
        styleView.setData(modelItem);
        expandView.setData(modelItem);
        updateSlideWidth(false);
        updateEmptyViewWidth();
        updateStyleVisibility();
        resolveStyleID();
    }

    /**
     * Silently does nothing when the item or slideData is null.
     */
    public final void reportSegmentChange(ImmersiveModelInfo.a item) {
        if (item != null) {

            if (slideData != null) {
                SlideSelectionReport stat = trackState;
                String markName = slideView.getCurrentMarkName();
                ImmersiveModelInfo data = slideData;
                String poiId = data.a;
                long now = System.currentTimeMillis();

                String styleName;
                String styleId;
                // An h item supplies its own f and g; an i item pairs the slide's current mark
                // name with its i; any other type logs an empty name with ID "-1".
                if (item instanceof ImmersiveModelInfo.h) {
                    ImmersiveModelInfo.h style = (ImmersiveModelInfo.h) item;
                    styleName = style.f;
                    styleId = style.g;
                } else {
                    if (item instanceof ImmersiveModelInfo.i) {
                        styleName = markName;
                        styleId = ((ImmersiveModelInfo.i) item).i;
                    } else {
                        styleName = "";
                        styleId = "-1";
                    }
                }

                // Skip duplicate reports of the same selection within 500 ms
                if (TextUtils.equals(stat.poiId, poiId)
                        && TextUtils.equals(stat.styleId, styleId)
                        && TextUtils.equals(stat.styleName, styleName)
                        && now - stat.time < 500L) {
                    return;
                }

                // State is recorded only after the duplicate check passes, so the window counts
                // from the last logged report: the same selection logs at t=0, is skipped at t=300
                // and logs again at t=600.
                stat.poiId = poiId;
                stat.styleId = styleId;
                stat.styleName = styleName;
                stat.time = now;


                HashMap<String, String> params = PairMapBuilder.of(
                        "poiid", poiId,
                        "nerf_styleID", styleId
                );
                // The style name is logged under the "nerf_Timeline" key.
                params.put("nerf_Timeline", styleName);
                BehaviorLogger.log("amap.P00001.0.D771", params);
            }
        }
    }

    /**
     * Any non-null item hides the cursor and clears its image and text.
     */
    public final void hideRuleCursor(ImmersiveModelInfo.a data) {
        if (data != null) {
            ruleCursorView.updateCursor(false, null, "");
        }
    }

    /**
     * Without segments the width is the style right margin, or the full screen width when there
     * are no styles. With segments it is the screen width minus the last style width and the style
     * left margin; with no styles it is the screen minus the cursor center and the last segment
     * width, so 1080 − 60 − 200 = 820.
     */
    public final void updateEmptyViewWidth() {
        View emptyView = findViewById(R.id.ir_slide_empty_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
        if (hasNoSegments()) {
            if (styleView.getStyleSize() > 0) {
                params.width = styleView.getStyleRightMargin();
            } else {
                params.width = getScreenWidth();
            }
        } else {
            if (styleView.getStyleSize() > 0) {
                params.width = getScreenWidth() - styleView.getLastStyleWidth() - styleView.getStyleLeftMargin();
            } else {
                params.width = getScreenWidth() - ruleCursorView.getViewCenterXCoordinate() - slideView.getLastSegmentWidth();
            }
        }
        emptyView.setLayoutParams(params);
    }

    /**
     * The same item within 500 ms is skipped, and the state is updated only when a vibration
     * happens: same item at t=0 vibrates, at t=400 is skipped, at t=900 vibrates. vibrate(80) runs
     * for 80 ms.
     */
    @SuppressLint("MissingPermission")
    public final void vibrateOnSelect(ImmersiveModelInfo.a item) {

        if (item == null) {
            return;
        }
        long now = System.currentTimeMillis();

        if (lastSelectedSegment == item && (now - lastEventTime < HAPTIC_DEBOUNCE_MS)) {
            return;
        }

        // 记录状态
        lastSelectedSegment = item;
        lastEventTime = now;

        item.toString();


        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(80);
    }


    /**
     * Without segments the strip collapses to width 0 and is GONE. With no styles it is forced to
     * expand, and slideView is told so. Expanded, it takes its full content width. Collapsed with
     * one style, it takes the screen width minus the expand button, the last style and both style
     * margins. With several styles it subtracts one and a half style widths, so 1080 − 100 − 300 =
     * 680.
     */
    public final void updateSlideWidth(boolean expanded) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideView.getLayoutParams();
        if (hasNoSegments()) {
            params.width = 0;
            slideView.setVisibility(View.GONE);
        } else {
            if (styleView.getStyleSize() == 0) {
                expanded = true;
                slideView.setIsViewExpand(true);
            }
            if (expanded) {
                params.width = slideView.getContentWidth();
            } else {
                if (styleView.getStyleSize() == 1) {
                    params.width = getScreenWidth() - expandView.getViewWidthWithMargin() - styleView.getLastStyleWidth() - styleView.getStyleLeftMargin() - styleView.getStyleRightMargin();
                } else {
                    params.width = getScreenWidth() - expandView.getViewWidthWithMargin() - styleView.getOneAndHalfStyleWidth();
                }
            }
            slideView.setVisibility(View.VISIBLE);
        }
        slideView.setLayoutParams(params);
    }

    /**
     * True for a null model as well as a null or empty k.
     */
    public final boolean hasNoSegments() {
        return this.slideData == null
                || this.slideData.k == null
                || this.slideData.k.isEmpty();
    }

    /**
     * Matches updateSlideWidth, which forces the strip to expand whenever this view is hidden for
     * having no styles.
     */
    public void updateStyleVisibility() {
        if (styleView.getStyleSize() == 0) {
            styleView.setVisibility(GONE);
        } else {
            styleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only one outside listener is kept, and a new one replaces the old. Null is accepted because
     * every call site checks for it.
     */
    public void setIHScrollViewIScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }
}
