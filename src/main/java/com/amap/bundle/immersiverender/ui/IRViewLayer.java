/*
 * Hosts the immersive feed over the map: it inflates a layout holding an over-scroll wrapper, a
 * recycler view with a snapping layout manager and feed adapter, a guide overlay and a reach-end
 * background. dispatchTouchEvent sorts each gesture into a direction code kept in curDirect.
 * Touches that begin in the top or bottom inset band or on the visible card skip that sorting. The
 * rest are forwarded to the map event service and a gesture detector, and a vertical drag starts a
 * page push/pull instead. A FeedSession started by openSession shows guide animations through
 * sessionListener, while trackEvent and trackClick record which guides were shown; the visible
 * card is always looked up as the recycler view's first child.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.ImmersiveRenderDebug;
import com.amap.api.services.support.LoadMoreScrollListener;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.ImmersiveFeedAdapter;
import com.amap.bundle.immersiverender.ui.components.recyclerview.IROverScrollLayout;
import com.amap.bundle.immersiverender.ui.components.recyclerview.SnapLayoutManager;
import com.amap.bundle.immersiverender.ui.components.recyclerview.TouchFilterRecyclerView;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.utils.SafeAreaManager;
import com.cynetia.solution.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import unnamed.FeedSession;
import unnamed.LottieDownloadCache;
import unnamed.PageObserverRegistry;
import unnamed.PageSlideListener;

/**
 * 沉浸式渲染引擎容器
 */
public class IRViewLayer extends RelativeLayout {

    /**
     * Direction codes stored in curDirect: GO_LEFT marks a touch that began in an inset band and
     * GO_ARC one that began on the visible card; both bypass classification and are reset to
     * GO_NATIVE on up or cancel.
     */
    public static final int GO_LEFT = 5;
    public static final int GO_ARC = 6;
    /**
     * Starts at -1, the same value as GO_NATIVE, meaning no gesture is being classified.
     */
    public int curDirect = -1;
    private static final int GO_NATIVE = -1;
    /**
     * GO_DIRECT is set on down, GO_CLICK while the finger has moved under 1px on both axes,
     * GO_RIGHT for a mainly horizontal drag and GO_UP for a vertical one; GO_WEATHER is only set
     * through setCurDirect.
     */
    public static final int GO_DIRECT = 0;
    public static final int GO_CLICK = 1;
    public static final int GO_RIGHT = 2;
    public static final int GO_UP = 3;
    public static final int GO_WEATHER = 4;
    /**
     * Down position, used to measure total displacement when classifying the drag.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * X of the previous down or move, used for per-move horizontal deltas passed to the card; -1
     * before any gesture.
     */
    public float lastTouchX = -1.0F;
    public TouchFilterRecyclerView recyclerView;
    public ImmersiveFeedAdapter adapter;
    public SnapLayoutManager layoutManager;
    /**
     * Bands set by setInsets and read at every down; with height 2000, top 100 and bottom 150, a
     * down at Y below 100 or above 1850 becomes GO_LEFT.
     */
    public int topInset;
    public int bottomInset;
    public GestureDetector gestureDetector;
    /**
     * True from a classified down to its up or cancel; showGuideAtCard refuses to anchor a guide
     * while it is set.
     */
    public boolean touching;
    public IROverScrollLayout.ReachEndListener reachEndCallback;
    public PagePushPullCallback pagePushPullCallback;
    /**
     * Set after the down is forwarded to the map event service, so the matching up or cancel is
     * forwarded exactly once even after moves stopped being forwarded for a vertical drag.
     */
    public boolean touchEventPending = false;
    /**
     * Set when a drag is classified vertical, so that onPagePushEnd fires once at up or cancel for
     * each onPagePushStart.
     */
    public boolean pagePushPullActive = false;
    /**
     * Null while no session is open; openSession creates at most one and closeSession releases it.
     */
    public FeedSession session;
    public View reachEndBg;
    public IRGuideView guideView;

    @NonNull
    public ImmersiveModelInfo.e irState = new ImmersiveModelInfo.e();

    /**
     * Handed to the session when it starts; onShow displays a guide without a card anchor, and
     * canShow tries to place it over the visible card, returning false when that is not possible
     * right now.
     */
    public final FeedSession.SessionListener sessionListener = new FeedSession.SessionListener() {
        @Override
        public final void onShow(LottieDownloadCache.LottieInfo lottie) {
            IRViewLayer.dispatchShowGuide(IRViewLayer.this, lottie);
        }

        @Override
        public final boolean canShow(LottieDownloadCache.LottieInfo lottie) {
            return IRViewLayer.dispatchShowGuideAtCard(IRViewLayer.this, lottie);
        }
    };

    public static void dispatchShowGuide(IRViewLayer irViewLayer, LottieDownloadCache.LottieInfo lottie) {
        irViewLayer.showGuide(lottie);
    }

    public static boolean dispatchShowGuideAtCard(IRViewLayer irViewLayer, LottieDownloadCache.LottieInfo lottie) {
        return irViewLayer.showGuideAtCard(lottie);
    }

    /**
     * Inflation must come first, because initViews looks up the inflated children by id.
     */
    public IRViewLayer(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ir_layout, this);
        initViews();
        initGestureDetector();
    }

    /**
     * The reach-end listener reads reachEndCallback at event time, so a callback set later through
     * setReachEndCallback still receives the events.
     */
    public final void initViews() {
        ((IROverScrollLayout) findViewById(R.id.id_oversroll_layout)).setReachEndCallback(new IROverScrollLayout.ReachEndListener() {
            @Override
            public final void onReachEnd() {
                // 触底
                IROverScrollLayout.ReachEndListener eventListener = IRViewLayer.getReachEndCallback(IRViewLayer.this);
                if (eventListener != null) {
                    eventListener.onReachEnd();
                }
            }
        });
        installInsetsListener();
        reachEndBg = findViewById(R.id.id_reach_end_bg);
        guideView = (IRGuideView) findViewById(R.id.id_guide_container);
        recyclerView = (TouchFilterRecyclerView) findViewById(R.id.id_rv);
        // The adapter must exist before openSession, which reads its feedInfo to decide the
        // weather flag.
        layoutManager = new SnapLayoutManager(getContext());
        adapter = new ImmersiveFeedAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener());
    }

    /**
     * 响应状态变化
     */
    public void setIRState(final ImmersiveModelInfo.e state) {
        // A null state is ignored in normal builds but throws in debug and performance builds, so
        // faulty callers surface early.
        if (state != null) {
            irState = state;
        }
        if (state == null && (DebugConstant.IS_PERFORMANCE || DebugConstant.DEBUG)) {
            throw new RuntimeException("IRViewLayer setIRState() params is null");
        }
    }

    /**
     * Event统计组件
     */
    public void setEventListener(final ViewEventListener eventListener) {
    }

    /**
     * 开启会话
     */
    public void openSession() {
        // Repeated calls keep the open session; a new one is only created after closeSession.
        if (session != null) {
            return;
        }
        final ImmersiveModelInfo info = adapter.feedInfo;
        // The weather flag is true only when the feed info and its k list are non-null and the
        // list is non-empty.
        final boolean hasWeather = info != null && info.k != null && !info.k.isEmpty();
        // The session gets 0, the current screen orientation and the weather flag, and its guide
        // sequence is started at once with sessionListener.
        session = new FeedSession(0, getResources().getConfiguration().orientation, hasWeather);
        session.showGuide(sessionListener);
    }

    /** Shows the feed over the map and starts its session. */
    public void showFeedPage() {
        setVisibility(VISIBLE);
        openSession();
    }

    /**
     * 关闭会话
     */
    public void closeSession() {
        // Released once and then cleared, so a later openSession starts a fresh session.
        final FeedSession session = this.session;
        if (session != null) {
            session.release();
            this.session = null;
        }
    }

    public void setScrollEnable(boolean enable) {
    }

    /**
     * Marks the "Click" guide as shown and records it once per session; without a session it does
     * nothing, and unlike trackEvent it does not cancel a scheduled entry.
     */
    public void trackClick() {
        if (session != null && !session.shownGuides.contains("Click")) {
            session.shownGuides.add("Click");
            FeedSession.recordShow("Click", session.history);
        }
    }

    /**
     * First cancels any scheduled guide entry under this name by removing its hide task and the
     * entry itself from the UI thread queue and dropping the map key; then it marks the name shown
     * and records it in the history once, ignoring repeats.
     */
    public void trackEvent(final String eventName) {
        FeedSession session = this.session;
        if (session != null) {
            LinkedHashMap entries = session.scheduledTasks;
            if (entries != null) {
                FeedSession.SessionEntry entry = (FeedSession.SessionEntry) entries.get(eventName);
                if (entry != null) {
                    UiThreadPoster.remove(entry.hideTask);
                    UiThreadPoster.remove(entry);
                    session.scheduledTasks.remove(eventName);
                }
            }
        }
        // Re-read from the field for the recording step.
        session = this.session;
        if (session != null && !session.shownGuides.contains(eventName)) {
            session.shownGuides.add(eventName);
            FeedSession.recordShow(eventName, session.history);
        }
    }

    /**
     * Runs in three phases: end-of-gesture bookkeeping, detection of the bypass cases on down,
     * then classification and forwarding for every other gesture; each path ends in
     * super.dispatchTouchEvent, so children always receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(irState);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(irState);
                }
                break;
        }
        // This happens before the bypass check, so the pending up and the push end are delivered
        // whatever curDirect holds now.
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchEventPending) {
                touchEventPending = false;
                this.sendTouchEvent(event);
            }
            if (pagePushPullActive) {
                pagePushPullActive = false;
                if (pagePushPullCallback != null) {
                    pagePushPullCallback.onPagePushEnd();
                }
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Bypass codes last only for their own gesture.
                if ((curDirect == GO_ARC || curDirect == GO_LEFT)) {
                    curDirect = GO_NATIVE;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The card check follows the band check, so a down that lies in a band and on the
                // card ends as GO_ARC.
                if ((event.getY() < topInset) || event.getY() > getMeasuredHeight() - bottomInset) {
                    if (ImmersiveRenderDebug.enabled) {
                        Objects.toString(irState);
                    }
                    curDirect = GO_LEFT;
                }
                final IRHandDrawFeedCard card = getVisibleCard();
                if (card != null && card.containsTouch(event.getX(), event.getY())) {
                    if (ImmersiveRenderDebug.enabled) {
                        Objects.toString(irState);
                    }
                    curDirect = GO_ARC;
                }
                break;
            }
        }
        // A GO_LEFT or GO_ARC gesture reaches neither the layout manager flag, the gesture
        // detector nor the map event service.
        if (this.curDirect != GO_LEFT && this.curDirect != GO_ARC) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    layoutManager.isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    layoutManager.isTouching = false;
                    break;
            }
            // The detector only sees classified gestures, so its long-press and single-tap
            // callbacks never fire for bypassed touches.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (ImmersiveRenderDebug.enabled) {
                        Objects.toString(this.irState);
                        int d = this.irState.a.d;
                    }
                    touching = true;
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                    // Overwrites whatever the previous gesture left behind, such as GO_RIGHT,
                    // which the up branch keeps.
                    this.curDirect = GO_DIRECT;
                    this.lastTouchX = event.getX();
                    this.touchEventPending = true;
                    this.sendTouchEvent(event);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Per-move delta for the card: lastTouchX 300 and a move to 310 pass dx 10 to
                    // setDirection.
                    if (curDirect == GO_DIRECT || curDirect == GO_CLICK || curDirect == GO_RIGHT) {
                        final float dx = event.getX() - lastTouchX;
                        lastTouchX = event.getX();
                        this.setArcDirection(dx);
                    }
                    // Only GO_DIRECT and GO_CLICK are reclassified, so GO_RIGHT or GO_UP stays
                    // fixed for the rest of the gesture; total dx 0.5 and dy 0.3 gives GO_CLICK,
                    // 30 and 10 gives GO_RIGHT, and 5 and 20, or equal values of at least 1, give
                    // GO_UP.
                    if (curDirect == GO_DIRECT || curDirect == GO_CLICK) {
                        final float dx = Math.abs(event.getX() - touchDownX);
                        final float dy = Math.abs(event.getY() - touchDownY);
                        if (dx < 1F && dy < 1F) {
                            if (curDirect == GO_DIRECT) {
                                if (ImmersiveRenderDebug.enabled) {
                                    Objects.toString(irState);
                                }
                                curDirect = GO_CLICK;
                            }
                        } else if (dx > dy) {
                            if (ImmersiveRenderDebug.enabled) {
                                Objects.toString(irState);
                            }
                            curDirect = GO_RIGHT;
                        } else {
                            if (ImmersiveRenderDebug.enabled) {
                                Objects.toString(irState);
                            }
                            curDirect = GO_UP;
                            pagePushPullActive = true;
                            if (pagePushPullCallback != null) {
                                pagePushPullCallback.onPagePushStart();
                            }
                        }
                    }
                    // Vertical drags stop being forwarded to the map event service; only their
                    // final up or cancel is sent through touchEventPending.
                    if (curDirect == GO_DIRECT || curDirect == GO_CLICK || curDirect == GO_RIGHT) {
                        sendTouchEvent(event);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    touching = false;
                    // A horizontal drag is recorded as "WeatherRoll" when lifted over the visible
                    // card and as "PanGesture" otherwise; trackEvent also cancels any scheduled
                    // guide of that name.
                    if (curDirect == GO_RIGHT) {
                        if (ImmersiveRenderDebug.enabled) {
                            Objects.toString(irState);
                        }
                        final IRHandDrawFeedCard card = getVisibleCard();
                        if (card != null && card.containsTouch(event.getX(), event.getY())) {
                            trackEvent("WeatherRoll");
                        } else {
                            trackEvent("PanGesture");
                        }
                    } else if (curDirect == GO_WEATHER) {
                        if (ImmersiveRenderDebug.enabled) {
                            Objects.toString(irState);
                        }
                        trackEvent("Feed");
                    } else {
                        if (ImmersiveRenderDebug.enabled) {
                            Objects.toString(irState);
                        }
                        // GO_RIGHT and GO_WEATHER keep their value after the up, while every other
                        // code is reset here.
                        curDirect = GO_NATIVE;
                    }
                    break;
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * The detector ignores the return values of these callbacks, and dispatchTouchEvent passes
     * every event to super regardless.
     */
    public final class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        @Override
        public final boolean onDown(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public final void onShowPress(@NonNull MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapUp(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public final void onLongPress(@NonNull MotionEvent e) {
            final IRHandDrawFeedCard card = getVisibleCard();
            if (getVisibility() != GONE && card != null && !card.containsTouch(e.getX(), e.getY())) {
                PageObserverRegistry observerRegistry = PageObserverRegistry.INSTANCE;
            }
        }

        @Override
        public final boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            final IRHandDrawFeedCard card = getVisibleCard();
            if (getVisibility() == GONE || card == null) {
                return false;
            }
            if (!card.containsTouch(e.getX(), e.getY())) {
                PageObserverRegistry observerRegistry = PageObserverRegistry.INSTANCE;
            }
            return false;
        }

        @Override
        public final boolean onDoubleTap(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(@NonNull MotionEvent e) {
            return false;
        }
    }

    /**
     * openSession reads its weather flag from adapter.feedInfo, so the data present when the
     * session starts decides that flag.
     */
    public void setFeedData(final List<ImmersiveModelInfo.b> feedList, final ImmersiveModelInfo info) {
        adapter.setFeed(feedList, info);
    }

    /**
     * 让卡片可分享
     */
    public void enableVisibleCard() {
        // Acts only on the card that is currently the first child; without one it does nothing.
        final IRFeedCard card = getVisibleCard();
        if (card == null) {
            return;
        }
        card.share(true);
    }

    /**
     * 重置卡片到初始状态
     */
    public void resetVisibleCard() {
        final IRHandDrawFeedCard card = getVisibleCard();
        if (card == null) {
            return;
        }
        card.reset();
    }

    /**
     * Only the currently visible card is padded; cards bound later are not affected by this call.
     */
    public void setCardPadding(final int left, final int top, final int right, final int bottom) {
        final IRFeedCard card = getVisibleCard();
        if (card == null) {
            return;
        }
        card.updateCardPadding(left, top, right, bottom);
    }

    public final void showGuide(final LottieDownloadCache.LottieInfo lottie) {
        // An empty RectF is passed in place of a card region.
        guideView.showGuide(lottie, new RectF());
    }

    public final boolean showGuideAtCard(final LottieDownloadCache.LottieInfo lottie) {
        final IRHandDrawFeedCard card = getVisibleCard();
        // Returns false while a finger is down, when no card is visible or while a guide is
        // already showing, letting the session decide what to do next.
        if (touching || card == null || guideView.getVisibility() == VISIBLE) {
            return false;
        }
        // The anchor is the card's region registered under the guide's key.
        final RectF anchor = card.getRectByTag(lottie.key);
        guideView.showGuide(lottie, anchor);
        return true;
    }

    public boolean isFeedScrollable() {
        return false;
    }

    public void notifyFeedChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setInsets(final int top, final int bottom) {
        // Read at each down, so new values apply from the next gesture.
        topInset = top;
        bottomInset = bottom;
    }

    public void setLoadMore(final LoadMoreScrollListener listener) {
        if (recyclerView != null) {
            // Each call adds another listener; earlier ones stay registered.
            recyclerView.addOnScrollListener(listener);
        }
    }

    public void setCurDirect(final int mode) {
        // Overrides the classification state; GO_LEFT or GO_ARC set before a down make that
        // gesture bypass classification.
        curDirect = mode;
    }

    public int getCurDirect() {
        return curDirect;
    }

    /**
     * onPagePushStart fires when a drag is classified vertical, and onPagePushEnd once at the
     * following up or cancel.
     */
    public interface PagePushPullCallback {

        void onPagePushStart();

        void onPagePushEnd();
    }

    /**
     * Returns null when the list has no children or when the first child holds no view with
     * id_root_view.
     */
    private IRHandDrawFeedCard getVisibleCard() {
        if (recyclerView.getChildCount() == 0) {
            return null;
        }
        final View frp = recyclerView.getChildAt(0);
        if (frp != null) {
            return (IRHandDrawFeedCard) frp.findViewById(R.id.id_root_view);
        }
        return null;
    }

    private void setArcDirection(float dx) {
        final IRHandDrawFeedCard card = getVisibleCard();
        if (card != null) {
            card.setDirection(dx);
        }
    }

    /**
     * The service is looked up on each call, and the event is dropped when it is unavailable.
     */
    public final void sendTouchEvent(final MotionEvent event) {
        final IMapEventService eventService = BundleServiceManager.Holder.INSTANCE.getBundleService(IMapEventService.class);
        if (eventService != null) {
            eventService.setTouchEvent(event);
        }
    }

    public final void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    public void setPagePushPullCallback(PagePushPullCallback callback) {
        this.pagePushPullCallback = callback;
    }

    public void setIRPageSlideListener(PageSlideListener listener) {

    }

    public final void installInsetsListener() {
        SafeAreaManager.setOnApplyWindowInsetsListenerStand(this, new InsetsListener());
    }

    public void setArcScale(final float scale) {
        // Same lookup as getVisibleCard; with no card the scale is not applied.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        final View frp = recyclerView.getChildAt(0);
        if (frp != null) {
            final IRHandDrawFeedCard videoCard = frp.findViewById(R.id.id_root_view);
            if (videoCard != null) {
                videoCard.setArcScales(scale);
            }
        }
    }

    public int getLoadState() {
        return adapter.loadState;
    }

    public void setReachEndCallback(final IROverScrollLayout.ReachEndListener l) {
        // Read when the over-scroll layout reports reaching the end.
        reachEndCallback = l;
    }

    public int getFeedVisiblePosition() {
        int position;
        int visibleChildCount = layoutManager.getChildCount();
        // The loop only produces debug string output when ImmersiveRenderDebug.enabled is set. The result always comes
        // from the layout manager.
        for (int i = 0; i < visibleChildCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (ImmersiveRenderDebug.enabled) {
                Objects.toString(irState);
                Objects.toString(child);
            }
        }

        // Adapter position of the first item the layout manager reports as fully visible.
        position = layoutManager.findFirstCompletelyVisibleItemPosition();

        return position;
    }

    public interface ViewEventListener {
        void onSquareDismiss();

        void onOutsideSafeClick();

        void onDirectChanged(View v, int newDirect);

        void onFeedOpen();

        void onPermissionViewClosed();
    }

    /**
     * Lets the reach-end listener created in initViews read the current callback.
     */
    public static IROverScrollLayout.ReachEndListener getReachEndCallback(IRViewLayer irViewLayer) {
        return irViewLayer.reachEndCallback;
    }

    public static IRHandDrawFeedCard findVisibleCard(IRViewLayer irViewLayer) {
        return irViewLayer.getVisibleCard();
    }

}
