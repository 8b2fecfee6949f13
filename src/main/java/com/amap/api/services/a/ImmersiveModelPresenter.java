/*
 * Drives an immersive model on the map engine for one page and keeps its POI feed and images in
 * step with it. onCreate stores the args, derives the engine id from the current activity, builds
 * a PoiListUpdater, looks up the POI's model in Registry, registers observers through a(), and
 * asks the engine for a model switch. Each switch is kept as pending in a_4.c with a 500 ms
 * timeout. Observer p clears the pending switch when a matching engine event arrives, and it shows
 * or hides a progress dialog. onDestroy undoes the registrations, cancels loaders, the timeout and
 * the dialog, then tells the engine to drop the last model. Subclasses fill in the hook methods
 * and onPageSizeChanged.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.ImmersiveRenderDebug;
import com.amap.api.services.support.ImmersiveFeedInteractions;
import com.amap.api.services.support.JigsawTransition;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.FeedImagesLoadedListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.bundle.uitemplate.loading.ProgressDlgV2;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.dsl.IVmapEventsObserver;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapJniInit;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.jni.vmap.dsl.VmapEventsCenterManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageBatchLoader;
import unnamed.BitmapLoadCallback;
import unnamed.ImmersiveListener;
import unnamed.ImmersiveModelIdHelper;
import unnamed.JigsawTransitionListener;
import unnamed.PageObserverRegistry;
import unnamed.PoiListUpdater;
import unnamed.Registry;

public abstract class ImmersiveModelPresenter implements ImmersiveListener {
    /**
     * Model for the current POI, looked up in Registry.INSTANCE.map by poi id. It is null when the
     * map is absent or has no entry; onCreate and b(int) set it.
     */
    public ImmersiveModelInfo c_40;
    /**
     * Current feed items, read by a(int), b(int) and onResultData; a_4.a.c indexes into it.
     */
    public List<ImmersiveModelInfo.b> d;
    /**
     * The running jigsaw transition. While it is non-null, a(int, int) starts no other, and the
     * finish callback resets it to null.
     */
    public JigsawTransition f;
    /**
     * Created in onCreate; onDestroy removes its engine observer and registry callback.
     */
    public PoiListUpdater g;
    /**
     * Loader for the c_40.k images in b(Rect); h is reused across calls and cancelled before each
     * new batch, and i serves the feed window the same way.
     */
    public ImageBatchLoader h;
    public ImageBatchLoader i;
    /**
     * Rect handed to b(Rect) when the update listener sees the current POI refreshed.
     */
    public Rect j;
    /**
     * Progress dialog for event value 2. It is reset to null whenever it is dismissed, so a later
     * event can show a new one.
     */
    public ProgressDlgV2 k;
    /**
     * Activity hashCode, or -1 without an activity, used to pick the engine id; it must be set
     * before a() or onDestroy run.
     */
    public int l;
    /**
     * Args from onCreate; in restore mode their modelId is overwritten with the id derived from
     * poiId.
     */
    public ImmersiveRenderArgs m;
    /**
     * Mode from onCreate; when it is 1, each switch also sends action 9.
     */
    public int n;
    /**
     * Switch state: a holds the latest request (a.a serial, a.b model id, a.c feed index) and c
     * holds the unconfirmed switch, or null.
     */
    public final ImmersiveModelInfo.e a_4 = new ImmersiveModelInfo.e();

    /**
     * Drops a pending model switch that the engine has not confirmed in time.
     */
    public final Runnable b = new Runnable() {
        @Override
        public final void run() {
            ImmersiveModelInfo.e state = ImmersiveModelPresenter.this.a_4;
            // Only a switch still pending acts here, because p removes this runnable on a match;
            // so the b() hook sees only timed-out switches.
            if (state.c != null) {
                state.c = null;
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(state);
                }
                ImmersiveModelPresenter.this.b();
            }
        }
    };

    /**
     * Feed results keyed by poi id, copied into each item's n by onResultData.
     */
    public final HashMap e = new HashMap<>();

    /**
     * Registered in PageObserverRegistry by a(); each method drops null or empty content and
     * forwards the rest to the a(String) or b(String) hook.
     */
    public final Object o = new Object() {
        public final void onAjxMessage(String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            ImmersiveModelPresenter.this.a(content);
        }

        public final void onSafeAreaChanged(String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            ImmersiveModelPresenter.this.b(content);
        }
    };

    /**
     * Added for engine event 20010 in a(), removed in onDestroy.
     */
    public final IVmapEventsObserver p = new IVmapEventsObserver() {
        @Override
        public final void onEventsCallback(int eventId, @Nullable String data, @Nullable String extra) {
            // Each 20010 event is parsed into an ImmersiveModelInfo, and its c is compared with the model id of the
            // pending switch.
            ImmersiveModelInfo modelInfo = new ImmersiveModelInfo(data);
            ImmersiveModelPresenter presenter = ImmersiveModelPresenter.this;
            ImmersiveModelInfo.e state = presenter.a_4;
            ImmersiveModelInfo.c pending = state.c;
            Activity activity = null;
            if (pending != null && pending.b == modelInfo.c) {
                if (ImmersiveRenderDebug.enabled) {
                    Objects.toString(state);
                }
                // Clearing c and removing the timeout together means a confirmed switch never
                // reaches the b() hook.
                presenter.a_4.c = null;
                UiThreadPoster.remove(presenter.b);
            }
            long event = modelInfo.e;
            // Event value 6 calls the c() hook, 2 replaces the progress dialog, and 3 only
            // dismisses it; other values just settle the pending switch above.
            if (event == 6L) {
                presenter.c();
            } else if (event == 2L) {
                // A showing dialog is dismissed first so the k == null check below lets the new
                // one through. A dialog that exists but is not showing is kept, and then no new
                // one appears.
                ProgressDlgV2 dialog = presenter.k;
                if (dialog != null && dialog.isShowing()) {
                    presenter.k.stopAnimation();
                    presenter.k.cancel();
                    presenter.k = null;
                }
                IPageContext pageContext = AMapPageUtil.getPageContext();
                if (pageContext != null && pageContext.getActivity() != null) {
                    activity = pageContext.getActivity();
                }
                String message = modelInfo.g;
                // One cancel task is shared by the close button and the dialog cancel listener.
                ImmersiveModelCancelTask handler = new ImmersiveModelCancelTask(presenter);
                if (activity != null && presenter.k == null) {
                    (presenter.k = new ProgressDlgV2(activity, message, true)).setLoop(true);
                    presenter.k.setThemeAndStyle(0, 0);
                    presenter.k.setCloseIconVisibility(0);
                    presenter.k.setCanceledOnTouchOutside(false);
                    presenter.k.setMessage(message);
                    presenter.k.setOnCloseClickListener(new ImmersiveModelCloseClickListener(presenter, handler));
                    presenter.k.setCancelListener(new ImmersiveModelDialogCancelListener(presenter, handler));
                    presenter.k.show();
                    presenter.k.startAnimation();
                }
            } else if (event == 3L) {
                ProgressDlgV2 dialog = presenter.k;
                if (dialog != null && dialog.isShowing()) {
                    presenter.k.stopAnimation();
                    presenter.k.cancel();
                    presenter.k = null;
                }
            }
        }
    };

    /**
     * Added for engine event 20011. It passes the "scale" field to a(float), with 0 when the field
     * is missing, and drops malformed JSON after printing the trace.
     */
    public final IVmapEventsObserver q = new IVmapEventsObserver() {
        @Override
        public final void onEventsCallback(int eventId, @Nullable String data, @Nullable String extra) {
            int scale;
            try {
                scale = new JSONObject(data).optInt("scale");
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }
            ImmersiveModelPresenter.this.a((float) scale);
        }
    };

    /**
     * Registers o once, since the contains check stops duplicates, then adds p and q on the engine
     * chosen by l; onCreate sets l before calling this.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void a() {
        PageObserverRegistry registry = PageObserverRegistry.INSTANCE;
        Object observer = this.o;
        if (!registry.observers.contains(observer)) {
            registry.observers.add(observer);
        }
        VmapEventsCenterManager.getInstance().getVmapEventsCenter(VMapJniInit.getMainEngineID(l))
                .addVmapEventsObserver(20010, p);
        VmapEventsCenterManager.getInstance().getVmapEventsCenter(VMapJniInit.getMainEngineID(l))
                .addVmapEventsObserver(20011, q);
    }

    /**
     * Reuses h or creates it, and cancels any batch still running. It loads the images of c_40.k
     * only when the model has items and h is still false; otherwise it finishes at once and calls
     * a(rect).
     */
    public final void b(Rect rect) {
        if (DebugConstant.DEBUG) {
            Log.getStackTraceString(new Throwable());
        }
        ImageBatchLoader current = h;
        if (current == null) {
            h = new ImageBatchLoader();
        } else {
            current.cancelAll();
        }
        ImmersiveModelInfo model = this.c_40;
        List items;
        if (model != null) {
            items = model.k;
        } else {
            items = null;
        }
        ImageBatchLoader loader = h;
        ImageBatchLoader.OnFinishedListener listener = new ImageBatchLoader.OnFinishedListener() {
            @Override
            public final void onFinished() {
                ImmersiveModelPresenter.this.a(rect);
            }
        };
        if (items != null && !model.h) {
            loader.listener = listener;
            // Emptied first so URLs from an earlier batch do not count as already requested.
            loader.tracker.pending.clear();
            boolean started = false;
            // Items with e set are skipped. Each remaining item is read as ImmersiveModelInfo.i
            // for its URL.
            for (ImmersiveModelInfo.a item : (List<ImmersiveModelInfo.a>) items) {
                if (item.e) {
                    continue;
                }
                String url = ((ImmersiveModelInfo.i) item).a;
                ImageBatchLoader.RequestTracker pending = loader.tracker;
                BitmapLoadCallback callback = new BitmapLoadCallback(loader, item, true, items, pending);
                boolean added;
                // Each distinct, non-empty URL is requested once. For example, URLs A, A and ""
                // start one request, for A.
                if (!TextUtils.isEmpty(url) && !pending.pending.containsKey(url)) {
                    pending.pending.put(url, callback);
                    added = true;
                } else {
                    added = false;
                }
                if (added) {
                    AppInterfaces.getImageLoader().bind(null, url, null, -1, callback);
                    started = true;
                }
            }
            // With nothing started, model.h is set so later calls skip loading, and completion
            // fires right away. When requests did start, completion is left to their callbacks and
            // loader.listener.
            if (!started) {
                model.h = true;
                listener.onFinished();
            }
        } else {
            listener.onFinished();
        }
    }

    public final void onCreate(@NonNull ViewGroup group, @NonNull ImmersiveRenderArgs args, int mode) {
        this.m = args;
        IPageContext pageContext = AMapPageUtil.getPageContext();
        Activity activity;
        if (pageContext != null && pageContext.getActivity() != null) {
            activity = pageContext.getActivity();
        } else {
            activity = null;
        }
        // The engine id is derived from this value; with no activity it is -1.
        this.l = activity != null ? activity.hashCode() : -1;
        this.n = mode;
        PoiListUpdater updater = new PoiListUpdater();
        g = updater;
        // For a non-empty new list, this copies each item's e from the old item with the same poi
        // id, then reloads feed images for a window starting at a_4.a.c, using 0 when it is
        // negative. For example, index 5 on a 6-item list loads positions 5 to 5.
        updater.changeListener = new PoiListUpdater.ChangeListener() {
            @Override
            public final void onChanged(List<ImmersiveModelInfo.b> list) {
                ImmersiveModelPresenter presenter = ImmersiveModelPresenter.this;
                if (list != null && !list.isEmpty()) {
                    List<ImmersiveModelInfo.b> previous = presenter.d;
                    if (previous != null) {
                        // Carry the per-item state over from the previous list by poi id.
                        for (int newIndex = 0; newIndex < list.size(); newIndex++) {
                            for (int oldIndex = 0; oldIndex < presenter.d.size(); oldIndex++) {
                                if (TextUtils.equals(list.get(newIndex).j, presenter.d.get(oldIndex).j)) {
                                    list.get(newIndex).e = presenter.d.get(oldIndex).e;
                                    break;
                                }
                            }
                        }
                    }
                    ImageBatchLoader loader = presenter.i;
                    if (loader == null) {
                        presenter.i = new ImageBatchLoader();
                    } else {
                        loader.cancelAll();
                    }
                    int currentIndex = presenter.a_4.a.c;
                    int start = currentIndex >= 0 ? currentIndex : 0;
                    presenter.i.loadImages(list, ImmersiveModelPresenter.a(start, list), new FeedImagesLoadedListener(presenter, list));
                }
            }
        };
        VmapEventsCenterManager manager = VmapEventsCenterManager.getInstance();
        IPageContext currentContext = AMapPageUtil.getPageContext();
        Activity currentActivity;
        if (currentContext != null && currentContext.getActivity() != null) {
            currentActivity = currentContext.getActivity();
        } else {
            currentActivity = null;
        }
        // The engine id is looked up again from the current activity rather than from l.
        manager.getVmapEventsCenter(VMapJniInit.getMainEngineID(currentActivity != null ? currentActivity.hashCode() : -1))
                .addVmapEventsObserver(20010, updater.eventsObserver);
        // The subclass builds its views after the change listener and observer exist but before
        // c_40 is looked up.
        a(group);
        // When the refreshed poi id matches the current item, c_40 is reloaded for that index and
        // its images are fetched into j.
        g.updateListener = new PoiListUpdater.UpdateListener() {
            @Override
            public final void onUpdated(String poiId) {
                ImmersiveModelPresenter presenter = ImmersiveModelPresenter.this;
                ImmersiveModelInfo.b item = presenter.a(presenter.a_4.a.c);
                if (DebugConstant.DEBUG) {
                    if (item != null) {
                        int index = ImmersiveModelPresenter.this.a_4.a.c;
                    } else {
                        int index = ImmersiveModelPresenter.this.a_4.a.c;
                    }
                }
                if (item != null && TextUtils.equals(item.j, poiId)) {
                    ImmersiveModelPresenter.this.b(ImmersiveModelPresenter.this.a_4.a.c);
                    ImmersiveModelPresenter.this.b(ImmersiveModelPresenter.this.j);
                }
            }
        };
        String key = this.m.poiId;
        Map<String, ImmersiveModelInfo> models = Registry.INSTANCE.map;
        this.c_40 = models != null ? models.get(key) : null;
        // Needs l, which was set above.
        a();
        boolean debug = DebugConstant.DEBUG;
        // In restore mode the model id comes from m.poiId and is written back to m.modelId; otherwise it
        // comes from the looked-up model, or 0 when none is found.
        if (args.forceRender) {
            // Overwrites the model id in args, so later reads of m.modelId see the derived id.
            this.m.modelId = ImmersiveModelIdHelper.toModelId(this.m.poiId.toCharArray());
            long modelId = this.m.modelId;
            ImmersiveRenderArgs arguments = this.m;
            a(true, modelId, arguments.flySwitch, arguments.from);
            if (debug) {
                Long id = this.m.modelId;
            }
        } else {
            ImmersiveModelInfo model = this.c_40;
            long modelId = model != null ? model.c : 0L;
            ImmersiveRenderArgs arguments = this.m;
            a(false, modelId, arguments.flySwitch, arguments.from);
        }
        // Registers this presenter so that results come back through onResultData.
        ImmersiveFeedInteractions.open(this.m.poiId, this);
    }

    /**
     * Undoes what onCreate and a() set up, using l for p and q but the current activity for the
     * updater observer.
     */
    public void onDestroy() {
        PageObserverRegistry registry = PageObserverRegistry.INSTANCE;
        Object observer = this.o;
        if (registry.observers.contains(observer)) {
            registry.observers.remove(observer);
        }
        VmapEventsCenterManager.getInstance().getVmapEventsCenter(VMapJniInit.getMainEngineID(l))
                .removeVmapEventsObserver(20011, q);
        VmapEventsCenterManager.getInstance().getVmapEventsCenter(VMapJniInit.getMainEngineID(l))
                .removeVmapEventsObserver(20010, p);
        PoiListUpdater updater = g;
        VmapEventsCenterManager manager = VmapEventsCenterManager.getInstance();
        IPageContext pageContext = AMapPageUtil.getPageContext();
        Activity activity;
        if (pageContext != null && pageContext.getActivity() != null) {
            activity = pageContext.getActivity();
        } else {
            activity = null;
        }
        manager.getVmapEventsCenter(VMapJniInit.getMainEngineID(activity != null ? activity.hashCode() : -1))
                .removeVmapEventsObserver(20010, updater.eventsObserver);
        Registry modelRegistry = Registry.INSTANCE;
        Registry.StringCallback registryListener = updater.updateCallback;
        ArrayList listeners = modelRegistry.list;
        // Removes the updater's callback from the registry list when both exist.
        if (listeners != null && registryListener != null) {
            listeners.remove(registryListener);
        }
        ImageBatchLoader weatherLoader = h;
        if (weatherLoader != null) {
            weatherLoader.cancelAll();
            h = null;
        }
        ImageBatchLoader listLoader = i;
        if (listLoader != null) {
            listLoader.cancelAll();
            i = null;
        }
        // Stops a pending timeout from reaching the b() hook after teardown.
        UiThreadPoster.remove(b);
        ProgressDlgV2 dialog = this.k;
        if (dialog != null && dialog.isShowing()) {
            this.k.stopAnimation();
            this.k.cancel();
            this.k = null;
        }
        ImmersiveModelInfo.e state = this.a_4;
        long modelId = state.a.b;
        // A model id of -1 sends nothing; otherwise the engine gets action 2 for the last
        // requested model.
        if (modelId != -1L) {
            if (ImmersiveRenderDebug.enabled) {
                Objects.toString(state);
            }
            MapSceneObjDef.ImmersiveStyleInfo info = new MapSceneObjDef.ImmersiveStyleInfo();
            info.nAction = 2;
            info.nModelID = modelId;
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalImmersiveStyleInfo(info);
        }
    }

    /**
     * Stores the result by key and then reassigns n on every item in d, so items whose poi id has
     * no result yet get null; the a(result) hook runs last.
     */
    public final void onResultData(String key, ImmersiveModelInfo.j result) {
        e.put(key, result);
        List<ImmersiveModelInfo.b> items = d;
        if (items != null) {
            for (ImmersiveModelInfo.b item : items) {
                item.n = (ImmersiveModelInfo.j) e.get(item.j);
            }
        }
        a(result);
    }

    /**
     * Range of up to three positions starting at start, clamped to the last index of the list.
     */
    public static Pair a(int start, List list) {
        // A null or empty list gives null.
        if (list != null && !list.isEmpty()) {
            int last = list.size() - 1;
            // Example: start 2 on a 4-item list gives end 4, which is clamped to 3, so the pair is
            // (2, 3).
            int end = start + 3 - 1;
            int clampedEnd = end <= last ? end : last;
            return new Pair<>(start, clampedEnd);
        }
        return null;
    }

    /**
     * Does nothing more when the current index has no item. Otherwise it starts a jigsaw
     * transition from a rect at the origin, unless one is already running.
     */
    public final void a(int right, int bottom) {
        ImmersiveModelInfo.b item = a(a_4.a.c);
        if (item == null) {
            int index = a_4.a.c;
            ToastHelper.showToast("");
            return;
        }
        if (f == null) {
            f = new JigsawTransition();
            Rect rect = new Rect();
            rect.right = right;
            rect.bottom = bottom;
            f.start(rect, new JigsawTransitionListener() {
                @Override
                public final void onTransitionFinished(int result) {
                    ImmersiveModelPresenter.this.f = null;
                }

                @Override
                public final void onTransitionStart() {
                    if (DebugConstant.DEBUG) {
                        int index = ImmersiveModelPresenter.this.a_4.a.c;
                    }
                    // When the transition starts, this opens the jigsaw scheme URI with the item's
                    // coordinates and poi id, and errors are printed rather than thrown.
                    ImmersiveModelInfo.b target = item;
                    if (target != null) {
                        String poiId = target.j;
                        String lon = String.valueOf(target.k);
                        String lat = String.valueOf(target.l);
                        String imageUrl = target.h;
                        try {
                            // Only the image URL is passed through Uri.encode; lon, lat and poiId
                            // go in as they are.
                            String uri = "amapuri://immersiverender/ScenicSpotJigsaw?from=immersive_render&lon=" + lon
                                    + "&lat=" + lat + "&poiId=" + poiId;
                            String fullUri = !TextUtils.isEmpty(imageUrl) ? uri + "&imgUrl=" + Uri.encode(imageUrl) : uri;
                            DoNotUseTool.startScheme(new Intent("android.intent.action.VIEW", Uri.parse(fullUri)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onTransitionProgress(float progress) {}
            });
        }
    }

    /**
     * Sends one model switch to the engine and tracks it until p confirms it or the timeout fires.
     */
    public final void a(boolean restore, long modelId, boolean flySwitch, int from) {
        if (ImmersiveRenderDebug.enabled) {
            Objects.toString(this.a_4);
        }
        ImmersiveModelInfo.e state = this.a_4;
        ImmersiveModelInfo.c current = state.a;
        // e is a static switch counter on ImmersiveModelInfo.c
        long serial = ((ImmersiveModelInfo.c) null).e + 1L;
        ((ImmersiveModelInfo.c) null).e = serial;
        current.a = serial;
        current.b = modelId;
        // The pending copy keeps c and d from the current record, and later changes to a do not
        // alter what p compares.
        ImmersiveModelInfo.c pending = new ImmersiveModelInfo.c();
        pending.a = serial;
        pending.b = modelId;
        pending.c = current.c;
        pending.d = current.d;
        state.c = pending;
        // Remove before post, so only one timeout runs; a quick second switch replaces the first
        // pending one and restarts the 500 ms.
        UiThreadPoster.remove(b);
        UiThreadPoster.postDelayed(b, 500L);
        MapSceneObjDef.ImmersiveStyleInfo info = new MapSceneObjDef.ImmersiveStyleInfo();
        // Restore sends action 8, otherwise 1.
        info.nAction = restore ? 8 : 1;
        info.nModelID = modelId;
        info.flySwitch = flySwitch;
        info.from = from;
        if (DebugConstant.DEBUG) {
            a(info);
        }
        MapSceneObjDef.BundleToken bundleToken = MapSceneObjDef.BundleToken.kANDBundleMapTool;
        VMapSceneWrapper.getInstance(bundleToken).setGlobalImmersiveStyleInfo(info);
        if (n == 1) {
            // Reuses the same info object, so flySwitch and from carry over; poiSwitch is read
            // from preferences and defaults to true.
            info.nAction = 9;
            info.nModelID = modelId;
            info.poiSwitch = PreferenceBooleanReader.getBoolean("IR_GAUSSIAN_SP_NAMESPACE", "SP_KEY_POI_SWITCH_STATUS", true);
            VMapSceneWrapper.getInstance(bundleToken).setGlobalImmersiveStyleInfo(info);
        }
        // Only below Android N is a switch info of type 2, value 1 also sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            MapSceneObjDef.ImmersiveSwitchInfo switchInfo = new MapSceneObjDef.ImmersiveSwitchInfo();
            switchInfo.nType = 2;
            switchInfo.nValue = 1;
            VMapSceneWrapper.getInstance(bundleToken).setGlobalImmersiveSwitchInfo(switchInfo);
        }
    }

    /**
     * Sets c_40 from the item at index. It becomes null on an empty or null list, a null item, a
     * missing registry map or any exception, such as an index out of range.
     */
    public final void b(int index) {
        List<ImmersiveModelInfo.b> items = d;
        if (items != null && !items.isEmpty()) {
            try {
                ImmersiveModelInfo.b item = d.get(index);
                if (item != null) {
                    String poiId = item.j;
                    Map<String, ImmersiveModelInfo> models = Registry.INSTANCE.map;
                    c_40 = models == null ? null : models.get(poiId);
                } else {
                    c_40 = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                c_40 = null;
            }
            return;
        }
        c_40 = null;
    }

    @Nullable
    public final ImmersiveModelInfo.b a(int index) {
        List<ImmersiveModelInfo.b> items = d;
        // Returns null for a null list or an out-of-range index, including negative ones.
        return items != null && index >= 0 && index < items.size() ? d.get(index) : null;
    }

    /**
     * Empty by default; q calls it with the parsed scale.
     */
    public void a(float scale) {}

    public void a(Rect rect) {
        throw null;
    }

    public void a(@NonNull ViewGroup group) {
        throw null;
    }

    public void a(ImmersiveModelInfo.j result) {
        throw null;
    }

    /**
     * Called only in debug builds, before the info is sent.
     */
    public void a(MapSceneObjDef.ImmersiveStyleInfo info) {}

    public void a(String content) {
        throw null;
    }

    /**
     * Called by the timeout runnable b for a switch that was never confirmed.
     */
    public void b() {}

    public void b(String content) {
        throw null;
    }

    /**
     * Called for engine event value 6.
     */
    public void c() {}

    public abstract void onPageSizeChanged(int left, int top, int right, int bottom);
}
