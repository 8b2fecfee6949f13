/*
 * Card view over the immersive map that shows the current feed item with like and share controls.
 * bindViews, run from onFinishInflate, looks up the child views and wires the share click and the
 * like listener; the other methods dereference those views, so inflation must finish first.
 * bindFeed stores the feed and item, hides the tip, hands the feed to the slide container and
 * calls refreshLayout, which redraws the like and share counts from currentItem.n. Likes, unlikes
 * and shares change counters in currentItem.n locally, redraw, and report through
 * ImmersiveFeedInteractions; likes and unlikes are also logged through BehaviorLogger.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.support.LastTapRecord;
import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.ImmersiveFeedInteractions;
import com.amap.api.services.support.FeedPoiTipScheme;
import com.amap.api.services.support.BehaviorLogger;
import com.amap.bundle.immersiverender.ui.like.IRFeedCardLikeView;
import com.amap.bundle.immersiverender.ui.slide.IRHSlideParentView;
import com.amap.bundle.immersiverender.ui.tip.IRFeedTipView;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.autonavi.map.fragmentcontainer.page.split.RectInfo;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.util.GLMapViewScreenshot;
import com.cynetia.solution.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScreenSizeUtil;

public class IRFeedCard extends RelativeLayout {
    /**
     * The bound feed is compared by its c and j values in isDifferentFeed, and the bound item by f
     * and g in isDifferentItem.
     */
    public ImmersiveModelInfo currentFeed;
    public ImmersiveModelInfo.b currentItem;

    public IRHSlideParentView slideContainer;
    public RelativeLayout container;
    public RelativeLayout rightPanel;
    public TextView shareText;
    public IRFeedCardLikeView likeView;

    public IRFeedTipView tipView;

    /**
     * Both callbacks do nothing when there is no item or its n is null. Otherwise they change n.a
     * and n.b in place and redraw, so a count of 41 shows 42 after a like and 41 again after an
     * unlike.
     */
    public IRFeedCardLikeView.LikeStateListener likeListener = new IRFeedCardLikeView.LikeStateListener() {
        @Override
        public final void onLike() {
            if (!(IRFeedCard.this.currentItem == null || IRFeedCard.this.currentItem.n == null)) {
                ImmersiveFeedInteractions.like(IRFeedCard.this.currentItem.j, IRFeedCard.this.currentItem.m, IRFeedCard.this.currentItem.l, IRFeedCard.this.currentItem.k);
                // The tip is shown only on like; onUnlike does not hide it.
                IRFeedCard.this.tipView.showTip(IRFeedCard.this.currentItem.j);
                IRFeedCard.this.currentItem.n.a = true;
                IRFeedCard.this.currentItem.n.b = IRFeedCard.this.currentItem.n.b + 1L;
                IRFeedCard.this.updateLikeView();
                String poiId = IRFeedCard.this.currentItem.j;
                HashMap hashMap = new HashMap();
                hashMap.put("poiid", poiId);
                hashMap.put("status", "1");
                // Both callbacks log the same event id; status "1" marks a like and "0" an unlike.
                BehaviorLogger.log("amap.P00001.0.D778", hashMap);
            }
        }

        @Override
        public final void onUnlike() {
            if (!(IRFeedCard.this.currentItem == null || IRFeedCard.this.currentItem.n == null)) {
                ImmersiveFeedInteractions.unlike(IRFeedCard.this.currentItem.j);
                IRFeedCard.this.currentItem.n.a = false;
                IRFeedCard.this.currentItem.n.b = IRFeedCard.this.currentItem.n.b - 1L;
                IRFeedCard.this.updateLikeView();
                String poiId = IRFeedCard.this.currentItem.j;
                HashMap hashMap = new HashMap();
                hashMap.put("poiid", poiId);
                hashMap.put("status", "0");
                BehaviorLogger.log("amap.P00001.0.D778", hashMap);
            }
        }
    };

    public IRFeedCard(Context context) {
        super(context);
    }

    public IRFeedCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IRFeedCard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Empty text for zero or negative counts. Above 10000 the count shows in ten-thousands with
     * one decimal, so 25000 gives "2.5\u4e07".
     */
    public final void updateShareCount() {
        if (!(this.currentItem == null || this.currentItem.n == null)) {
            long shareCount = this.currentItem.n.c;
            String text = "";
            if (shareCount > 0L) {
                if (shareCount > 10000L) {
                    // Float division is followed by one-decimal rounding, so 12345 becomes 1.2345
                    // and shows as "1.2" with the suffix. Exactly 10000 still takes the plain
                    // branch and shows "10000".
                    text = String.format("%.1f\u4e07", new Object[]{Float.valueOf(shareCount / 10000.0f)});
                } else {
                    text = String.format("%d", new Object[]{Long.valueOf(shareCount)});
                }
            }
            this.shareText.setText(text);
        }
    }

    /**
     * Only the "WeatherRoll" tag maps to a view. Any other tag, including null, yields an empty
     * RectF at the origin.
     */
    public RectF getRectByTag(String tag) {
        RectF rectF = new RectF();
        if ("WeatherRoll".equals(tag)) {
            return getViewRect(this.slideContainer);
        }
        return rectF;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void bindViews() {
        this.container = (RelativeLayout) findViewById(R.id.id_container);
        this.slideContainer = (IRHSlideParentView) findViewById(R.id.slide_view_container);
        // The share root is not kept in a field. Its clicks pass through a debounce before calling
        // share(false).
        findViewById(R.id.id_share_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                long now = System.currentTimeMillis();
                // LastTapRecord holds the last tap's time and view id, shared with other users of LastTapRecord.
                long elapsed = now - LastTapRecord.timeMillis;
                boolean repeatedClick;
                // Ignore a second tap on the same view within 800 ms
                if (LastTapRecord.viewId == viewId && 0L < elapsed && elapsed < 800L) {
                    repeatedClick = true;
                } else {
                    // Only accepted taps update the record, so the 800 ms window runs from the
                    // last accepted tap. Because elapsed must be positive, a tap in the same
                    // millisecond or after the clock steps back counts as new.
                    LastTapRecord.timeMillis = now;
                    LastTapRecord.viewId = viewId;
                    repeatedClick = false;
                }
                if (!repeatedClick) {
                    IRFeedCard.this.share(false);
                }
            }
        });
        this.shareText = (TextView) findViewById(R.id.id_share_text);
        this.rightPanel = (RelativeLayout) findViewById(R.id.feed_card_right_panel);
        this.likeView = (IRFeedCardLikeView) findViewById(R.id.id_feed_card_like_view);
        // likeListener is a field initializer, so it already exists when inflation finishes and
        // this runs.
        this.likeView.setOnLikeStateChangedBack(this.likeListener);
        this.tipView = (IRFeedTipView) findViewById(R.id.ir_feed_tip_view);
    }

    /**
     * Counts the share first, then captures the map asynchronously. The callback builds a JSON
     * payload and opens the ScenicShare scheme as a dialog page. byScreenshot only picks the
     * "action" value: "screenshot" when true, "button" otherwise.
     */
    public void share(final boolean byScreenshot) {
        incrementLikeCount();
        GLMapViewScreenshot instance = GLMapViewScreenshot.getInstance();
        IMapManager mapManager = DoNotUseTool.getMapManager();
        GLMapViewScreenshot.IScreenShotCallback callback = new GLMapViewScreenshot.IScreenShotCallback() {
            @Override
            public final void onPrepare() {
            }

            @Override
            public final void onScreenShotFinish(String path) {
                // Without a slide container or item nothing is opened, although incrementLikeCount
                // has already counted the share.
                if (IRFeedCard.this.slideContainer != null && IRFeedCard.this.currentItem != null) {
                    IRFeedCard.this.slideContainer.getStyleID();
                    ImmersiveModelInfo.b currentItem = IRFeedCard.this.currentItem;
                    ImmersiveModelInfo.j poiState = currentItem.n;
                    String data = "";
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("source", "nerf");
                        jSONObject.put("scheme", FeedPoiTipScheme.build(currentItem));
                        if (!TextUtils.isEmpty(path)) {
                            jSONObject.put("screenshot", "file://".concat(String.valueOf(path)));
                        }
                        jSONObject.put("shareDetails", null);
                        jSONObject.put("shareStatus", 0);
                        jSONObject.put("poiid", currentItem.j);
                        String action = "screenshot";
                        String selectedAction = byScreenshot ? "screenshot" : "button";
                        if (!byScreenshot) {
                            action = selectedAction;
                        }
                        jSONObject.put("action", action);
                        // If any put throws, data stays empty and the scheme is still launched
                        // with an empty data value.
                        data = jSONObject.toString();
                    } catch (JSONException ignored) {
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The JSON is URL-encoded so that it travels as the single "data" query
                    // parameter.
                    intent.setData(Uri.parse("amapuri://immersiverender/ScenicShare?data=" + Uri.encode(data)
                            + "&isDialogPage=true"));
                    if (AMapPageUtil.getPageContext() != null) {
                        AMapPageUtil.getPageContext().startScheme(intent);
                    }
                }
            }

            @Override
            public final void onFailure() {
                // A failed capture reuses the finish path with a null path, so the share page is
                // still opened, just without a screenshot.
                onScreenShotFinish(null);
            }
        };
        // Locking the shared screenshot instance serializes this captureMapView call with any
        // other code that locks the same object.
        synchronized (instance) {
            instance.captureMapView(mapManager, callback);
        }
    }

    /**
     * Raises n.c, the value updateShareCount displays, redraws the share text and reports the
     * share for item j. Does nothing without an item or with a null n.
     */
    public final void incrementLikeCount() {
        if (this.currentItem != null) {
            ImmersiveModelInfo.j poiState = this.currentItem.n;
            if (poiState != null) {
                poiState.c += 1L;
                updateShareCount();
                ImmersiveFeedInteractions.share(this.currentItem.j);
            }
        }
    }

    public final void updateLikeView() {
        if (this.currentItem != null) {
            ImmersiveModelInfo.j poiState = this.currentItem.n;
            boolean liked = true;
            // A null n shows as a count of 0, not liked.
            long likeCount = poiState != null ? poiState.b : 0L;
            if (poiState == null || !poiState.a) {
                liked = false;
            }
            this.likeView.updateLike(likeCount, liked);
        }
    }

    public void bindFeed(ImmersiveModelInfo feed, ImmersiveModelInfo.b item, boolean force) {
        // Rebinding is skipped only when force is false and both the feed and the item match the
        // current ones.
        if (force || isDifferentFeed(feed) || isDifferentItem(item)) {
            ImmersiveModelInfo previous = this.currentFeed;
            if (DebugConstant.DEBUG && previous != null) {
                long previousC = previous.c;
                long previousJ = previous.j;
            }
            this.currentFeed = feed;
            this.currentItem = item;
            // The tip is hidden on every rebind, so a tip shown for the previous item does not
            // carry over.
            this.tipView.hideTip();
            this.slideContainer.setData(this.currentFeed);
            refreshLayout();
        }
    }

    /**
     * Items match when their f and g values are equal. A null argument or no current item counts
     * as different.
     */
    public final boolean isDifferentItem(ImmersiveModelInfo.b item) {
        if (item != null && this.currentItem != null) {
            if (DebugConstant.DEBUG) {
                int currentF = this.currentItem.f;
                int currentG = this.currentItem.g;
            }
            if (item.f == this.currentItem.f && item.g == this.currentItem.g) {
                return false;
            }
        }
        return true;
    }

    /**
     * Feeds match when their c and j values are equal. A null on either side counts as different.
     */
    public final boolean isDifferentFeed(ImmersiveModelInfo feed) {
        if (feed == null || this.currentFeed == null) {
            return true;
        }
        if (DebugConstant.DEBUG) {
            long currentC = this.currentFeed.c;
            long currentJ = this.currentFeed.j;
        }
        if (feed.c == this.currentFeed.c && feed.j == this.currentFeed.j) {
            return false;
        }
        return true;
    }

    public void showContainer() {
        this.container.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the item's n wholesale and redraws. Ignored when no item is bound.
     */
    public void setPoiState(ImmersiveModelInfo.j poiState) {
        if (this.currentItem != null) {
            this.currentItem.n = poiState;
            refreshLayout();
        }
    }

    /**
     * Does nothing until a feed is bound. The right panel's right margin follows the screen's
     * safe-area inset, and the like animation is reset before the counts are redrawn.
     */
    public void refreshLayout() {
        if (this.currentFeed != null) {
            this.likeView.resetAnimation();
            ((LayoutParams) this.rightPanel.getLayoutParams()).setMargins(0, 0, ScreenAdapter.getSafeArea().right, 0);
            updateLikeView();
            updateShareCount();
        }
    }

    /**
     * Acts only on a horizontal position change. It reapplies the slide container margins with the
     * item's g as bottom margin, then forces a rebind even though the feed and item are unchanged.
     */
    public void onLayoutChanged(int left, int top, int oldLeft, int oldTop) {
        if (left != oldLeft) {
            if (this.currentItem != null) {
                setContainerMargin(this.currentItem.g);
            }
            bindFeed(this.currentFeed, this.currentItem, true);
        }
    }

    /**
     * In split-screen mode the slide container sits right of the split rect and is narrowed by its
     * width. For example, a 2000 px screen with a rect from 0 to 800 gives leftMargin 800 and
     * width 1200. Otherwise it spans the full screen width with the given bottomMargin.
     */
    public void setContainerMargin(int bottomMargin) {
        LayoutParams layoutParams = (LayoutParams) this.slideContainer.getLayoutParams();
        if (layoutParams == null) {
            // Fallback params when none are set yet: MATCH_PARENT (-1) width and the
            // mw_ir_max_height dimension as height. The width is overwritten below in any case.
            layoutParams = new LayoutParams(-1, (int) getContext().getResources().getDimension(R.dimen.mw_ir_max_height));
        }
        boolean isSupportSplitScreenByViewWidth = ScreenAdapter.isSupportSplitScreenByViewWidth(DoNotUseTool.getActivity());
        int splitWidth = 0;
        if (isSupportSplitScreenByViewWidth) {
            RectInfo rectInfo = ScreenAdapter.getRectInfo(DoNotUseTool.getActivity(), ScreenAdapter.Style.dynamic, false, true);
            // With no rect in split mode the margins are left as they were and splitWidth stays 0,
            // so the width is the full screen width.
            if (rectInfo.getRect() != null) {
                Rect rect = rectInfo.getRect();
                splitWidth = rect.width();
                layoutParams.leftMargin = rect.right;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = rectInfo.getSafeArea().right;
            }
        } else {
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        layoutParams.width = ScreenSizeUtil.getScreenSize(DoNotUseTool.getActivity()).width() - splitWidth;
        this.slideContainer.setLayoutParams(layoutParams);
    }

    /** The card's padding (the free space around it that the page leaves). */
    public void updateCardPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * Coordinates are absolute on screen, not relative to the parent, so rects from different
     * views can be compared directly.
     */
    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float left = (float) location[0];
        float top = (float) location[1];
        float right = (float) (location[0] + view.getWidth());
        float bottom = (float) (location[1] + view.getHeight());
        return new RectF(left, top, right, bottom);
    }
}
