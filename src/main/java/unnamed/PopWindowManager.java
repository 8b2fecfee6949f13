/*
 * Manages a stack of pop-up AJX pages laid over one container view, keyed by page id in insertion
 * order. showPopWindow replaces any page with the same id, records its hardware-back setting and a
 * lifecycle tracer, adds a new view sized to the window's content area, loads the path and makes
 * it active. closePopWindow and closeOtherPages destroy and detach views, then make the most
 * recently added remaining page active and restore that page's hardware-back flag. The views,
 * hardwareBackByPage and pageStates maps share page-id keys and are kept in step.
 */
package unnamed;

import android.graphics.Rect;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.context.IAjxTimelineListener;
import com.valdevia.ajx3.views.AmapAjxView;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PopWindowManager {

    /**
     * Parent that receives each page view. It is also the starting point of the upward search for
     * the content area.
     */
    public ViewGroup container;

    /**
     * Flag for the current page, reported by isHardwareBackEnabled. It is recomputed from
     * hardwareBackByPage whenever pages close.
     */
    public boolean hardwareBackEnabled = false;

    /**
     * Insertion order matters: the last entry is treated as the top page when others close.
     */
    public LinkedHashMap<String, AmapAjxView> views;

    /**
     * Stores each page's hardware-back flag so it can be restored when that page becomes top
     * again.
     */
    public LinkedHashMap<String, Boolean> hardwareBackByPage;

    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    public static PopWindowManager instance;

    public String currentPageId;

    public String currentPath;

    /**
     * One tracer per open page, created in showPopWindow and dropped when its page closes.
     */
    public final Map<String, AjxTracer> pageStates = new LinkedHashMap<>();

    public PopWindowManager(ViewGroup container) {
        this.container = container;
        this.views = new LinkedHashMap<>();
        this.hardwareBackByPage = new LinkedHashMap<>();
    }

    public static PopWindowManager getInstance() {
        return instance;
    }

    /**
     * Each call builds a new manager, so pages held by an earlier instance are no longer reachable
     * through getInstance.
     */
    public static void init(ViewGroup container) {
        instance = new PopWindowManager(container);
    }


    public static class PageSwitchListener implements AmapAjxView.OnPageSwitchListener {

        public final AjxTracer page;

        public PageSwitchListener(AjxTracer page) {
            this.page = page;
        }

        /**
         * Maps page visibility onto the tracer: shown calls onResume, hidden calls onPause.
         */
        @Override
        public void onPageSwitch(boolean isVisible) {
            if (page == null) {
                return;
            }

            if (isVisible) {
                page.onResume();
            } else {
                page.onPause();
            }
        }
    }

    public static class LifeCycleListener implements AmapAjxView.AjxLifeCircleListener {

        public final AjxTracer pageState;

        public LifeCycleListener(AjxTracer pageState) {
            this.pageState = pageState;
        }

        /**
         * The timeline listener needs the context, so it is attached only once the context exists.
         */
        @Override
        public void onAjxContextCreated(IAjxContext context) {
            // 组件初始化完成，设置监听器
            setupTimelineListener(context);
        }

        /**
         * 设置 Timeline 监听器
         */
        public final void setupTimelineListener(IAjxContext context) {
            // With no tracer or no context, no timeline listener is set and the page's events go
            // untraced.
            if (pageState != null && context != null) {
                context.setTimelineListener(new IAjxTimelineListener() {
                    @Override
                    public void onAjxReady(long timeCost) {
                        pageState.onReady();
                    }

                    @Override
                    public void onAjxFullEvent() {
                        pageState.onFullEvent();
                    }

                    @Override
                    public void onAjxRunJs() {
                        pageState.onRunJs(context.getJsPath());
                    }

                    @Override
                    public void onAjxFirstRender() {
                        pageState.onFirstRender();
                    }

                    // Calls pause before destroy, so the tracer sees a pause even when the page is
                    // destroyed while visible.
                    @Override
                    public void onAjxDestroy() {
                        pageState.onPause();
                        pageState.onDestroy();
                    }

                    @Override
                    public void onAjxRunStateInit(int runState) {
                        pageState.onRunStateInit();
                    }

                    @Override
                    public void onAjxRelease() {
                    }
                });
            }
        }

        @Override
        public void onJsResult(Object data, String jsonString) {
        }
    }


    /**
     * Showing an id that is already open first destroys and detaches the old view, so each id has
     * at most one view.
     */
    public void showPopWindow(String pageId, String path, Object data) {

        currentPath = path;

        if (views.containsKey(pageId)) {
            views.get(pageId).onDestroy();
            container.removeView(views.get(pageId));

            views.remove(pageId);
        }

        boolean isNavigatePop = false;

        try {
            // Only the DispatchOrderReminder page with non-null data is parsed here to decide
            // whether it needs the map view.
            if ("DispatchOrderReminder".equals(pageId) && data != null && data != "") {
                AjxPageConfigItem itemInfo = BundleUtils.getItemInfo(container.getContext(), path);
                if (itemInfo != null) {
                    "lightContent".equals(itemInfo.label);
                }
                final JSONObject json = new JSONObject(data.toString());
                if (json.has("statusBarDarkFont")) {
                    json.getBoolean("statusBarDarkFont");
                }

                // Data such as {"needMapView":1} makes isNavigatePop true. A missing key counts as
                // 0, and a parse failure resets it to false.
                isNavigatePop = (json.optInt("needMapView", 0) == 1);
            }
        } catch (Exception e) {
            Logger7.logException(e);
            isNavigatePop = false;
        }
        currentPageId = pageId;

        try {

            // Non-String data throws ClassCastException, which is caught and logged, leaving the
            // flag unchanged.
            JSONObject jsonObject = new JSONObject((String) data);

            // If the key is absent, the flag keeps the value left by the earlier page, and that
            // value is what gets recorded for this page below.
            if (jsonObject.has("isHardwareBack")) {

                hardwareBackEnabled = jsonObject.optBoolean("isHardwareBack", false);
            }


        } catch (Exception e) {
            Logger7.logException(e);
        }

        hardwareBackByPage.put(pageId, hardwareBackEnabled);

        // Tracer lifecycle order is init, start, create, and each step is called here before the
        // view loads.
        AjxTracer pageState = new AjxTracer();
        pageStates.put(pageId, pageState);
        pageState.onInit();
        pageState.onStart();

        AmapAjxView view = new AmapAjxView(container.getContext());

        pageState.onCreate();

        // Both listeners share the one tracer, so visibility and timeline events land on the same
        // page record.
        view.addOnPageSwitchListener(new PageSwitchListener(pageState));
        view.setAjxLifeCircleListener(new LifeCycleListener(pageState));


        // Put after any earlier removal of this id, so the new view becomes the tail entry and
        // counts as the newest page.
        views.put(pageId, view);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        container.addView(view, params);

        int width = 0;
        int height = 0;

        // Prefers the visible bounds of the window's content view. Without one, it falls back to
        // the display size plus the status-bar height.
        final View rootContentView = findRootContent(container);
        if (rootContentView != null) {
            Rect rect = new Rect();
            rootContentView.getGlobalVisibleRect(rect);
            width = rect.width();
            height = rect.height();
        } else {
            int statusHeight = 0;
            if (AMapAppGlobal.getTopActivity() != null) {
                statusHeight = ImmersionBar.getStatusBarHeight(AMapAppGlobal.getTopActivity());
            }
            final DisplayMetrics displayMetrics = container.getContext().getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            // For example, a 1080x2340 display with a 66-pixel status bar gives 1080x2406.
            height = displayMetrics.heightPixels + statusHeight;
        }

        view.load(path, data, null, "AjxPushDialogManager", width, height, null);

        // 显示页面
        view.pageShow(false, null);

        // Recorded after pageShow, so page-leave reporting and close handling see the newly shown
        // view.
        activeView = view;

        AutoTrackManager.getInstance().reportPageSearch(currentPath, activeView, data);

        // Both hooks have empty bodies, so a navigate pop currently triggers no extra work.
        if (isNavigatePop) {
            onPopReady();
            onPopOpened();
        }
    }

    public AmapAjxView activeView;

    /**
     * Walks parent by parent until it reaches a view with id android.R.id.content. It returns null
     * when no ancestor matches.
     */
    public final View findRootContent(View container) {
        if (container == null) {
            return null;
        }
        // Each parent is cast to ViewGroup, so a parent that is not a ViewGroup throws
        // ClassCastException here.
        ViewGroup content = (ViewGroup) container.getParent();
        while (content != null) {
            if (content.getId() == android.R.id.content) {
                break;
            }
            content = (ViewGroup) content.getParent();
        }
        return content;
    }

    public void showActivePage() {
        if (activeView != null) {
            activeView.pageShow(true, null);
        }
    }

    /**
     * Reports page leave and logs the close, including whether the id was open, before touching
     * any state. An unknown id still runs the re-selection below.
     */
    public void closePopWindow(String pageId) {

        AutoTrackManager.getInstance().reportPageLeave(currentPath, activeView);

        Map<String, String> params = new ArrayMap<>();
        params.put("action", "closePopWindow");
        params.put("pageID", pageId);
        params.put("path", currentPath);
        params.put("data", views.containsKey(pageId) + "");
        AlcLogger.reportLogMap("native", "popWindow", params);

        if (views.containsKey(pageId)) {
            AmapAjxView view = views.get(pageId);
            view.onDestroy();
            container.removeView(view);
            views.remove(pageId);
            pageStates.remove(pageId);
        }

        if (hardwareBackByPage.containsKey(pageId)) {
            hardwareBackByPage.remove(pageId);
        }

        // For example, with pages A, B and C open, closing C makes B the tail. B then becomes
        // current and active and is shown if it was not already.
        if (!views.isEmpty()) {
            try {

                // If reflection fails, the exception is logged and currentPageId and activeView
                // keep their old values.
                Map.Entry<String, AmapAjxView> entry = getTailEntry(views);
                AmapAjxView lastView = entry.getValue();

                currentPageId = entry.getKey();

                if (lastView != activeView) {
                    lastView.pageShow(false, null);
                    activeView = lastView;
                }

            } catch (Exception e) {
                Logger7.logException(e);
            }
        } else {
            activeView = null;
        }

        // The current page's stored flag wins; a page without an entry gets false.
        if (!hardwareBackByPage.isEmpty()) {

            if (hardwareBackByPage.containsKey(currentPageId)) {
                hardwareBackEnabled = hardwareBackByPage.get(currentPageId);
            } else {
                hardwareBackEnabled = false;
            }

        } else {

            hardwareBackEnabled = false;
        }
    }

    /**
     * An empty id closes every page. Otherwise every page except the given id is destroyed, and
     * the kept page becomes active and current.
     */
    public void closeOtherPages(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            // The iterator's remove is used so entries can be deleted during the loop without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<String, AmapAjxView>> iterator = views.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AmapAjxView> next = iterator.next();
                AmapAjxView view = next.getValue();
                view.onDestroy();
                container.removeView(view);
                iterator.remove();
            }
            hardwareBackByPage.clear();
            activeView = null;
            pageStates.clear();
        } else {
            Iterator<Map.Entry<String, AmapAjxView>> iterator = views.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AmapAjxView> next = iterator.next();
                if (!next.getKey().equals(pageId)) {
                    AmapAjxView view = next.getValue();
                    view.onDestroy();
                    container.removeView(view);
                    iterator.remove();
                    pageStates.remove(next.getKey());
                } else {
                    AmapAjxView lastView = next.getValue();
                    // currentPageId is updated only when the kept view was not already active. If
                    // it was, currentPageId stays as it was.
                    if (lastView != activeView) {
                        lastView.pageShow(false, null);
                        activeView = lastView;
                        currentPageId = pageId;
                    }


                }
            }

            // If the kept id has no stored flag, hardwareBackEnabled keeps its previous value.
            Iterator<Map.Entry<String, Boolean>> iterator1 = hardwareBackByPage.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, Boolean> next = iterator1.next();
                if (!next.getKey().equals(pageId)) {
                    iterator1.remove();
                } else {
                    hardwareBackEnabled = next.getValue();


                }
            }
        }
    }

    public void hideActivePage() {
        if (activeView != null) {
            activeView.pageHide(true);
        }
    }

    public boolean isHardwareBackEnabled() {
        return hardwareBackEnabled;
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    // 通过反射读取 LinkedHashMap 的 tail 字段，取最后插入的条目
    public final <K, V> Map.Entry<K, V> getTailEntry(LinkedHashMap<K, V> map) throws NoSuchFieldException, IllegalAccessException {
        // This depends on the runtime's LinkedHashMap having a private field named tail whose
        // value is a Map.Entry. Otherwise it throws NoSuchFieldException, which closePopWindow
        // catches.
        Field tailField = map.getClass().getDeclaredField("tail");
        tailField.setAccessible(true);
        return (Map.Entry) tailField.get(map);
    }

    public final void onPopReady() {
    }

    public final void onPopOpened() {

    }
}
