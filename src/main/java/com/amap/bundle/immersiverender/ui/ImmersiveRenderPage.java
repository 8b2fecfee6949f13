/*
 * Builds an overlay layer over the map container, sizes it from window-rect messages, and opens a
 * feed page in response to page pushes and map events. a(ViewGroup) creates the layer and attaches
 * it after the first layout pass. a() then wires the layer's callbacks and registers a map event
 * listener with the main engine's DSL event center. onPagePushStart sets a_4.d and calls
 * requestScreenshot. The feed page opens either at once or from ScreenshotCallback, and only if
 * the captured snapshot still matches a_4.a. onDestroy undoes the attachment and registration and
 * cancels both runnables.
 */
package com.amap.bundle.immersiverender.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.ImmersiveRenderDebug;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.ImmersiveMapChangeListener;
import com.amap.api.services.a.ImmersiveModelPresenter;
import com.amap.bundle.immersiverender.ui.components.recyclerview.IROverScrollLayout;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapDslEventCenter;
import com.autonavi.jni.vmap.dsl.VMapJniInit;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.util.GLMapViewScreenshot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LayoutUtils;
import unnamed.PageSlideListener;

public final class ImmersiveRenderPage extends ImmersiveModelPresenter {
    /**
     * Null until a(ViewGroup) runs, so every method that uses it outside that method checks it for
     * null first.
     */
    public IRViewLayer pageLayer;
    /**
     * Created once in a() and reused on later calls, and kept in a field so onDestroy can
     * unregister the same instance it registered.
     */
    public ImmersiveMapChangeListener eventListener;

    /**
     * Every callback is empty; a() hands this to the layer so its view events are accepted and
     * ignored.
     */
    public final IRViewLayer.ViewEventListener layerListener = new IRViewLayer.ViewEventListener() {
        @Override
        public void onSquareDismiss() {
        }

        @Override
        public void onOutsideSafeClick() {
        }

        @Override
        public void onDirectChanged(View v, int newDirect) {
        }

        @Override
        public void onFeedOpen() {
        }

        @Override
        public void onPermissionViewClosed() {
        }
    };

    /**
     * Both callbacks are empty; a() installs it on the layer and onDestroy replaces it with null.
     */
    public final PageSlideListener slideListener = new PageSlideListener() {
        @Override
        public void onPageUpdate(int direction, float progress, View newPage) {
        }

        @Override
        public void onPageSlideEnd(int direction, View newPage) {
        }
    };

    /**
     * Reapplies b(Rect) with the rect last stored in j by b(String); onDestroy removes it from
     * UiThreadPoster.
     */
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            b(j);
        }
    };

    /**
     * Skips all work while the layer is missing or its feed is scrollable. Otherwise it copies the
     * rect's top and bottom into each non-null entry of d, then passes d and c_40 to the layer and
     * opens a session.
     */
    @Override
    public void a(Rect rect) {
        if (pageLayer == null || pageLayer.isFeedScrollable()) {
            if (DebugConstant.DEBUG) {
                if (pageLayer != null) {
                    pageLayer.isFeedScrollable();
                }
            }
            return;
        }

        if (d != null && !d.isEmpty()) {
            for (int i = 0; i < d.size(); i++) {
                ImmersiveModelInfo.b item = d.get(i);
                // A null rect leaves every entry unchanged, but the data is still handed to the
                // layer below.
                if (item == null || rect == null) {
                    continue;
                }
                item.f = rect.top;
                item.g = rect.bottom;
            }
        }

        if (DebugConstant.DEBUG && c_40 != null) {
            long spotCode = c_40.c;
            String spotLabel = c_40.b;
        }
        // Data is set before openSession so the session starts with the updated top and bottom
        // values.
        pageLayer.setFeedData(d, c_40);
        pageLayer.openSession();
    }

    /**
     * Calls b(); the feed-opening paths remove it from UiThreadPoster right before showing the
     * feed page.
     */
    public final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            b();
        }
    };

    /**
     * Reaches b(j) only when a_4.c is null, the feed is not scrollable and a_4.d is false. a_4.d
     * is true between onPagePushStart and onPagePushEnd, so no relayout happens during a push;
     * onPagePushEnd clears it and calls this method.
     */
    @Override
    public void b() {
        boolean feedShow = pageLayer != null && pageLayer.isFeedScrollable();
        boolean hasPos = a_4.c != null;
        boolean isAnimating = a_4.d;
        Objects.toString(a_4);
        if (ImmersiveRenderDebug.enabled) {
            Objects.toString(a_4);
        }
        if (hasPos) {
            return;
        }

        if (feedShow) {
            return;
        }

        if (isAnimating) {
            return;
        }

        if (ImmersiveRenderDebug.enabled) {
            Objects.toString(a_4);
        }

        b(j);
    }

    /**
     * Has three outcomes. If the feed is scrollable, it opens the feed page at once. If a_4.c is
     * null, it captures the map and lets ScreenshotCallback decide. Otherwise it opens the feed
     * page at once.
     */
    public static void requestScreenshot(final ImmersiveRenderPage page) {
        if (page.pageLayer != null && page.pageLayer.isFeedScrollable()) {
            if (ImmersiveRenderDebug.enabled) {
                Objects.toString(page.a_4);
            }
        } else {
            ImmersiveModelInfo.e irState = page.a_4;
            if (irState.c == null) {
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(irState);
                }
                ImmersiveModelInfo.c current = page.a_4.a;
                // Snapshots the four fields at request time, so ScreenshotCallback can detect that
                // a_4.a moved on while the capture was running.
                ImmersiveModelInfo.c copy = new ImmersiveModelInfo.c();
                copy.a = current.a;
                copy.b = current.b;
                copy.c = current.c;
                copy.d = current.d;
                ScreenshotCallback callback = page.new ScreenshotCallback(copy);
                // API 24 and above use the quick capture, which reports through the callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    GLMapViewScreenshot.captureQuick(Bitmap.Config.ARGB_4444, callback);
                    return;
                }
                GLMapViewScreenshot.getInstance();
                long modelId = page.a_4.a.b;
                // Older systems read the current model bitmap directly from the map engine
                IMapView mapView = DoNotUseTool.getMapView();
                AMapController aMapController;
                Bitmap modelBitmap;
                if (mapView != null && (aMapController = mapView.getAMapController()) != null) {
                    modelBitmap = aMapController.getImmersiveCurrentModelBitmap(mapView.getEngineID(), modelId);
                } else {
                    modelBitmap = null;
                }
                // Runs the callback synchronously, even with a null bitmap. Its decision rests
                // only on the direction and the snapshot, so a missing bitmap does not block the
                // feed page.
                callback.onFinished(modelBitmap);
                return;
            }
            if (ImmersiveRenderDebug.enabled) {
                Objects.toString(irState);
            }
        }
        // Direction 4 also makes a still-pending ScreenshotCallback return early, because it only
        // proceeds while the direction is 3.
        if (page.pageLayer != null) {
            page.pageLayer.setCurDirect(4);
        }
        UiThreadPoster.remove(page.reloadRunnable);
        // A failure inside showFeedPage is printed rather than thrown into the push callback that
        // triggered it.
        try {
            if (page.pageLayer != null) {
                page.pageLayer.showFeedPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.toString(page.a_4);
    }

    @Override
    public void onPageSizeChanged(int left, int top, int right, int bottom) {
        if (pageLayer != null) {
            pageLayer.setCardPadding(left, top, right, bottom);
        }
    }

    /**
     * Parses a pair of rects from the message and always stores the second in j, even when the
     * layer ends up hidden. The visible height is the first rect's height minus the inset top and
     * bottom.
     */
    @Override
    public void b(String msg) {
        if (pageLayer == null) {
            return;
        }
        Pair<Rect, Rect> rects = LayoutUtils.parseWindowRects(pageLayer.getContext(), msg);
        if (rects == null) {
            return;
        }
        j = rects.second;
        int containerHeight = rects.first.height();

        // Example: height 1000 with top 300 and bottom 700 gives 0, so the layer is hidden and its
        // insets stay as they were; with bottom 600 it gives 100, so the layer is shown, given the
        // insets and relaid out.
        if ((containerHeight - j.top - j.bottom) <= 0) {   // 内容全部被遮挡
            pageLayer.setVisibility(View.GONE);

        } else {
            pageLayer.setVisibility(View.VISIBLE);
            pageLayer.setInsets(j.top, j.bottom);
            b(j);
        }
    }

    @Override
    public void a(float scale) {
        if (ImmersiveRenderDebug.enabled) {
            Objects.toString(a_4);
        }
        if (pageLayer == null) {
            return;
        }
        pageLayer.setArcScale(scale);
    }

    @Override
    public void a(MapSceneObjDef.ImmersiveStyleInfo styleInfo) {
    }

    /**
     * The layer shares a_4 with this page. Attachment waits for the first global layout so that
     * the container's parent chain is in place.
     */
    @Override
    public void a(@NonNull final ViewGroup container) {
        pageLayer = new IRViewLayer(container.getContext());
        pageLayer.setIRState(a_4);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the placement below runs only once.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A layer that already has a parent is left where it is.
                ViewParent parent = pageLayer.getParent();
                if (parent != null) {
                    if (DebugConstant.DEBUG) {
                        parent.toString();
                    }
                    return;
                }
                // Both casts assume the container's parent and grandparent are ViewGroups.
                View mapPage = (ViewGroup) container.getParent();
                if (DebugConstant.DEBUG) {
                    Objects.toString(mapPage);
                }

                if (mapPage == null) {
                    container.addView(pageLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return;
                }
                View app = (ViewGroup) mapPage.getParent();
                if (DebugConstant.DEBUG) {
                    Objects.toString(container);
                }
                // Adding at index 0 places the layer first in the grandparent's drawing order,
                // beneath its other children. Without a grandparent, the layer fills the container
                // instead.
                if (app == null) {
                    container.addView(pageLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    ((ViewGroup) app).addView(pageLayer, 0);
                }
            }
        });
    }

    /**
     * The layer is detached and its session closed, but the field keeps its reference. The map
     * event listener is unregistered through the same main-engine lookup that a() used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageLayer != null) {
            pageLayer.closeSession();
            ViewParent viewParent = pageLayer.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(pageLayer);
            }
            pageLayer.setIRPageSlideListener(null);
        }
        if (eventListener != null) {
            int mainViewID = VMapJniInit.getMainEngineID(l);
            if (mainViewID > 0) {
                VMapDslEventCenter dslEventCenter = VMapDslEventCenter.getInstance(mainViewID);
                if (dslEventCenter != null) {
                    dslEventCenter.unRegisterListener(eventListener);
                }
            }
        }
        // Removing both runnables stops queued posts from running on a destroyed page.
        UiThreadPoster.remove(layoutRunnable);
        UiThreadPoster.remove(reloadRunnable);
    }

    /**
     * Depends on a(ViewGroup) having run first; without a layer it returns after the superclass
     * call.
     */
    @Override
    public void a() {
        super.a();
        if (pageLayer == null) {
            return;
        }
        // 注册浮层可能会使用到的观察者
        final LoadMoreHandler loadMore = new LoadMoreHandler();
        pageLayer.setIRPageSlideListener(slideListener);

        /*
         * 不使用feed内部的上滑手势
         */
        pageLayer.setScrollEnable(false);
        pageLayer.setEventListener(layerListener);
        pageLayer.setLoadMore(loadMore);
        // When the layer reports load state 3 at the end of an overscroll, it calls a(width,
        // height) with the layer's measured size, as a square click does.
        pageLayer.setReachEndCallback(new IROverScrollLayout.ReachEndListener() {
            @Override
            public void onReachEnd() {
                if (pageLayer != null && pageLayer.getLoadState() == 3) {
                    ImmersiveRenderPage.this.a(pageLayer.getMeasuredWidth(), pageLayer.getMeasuredHeight());
                }
            }
        });

        // Start marks the push in a_4.d, which blocks b(), and requests a screenshot. End clears
        // the flag and retries b().
        pageLayer.setPagePushPullCallback(new IRViewLayer.PagePushPullCallback() {
            @Override
            public void onPagePushEnd() {
                a_4.d = false;
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(a_4);
                }
                ImmersiveRenderPage.this.b();
            }

            @Override
            public void onPagePushStart() {
                a_4.d = true;
                requestScreenshot(ImmersiveRenderPage.this);
            }

        });

        if (eventListener == null) {
            eventListener = new ImmersiveMapChangeListener(ImmersiveRenderPage.this);
        }
        int mainViewID = VMapJniInit.getMainEngineID(l);
        // Registration is skipped when the main engine id is not positive.
        if (mainViewID > 0) {
            VMapDslEventCenter dslEventCenter = VMapDslEventCenter.getInstance(mainViewID);
            if (dslEventCenter != null) {
                dslEventCenter.registerListener(eventListener);
            }
        }
    }

    /**
     * Handles JSON commands. A square click calls a(width, height) and records the click. A system
     * screenshot makes the visible card available. Any other action or type, including a missing
     * key, does nothing. Malformed JSON is printed and ignored.
     */
    @Override
    public void a(String msg) {
        try {
            JSONObject obj = new JSONObject(msg);
            String action = obj.optString("action");
            if (TextUtils.equals("click", action)) {
                String type = obj.optString("type");
                if (TextUtils.equals("square", type)) {
                    if (pageLayer != null) {
                        a(pageLayer.getMeasuredWidth(), pageLayer.getMeasuredHeight());
                        pageLayer.trackClick();
                    }
                }
            } else if (TextUtils.equals("screenShot", action)) {
                String type = obj.optString("type");
                if (TextUtils.equals("system", type)) {
                    if (pageLayer != null) {
                        pageLayer.enableVisibleCard();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the enableVisibleCard call made for a system screenshot message.
     */
    @Override
    public void a(ImmersiveModelInfo.j result) {
        if (pageLayer != null) {
            pageLayer.resetVisibleCard();
        }
    }

    /**
     * Keeps the model snapshot taken when the capture was requested, so the result can be checked
     * for staleness.
     */
    public final class ScreenshotCallback implements GLMapViewScreenshot.IQuickScreenShotCallback {
        public final ImmersiveModelInfo.c params;

        public ScreenshotCallback(ImmersiveModelInfo.c params) {
            this.params = params;
        }

        @Override
        public void onFinished(Bitmap bitmap) {
            if (ImmersiveRenderDebug.enabled) {
                Objects.toString(a_4);
                int m = params.c;
            }
            if (pageLayer != null) {
                // Proceeds only while the direction is still 3. Once requestScreenshot or an
                // earlier callback has set 4, later results are dropped.
                int curDir = pageLayer.getCurDirect();
                if (curDir != 3) {
                    if (ImmersiveRenderDebug.enabled) {
                        Objects.toString(a_4);
                    }
                    return;
                }
                // Example: a capture requested while a_4.a.a was 5 that finishes after it became 6
                // is stale and is dropped.
                boolean ok = params != null && a_4.a.a == params.a;
                if (!ok) {
                    if (ImmersiveRenderDebug.enabled) {
                        Objects.toString(a_4);
                    }
                    return;
                }

                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(a_4);
                }
                // Repeats requestScreenshot's feed-opening steps: set direction 4, cancel a
                // pending reload, then show the feed page.
                if (pageLayer != null) {
                    pageLayer.setCurDirect(4);
                }
                UiThreadPoster.remove(reloadRunnable);
                try {
                    if (pageLayer != null) {
                        pageLayer.showFeedPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Objects.toString(a_4);
            }
        }
    }

}
