/*
 * Hosts the overlay of the immersive Gaussian scene: a feed card, a guide view for Lottie hints,
 * and a POI switch whose state is read from preferences when the views are set up and pushed to
 * the map scene on each tap. Callers bind a feed item and its model info, then startSession
 * creates a FeedSession that calls back through sessionListener to show and hide guides, and each
 * guide is placed using a rectangle the feed card reports. A touch-down on the layer, a layout
 * change or an explicit stopSession releases the session and removes the touch listener, and
 * startSession does nothing while a session exists, so at most one runs at a time. bindFeed should
 * come before startSession and before the first POI tap, because both read modelInfo.
 */
package com.amap.bundle.immersiverender.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.a.PreferenceBooleanReader;
import com.amap.api.services.support.GaussianPoiSwitchStore;
import com.amap.api.services.support.DpUtils;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.cynetia.solution.R;

import unnamed.FeedSession;
import unnamed.LottieDownloadCache;

public class IRGaussianViewLayer extends RelativeLayout {
    /**
     * Non-null only between startSession and stopSession; while it is set, startSession returns
     * early.
     */
    public FeedSession feedSession;
    public IRFeedCard feedCard;
    public RelativeLayout feedCardRightPanel;
    public IRGuideView guideView;
    /**
     * Set by bindFeed; the POI tap reads its model id from here (falling back to 1) and
     * startSession checks its k list.
     */
    public ImmersiveModelInfo modelInfo;
    public FrameLayout poiSwitchContainer;
    /**
     * Seeded in initViews from the preference namespace with true passed as the default, then
     * flipped on each tap of the switch.
     */
    public boolean poiSwitchOn;
    public ImageView poiSwitchButton;

    public IRGaussianViewLayer(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ir_gaussian_layout, this);
        initViews();
    }

    /**
     * Runs right after inflation because every lookup is by id in ir_gaussian_layout; the casts
     * assume those ids hold views of these exact types.
     */
    public final void initViews() {
        this.guideView = (IRGuideView) findViewById(R.id.id_gaussian_guide_container);
        this.feedCard = (IRFeedCard) findViewById(R.id.id_gaussian_feed_card);
        this.feedCardRightPanel = (RelativeLayout) findViewById(R.id.feed_card_right_panel);
        this.poiSwitchContainer = (FrameLayout) findViewById(R.id.id_poi_switch_container);
        this.poiSwitchOn = PreferenceBooleanReader.getBoolean("IR_GAUSSIAN_SP_NAMESPACE", "SP_KEY_POI_SWITCH_STATUS", true);
        ImageView imageView = (ImageView) findViewById(R.id.id_poi_switch_button);
        this.poiSwitchButton = imageView;
        imageView.setImageDrawable(getResources().getDrawable(this.poiSwitchOn ? R.drawable.ic_poi_switch_on : R.drawable.ic_poi_switch_off));
        // Each tap flips the switch, updates its icon, passes the new state to GaussianPoiSwitchStore and pushes it to
        // the map scene as a global immersive style.
        this.poiSwitchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IRGaussianViewLayer iRGaussianViewLayer = IRGaussianViewLayer.this;
                iRGaussianViewLayer.poiSwitchOn = !iRGaussianViewLayer.poiSwitchOn;
                IRGaussianViewLayer.this.poiSwitchButton.setImageDrawable(IRGaussianViewLayer.this.getResources().getDrawable(IRGaussianViewLayer.this.poiSwitchOn ? R.drawable.ic_poi_switch_on : R.drawable.ic_poi_switch_off));
                GaussianPoiSwitchStore.savePoiSwitch(IRGaussianViewLayer.this.poiSwitchOn);
                MapSceneObjDef.ImmersiveStyleInfo immersiveStyleInfo = new MapSceneObjDef.ImmersiveStyleInfo();
                immersiveStyleInfo.nAction = 9;
                // Falls back to model id 1 when no model has been bound yet.
                immersiveStyleInfo.nModelID = IRGaussianViewLayer.this.modelInfo != null ? IRGaussianViewLayer.this.modelInfo.c : 1L;
                immersiveStyleInfo.poiSwitch = IRGaussianViewLayer.this.poiSwitchOn;
                VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalImmersiveStyleInfo(immersiveStyleInfo);
            }
        });
    }

    /**
     * The card receives the data first; the model is stored afterwards for later POI taps and
     * startSession.
     */
    public void bindFeed(ImmersiveModelInfo.b feedItem, ImmersiveModelInfo modelInfo) {
        this.feedCard.bindFeed(modelInfo, feedItem, true);
        this.modelInfo = modelInfo;
    }

    public void setPoiState(ImmersiveModelInfo.j timeRange) {
        this.feedCard.setPoiState(timeRange);
    }

    /**
     * Forwards the item's g value to the card as its container margin.
     */
    public void applyMargin(ImmersiveModelInfo.b feedItem) {
        this.feedCard.setContainerMargin(feedItem.g);
    }

    public void share() {
        IRFeedCard iRFeedCard = this.feedCard;
        if (iRFeedCard == null) {
            return;
        }
        iRFeedCard.share(true);
    }

    /**
     * Forwards the new bounds to the card, ends any running guide session, then repositions the
     * POI switch for the current orientation.
     */
    public void onLayoutChanged(int i, int i2, int i3, int i4) {
        IRFeedCard iRFeedCard = this.feedCard;
        if (iRFeedCard == null) {
            return;
        }
        iRFeedCard.onLayoutChanged(i, i2, i3, i4);
        stopSession();
        int i5 = getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.poiSwitchContainer.getLayoutParams();
        // Right margin is the safe-area right inset plus a 6.5dp gap, or just the gap when the
        // inset is zero or less; for example, an inset of 40px and a gap of 20px give 60px.
        int b = (ScreenAdapter.getSafeArea().right > 0 ? ScreenAdapter.getSafeArea().right + DpUtils.dpToPx(getContext(), 6.5f) : DpUtils.dpToPx(getContext(), 6.5f));
        // Orientation 1 is portrait and 2 is landscape in Android's Configuration; any other value
        // keeps the existing margins and only reapplies the params.
        if (i5 == 1) {
            layoutParams.setMargins(0, DpUtils.dpToPx(getContext(), 93.5f), b, 0);
        } else if (i5 == 2) {
            layoutParams.setMargins(0, DpUtils.dpToPx(getContext(), 72.5f), b, 0);
            // Casts the context to Activity; the right panel is shifted only in landscape without
            // split-screen support, using the right inset and a -30dp bottom margin.
            if (!ScreenAdapter.isSupportSplitScreenByViewWidth((Activity) getContext())) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.feedCardRightPanel.getLayoutParams();
                layoutParams2.setMargins(0, 0, ScreenAdapter.getSafeArea().right, DpUtils.dpToPx(getContext(), -30.0f));
                this.feedCardRightPanel.setLayoutParams(layoutParams2);
            }
        }
        this.poiSwitchContainer.setLayoutParams(layoutParams);
    }

    /**
     * Returns early if a session already exists; otherwise it builds one, starts its guides, and
     * possibly schedules the "Move" guide.
     */
    public void startSession() {
        if (this.feedSession != null) {
            return;
        }
        ImmersiveModelInfo modelInfo = this.modelInfo;
        // True only when a model is bound and its k collection is non-null and non-empty.
        boolean z = !(modelInfo == null || modelInfo.k == null || modelInfo.k.isEmpty());
        FeedSession feedSession = new FeedSession(1, getResources().getConfiguration().orientation, z);
        this.feedSession = feedSession;
        // The session decides through sessionListener, which routes to showGuide and hideGuide
        // below.
        feedSession.showGuide(this.sessionListener);
        FeedSession.GuideHistory.ShowRecord moveRule = (FeedSession.GuideHistory.ShowRecord) FeedSession.recordRegistry.get("Move");
        // Scheduled when there is no show record for "Move" or the record still allows showing,
        // and only if a pending "Move" entry exists.
        if (moveRule == null || moveRule.isShowable()) {
            LottieDownloadCache.LottieInfo moveGuide = (LottieDownloadCache.LottieInfo) FeedSession.pendingGuides.get("Move");
            if (moveGuide != null) {
                // The controller is created lazily on the first scheduled guide.
                if (feedSession.guideController == null) {
                    feedSession.guideController = new LottieDownloadCache();
                }
                // show the "Move" guide once its delay (in seconds) has passed
                UiThreadPoster.postDelayed(feedSession.hideTask = feedSession.new GuideHideTask(moveGuide, this.sessionListener), moveGuide.delayTime * 1000L);
            }
        }
        // Returns false in every case so the touch still reaches other handlers; only the first
        // ACTION_DOWN has an effect, ending the session.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    IRGaussianViewLayer.this.stopSession();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Records the "Click" guide at most once per session; does nothing when no session exists.
     */
    public void recordClick() {
        FeedSession feedSession = this.feedSession;
        if (feedSession == null || feedSession.shownGuides.contains("Click")) {
            return;
        }
        feedSession.shownGuides.add("Click");
        FeedSession.recordShow("Click", feedSession.history);
    }

    /**
     * Shows the card and the POI switch, then shows a long toast about data usage only when Wi-Fi
     * is not reachable.
     */
    public void showFeed() {
        this.feedCard.showContainer();
        this.poiSwitchContainer.setVisibility(View.VISIBLE);
        if (AppInterfaces.getNetworkReachability().isWifiReachable()) {
            return;
        }
        ToastHelper.showLongToast("当前非Wi-Fi环境，请注意流量消耗～", 48, 0, 200, 12);
    }

    /**
     * Releases and drops the session; with no session it only removes the touch listener, so
     * repeated calls are harmless.
     */
    public void stopSession() {
        FeedSession feedSession = this.feedSession;
        if (feedSession != null) {
            feedSession.release();
            this.feedSession = null;
        }
        setOnTouchListener(null);
    }

    /**
     * canShow displays the guide and reports whether it did; onShow hides it, so the session
     * controls when a guide goes away.
     */
    public final FeedSession.SessionListener sessionListener = new FeedSession.SessionListener() {
        @Override
        public boolean canShow(LottieDownloadCache.LottieInfo lottieInfo) {
            return IRGaussianViewLayer.this.showGuide(lottieInfo);
        }

        @Override
        public void onShow(LottieDownloadCache.LottieInfo lottieInfo) {
            IRGaussianViewLayer.this.hideGuide(lottieInfo);
        }
    };

    /**
     * Refuses when there is no card or a guide is already visible, which keeps one guide on
     * screen; otherwise it asks the card for the target rectangle of the guide's key.
     */
    public final boolean showGuide(LottieDownloadCache.LottieInfo lottieInfo) {
        if (this.feedCard == null || this.guideView.getVisibility() == View.VISIBLE) {
            return false;
        }
        RectF rectByTag = this.feedCard.getRectByTag(lottieInfo.key);
        this.guideView.showGuide(lottieInfo, rectByTag);
        return true;
    }

    public final void hideGuide(LottieDownloadCache.LottieInfo lottieInfo) {
        this.guideView.hideGuide(lottieInfo);
    }
}
