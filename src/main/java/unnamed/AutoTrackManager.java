/*
 * Collects automatic tracking events for AJX pages (page views, page leaves, clicks, app start and
 * append, and element exposure) and sends each through AlcLogger.reportFatalEvent with "native" as
 * the source. init registers a page lifecycle observer: show sends pv, hide sends lv and then
 * resets exposure flags, and destroy drops the page's exposure state. init also ties enabled to
 * cloud config. Page display names are cached in pathNames by resolvePathName and reused by the
 * name lookups, JS events and exposure states. Exposure keeps one ExposureState per page name and
 * reports an element only on its transition to visible.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.cloud.api.ICloudSysListener;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AJX 应用全埋点采集管理器（单例）。
 *
 * <p>负责采集 AJX 页面的生命周期事件、点击事件、元素曝光事件，
 * 并通过 AlcLogger 上报。
 *
 * <p><b>支持的事件（共 6 种）：</b>
 * <ul>
 *   <li><b>pv</b>       - 页面浏览事件</li>
 *   <li><b>lv</b>       - 页面离开事件</li>
 *   <li><b>click</b>    - 元素点击事件，含坐标(x,y)和事件来源标识</li>
 *   <li><b>appstart</b> - 应用启动事件</li>
 *   <li><b>append</b>   - 应用追加事件</li>
 *   <li><b>exposure</b> - 元素曝光事件，可见元素首次进入可视区域时上报</li>
 * </ul>
 *
 * <p><b>上报方式：</b>
 * 通过 {@code AlcLogger.reportFatalEvent("native", eventName, eventData, extraJson)}
 * 将事件参数组装为 JSON 并上报。
 */
@SuppressWarnings({"RedundantSuppression", "unused"})
public class AutoTrackManager {

    /**
     * 上报事件类型枚举。
     */
    public enum EventType {
        /** 页面浏览 */
        pv,
        /** 页面离开 */
        lv,
        /** 元素点击 */
        click,
        /** 应用启动 */
        appstart,
        /** 应用追加 */
        append,
        /** 元素曝光 */
        exposure
    }

    /**
     * 是否启用全埋点上报，默认true，可通过云控覆盖。
     *
     * <p>在 {@link #init()} 中初始化为 {@link #readCloudSwitch()}，
     * 并通过 {@link ICloudConfigService#addNativeCloudSysListener} 监听云控变更。
     */
    public boolean enabled = true;

    /**
     * 公共扩展字段 JSON 字符串。
     */
    public String commonExtra;

    /**
     * 记录 pathUrl -> pathName。
     *
     * <p>{@code pathName} 的解析优先级见 {@link #resolvePathName}：
     * <ol>
     *   <li>云控 AJXPages 配置中的 title</li>
     *   <li>页面 navbar 标题</li>
     * </ol>
     */
    public android.util.ArrayMap<String, String> pathNames = new android.util.ArrayMap<>();

    /**
     * 页面元素曝光状态，按 pageName 分别管理，避免多页面状态互相干扰。
     *
     * <p>状态生命周期：
     * <ul>
     *   <li>创建：{@link #getOrCreatePageState} 首次采集曝光时</li>
     *   <li>清除：{@link #clearExposureFlags} 页面隐藏时重置为未曝光</li>
     *   <li>释放：{@link #removePageState} 页面销毁时移除</li>
     * </ul>
     */
    public final Map<String, ExposureState> pageStates = new ArrayMap<>();

    /**
     * 屏幕高度（px），无滚动容器时作为默认曝光区域的下边界。
     */
    public int screenHeight;

    // The formatter built here is not stored.
    public AutoTrackManager() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Element 0 of getScreenSize is kept as the bottom of the default exposure range returned
        // by getVisibleRange.
        screenHeight = AjxViewUtils.getScreenSize()[0];
    }

    /**
     * 获取本类的实例
     */
    public static AutoTrackManager getInstance() {
        // The holder's static field is created when InstanceHolder is first initialized, and class
        // initialization runs once, so every caller shares one manager.
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final AutoTrackManager instance = new AutoTrackManager();

        public static AutoTrackManager getInstance() {
            return instance;
        }
    }

    /**
     * 按关键字查找页面名称，key 为空时回调当前页面名称。
     */
    public void getPathNameByKey(String key, JsFunctionCallback callback) {
        // Without a callback there is nothing to answer, so no lookup is done.
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            // The first cached page URL containing key wins, in ArrayMap iteration order. If none
            // contains it, the callback is never invoked.
            for (String name : pathNames.keySet()) {
                if (name.contains(key)) {
                    callback.callback(pathNames.get(name));
                    break;
                }
            }
        } else {
            // An empty key falls back to the current page, which may answer with null or "".
            getCurrentPathName(callback);
        }
    }

    /**
     * 设置当前页面的名称。
     */
    public void setCurrentPathName(String pathName) {
        // The call is ignored unless the current session is an AJX page. A stored non-empty name
        // is returned by resolvePathName without any further lookup.
        PageView pageView = ComponentRegistry.getCurrentSession();
        if (pageView instanceof Ajx3Page) {
            String pageName = ((Ajx3Page) pageView).getPageName();
            pathNames.put(pageName, pathName);
        }
    }

    /**
     * 回调当前页面的名称，当前页面不是 AJX 页面时回调空字符串。
     */
    public void getCurrentPathName(JsFunctionCallback callback) {
        if (callback == null) {
            return;
        }
        PageView pageView = ComponentRegistry.getCurrentSession();
        if (pageView instanceof Ajx3Page) {
            // This passes null when no name has been cached for the page yet.
            callback.callback(pathNames.get(((Ajx3Page) pageView).getPageName()));
        } else {
            callback.callback("");
        }
    }

    /**
     * 应用启动/追加上报。
     *
     * @param isOpenApp true 上报 append（hu=0），false 上报 appstart
     */
    public void reportAppStart(boolean isOpenApp) {
        // Both branches are skipped while enabled is false, whether set by the cloud switch or by
        // setEnabled.
        if (!enabled) {
            return;
        }
        ArrayMap<String, String> extra = new ArrayMap<>();
        // true sends append with hu=0. false sends appstart with rss=1 and fst, where fst is "1"
        // only on a fresh install.
        if (isOpenApp) {
            extra.put("hu", "0");
            sendSimpleEvent(EventType.append.name(), extra);
        } else {
            extra.put("rss", "1");
            String firstInstall = AppVersionHelper.isFreshInstall() ? "1" : "0";
            extra.put("fst", firstInstall);
            sendSimpleEvent(EventType.appstart.name(), extra);
        }
    }

    /**
     * 应用追加上报（hu=2）。
     */
    public void reportAppend() {
        // This sends the same append event as reportAppStart(true), but with hu=2.
        if (!enabled) {
            return;
        }
        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("hu", "2");
        sendSimpleEvent(EventType.append.name(), extra);
    }

    /**
     * 页面显示上报。
     */
    public void onPageShown(Ajx3Page page) {
        if (!enabled) {
            return;
        }
        if (page == null) {
            return;
        }

        // 页面显示时不清空曝光状态，由 onPageHide 清空
        String pageName = page.getPageName();

        // While SgManager reports disabled, every page show also sends an appstart event, with fst
        // wrapped inside an ext JSON string instead of being a top-level field.
        if (SgManager.isDisabled()) {
            ArrayMap<String, String> extra = new ArrayMap<>();
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("fst", AppVersionHelper.isFreshInstall() ? "1" : "0");
            } catch (JSONException e) {
                Logger7.logException(e);
            }
            extra.put("ext", extraJson.toString());

            // 发送 appstart 事件
            sendSimpleEvent(EventType.appstart.name(), extra);
        }

        // The root node is resolved from the page's root view so that resolvePathName can fall
        // back to the navbar title.
        View pageView = page.getRootView();
        AjxDomNode root = AjxNodeUtils.getNode2(pageView);
        String pathName = resolvePathName(root, pageName);
        // Page arguments longer than 500 characters are sent as an empty path_search.
        String searchArgs = getPathSearch(page);

        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("path_name", pathName);
        extra.put("path_search", searchArgs);
        extra.put("path_url", pageName);
        sendSimpleEvent(EventType.pv.name(), extra);
    }

    /**
     * 元素点击上报。
     */
    public void onViewClick(View view) {
        if (view == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        // The click position is the view's screen location, not the touch point.
        int[] loc = AjxViewUtils.getLocationOnScreen(view);
        int x = loc[0];
        int y = loc[1];

        AjxDomNode node = AjxNodeUtils.getNode2(view);

        // 向上查找可点击的祖先节点，找不到时使用当前节点
        AjxDomNode clickTarget = AjxViewUtils.findClickableAncestor(node);
        // When no clickable ancestor exists, the tapped node itself supplies track_id, track_ext
        // and the node path.
        if (clickTarget == null) {
            clickTarget = node;
        }

        // 从找到的目标节点读取 track_id 和 track_ext
        Object trackIdObj = clickTarget.getAttributeValue("track_id");
        // An attribute with a null value becomes "", which triggers the text fallback below.
        String trackId = trackIdObj != null ? String.valueOf(trackIdObj) : "";

        Object trackExtObj = clickTarget.getAttributeValue("track_ext");
        String trackExt = trackExtObj != null ? String.valueOf(trackExtObj) : "";

        // track_id 未配置时，从目标节点提取文案作为备用标识。
        // 当元素存在多段文本（如 "text1,text2"）时，只取第一段。
        if (TextUtils.isEmpty(trackId)) {
            // For example, text "Go,Cancel" gives "Go". An empty text splits to [""] and stays "".
            // Text of only commas, such as ",", splits to an empty array and stays ",".
            trackId = AjxNodeUtils.collectText(clickTarget);
            String[] parts = trackId.split(",");
            if (parts.length > 0) {
                trackId = parts[0];
            }
        }

        // The node path is prefixed with "div". Exposure events build the same prefix.
        String eventSrcId = "div" + AjxViewUtils.buildNodePath(clickTarget);
        String pathUrl = AjxNodeUtils.getJsPath2(view);
        // The name comes from the tapped node rather than clickTarget. resolvePathName climbs to
        // the root anyway, so both give the same tree.
        String pathName = resolvePathName(node, pathUrl);

        ArrayMap<String, String> event = new ArrayMap<>();
        ArrayMap<String, String> extra = new ArrayMap<>();

        // track_ext pairs are written first, so event_x, event_y and switchState below overwrite
        // any keys of the same name.
        extractQuery(trackExt, extra);

        try {
            event.put("element", AjxNodeUtils.getRole(clickTarget));
            event.put("path_name", pathName);
            event.put("event_source_id", eventSrcId);
            event.put("path_url", pathUrl);
            event.put("event_id", trackId);

            extra.put("event_x", x + "");
            extra.put("event_y", y + "");
            extra.put("switchState", AjxNodeUtils.getToggledState(clickTarget));

            sendEventWithExtra(EventType.click.name(), event, extra);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * 检查 view 所在页面元素的曝光。
     */
    public void checkViewExposure(View view) {
        if (view == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        // The tapped node is climbed to its root so that the whole page tree is scanned, not just
        // the subtree.
        AjxDomNode node = AjxNodeUtils.getNode2(view);
        node = AjxViewUtils.getRootNode(node);
        String pageName = AjxNodeUtils.getJsPath2(view);
        // States are keyed by the view's JS path. exposePage keys by page name, so both must match
        // for the two paths to share flags.
        ExposureState state = getOrCreatePageState(pageName, node);
        collectExposure(node, state);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCommonExtra(String commonExtra) {
        this.commonExtra = commonExtra;
    }

    /**
     * 页面离开上报。
     *
     * @param pageName 页面的URL
     * @param pageView 页面的根节点View
     */
    public void reportPageLeave(String pageName, AjxView pageView) {
        // This overload does not consult enabled and sends the same fixed pgt and pgl values as
        // the page-based overload.
        AjxDomNode root = AjxNodeUtils.getNode2(pageView);
        String pathName = resolvePathName(root, pageName);

        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("path_name", pathName);
        extra.put("path_url", pageName);
        extra.put("pgt", "1");
        extra.put("pgl", "2");

        sendSimpleEvent(EventType.lv.name(), extra);
    }

    /**
     * 页面离开上报（从Ajx3Page中获取pageView）。
     *
     * @param page 页面对象
     */
    public void reportPageLeave(Ajx3Page page) {
        if (!enabled) {
            return;
        }
        if (page == null) {
            return;
        }
        String pageName = page.getPageName();
        ArrayMap<String, String> extra = new ArrayMap<>();
        @SuppressWarnings("ConstantConditions")
        AjxDomNode root = AjxNodeUtils.getNode2(page.getRootView());
        extra.put("path_name", resolvePathName(root, pageName));
        extra.put("path_url", pageName);
        extra.put("pgt", "1");
        extra.put("pgl", "2");

        sendSimpleEvent(EventType.lv.name(), extra);
    }

    /**
     * 页面浏览上报（带页面参数）。
     *
     * @param pageName 页面的URL
     * @param pageView 页面的根节点View
     * @param jsData   JS层下发的数据
     */
    public void reportPageSearch(String pageName, AjxView pageView, Object jsData) {
        // Data that is neither a String nor a JSONObject gives an empty path_search. Unlike
        // getPathSearch, there is no 500-character cap.
        String pathSearch = "";
        if (jsData instanceof String) {
            pathSearch = (String) jsData;
        } else if (jsData instanceof JSONObject) {
            pathSearch = ((JSONObject) jsData).toString();
        }

        AjxDomNode root = AjxNodeUtils.getNode2(pageView);
        String pathName = resolvePathName(root, pageName);

        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("path_name", pathName);
        extra.put("path_search", pathSearch);
        extra.put("path_url", pageName);
        sendSimpleEvent(EventType.pv.name(), extra);
    }

    /**
     * 对当前页面手动触发曝光采集。
     */
    public void exposeCurrentPage() {
        if (!enabled) {
            return;
        }
        PageView currentPageView = ComponentRegistry.getCurrentSession();
        // Non-AJX current pages are ignored, and exposure then runs through the same path as a
        // page show would.
        if (currentPageView instanceof Ajx3Page) {
            exposePage((Ajx3Page) currentPageView);
        }
    }

    /**
     * 上报 JSON 格式的事件，path_url 为空时取当前页面。
     */
    public void reportJsEvent(String body) {
        try {
            // A malformed body, or an ext value that is not an object, throws, and the event is
            // logged and dropped.
            JSONObject data = new JSONObject(body);
            JSONObject extraJson = new JSONObject();
            // ext moves out of the event data into the extra JSON, and event_type stays inside the
            // event data as well.
            if (data.has("ext")) {
                JSONObject extra = data.getJSONObject("ext");
                mergeJson(extraJson, extra.toString());
                data.remove("ext");
            }
            String eventType = data.optString("event_type", "");

            // A partial path_url is widened to the first cached page URL containing it. For
            // example, "home" could become a full key ending in "home.page.js". With no match, it
            // is sent as given.
            String pathUrl = data.optString("path_url", "");
            if (!TextUtils.isEmpty(pathUrl)) {
                for (String key : pathNames.keySet()) {
                    if (key.contains(pathUrl)) {
                        data.put("path_url", key);
                        break;
                    }
                }
            } else {
                // An empty path_url is filled from the current AJX page. If the current page is
                // not AJX, it stays empty.
                PageView pageView = ComponentRegistry.getCurrentSession();
                if (pageView instanceof Ajx3Page) {
                    data.put("path_url", ((Ajx3Page) pageView).getPageName());
                }
            }

            // commonExtra is merged after ext, so its keys override same-named keys from the JS
            // body.
            mergeJson(extraJson, commonExtra);

            String eventDataStr = data.toString();
            String extraDataStr = extraJson.toString();
            AlcLogger.reportFatalEvent("native", eventType, eventDataStr, extraDataStr);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    /**
     * 监听AJX页面生命周期，初始化全埋点配置。
     */
    public void init() {
        Ajx3PageController.addLifecycleObserver(new PageLifecycleObserver() {
            @Override
            public void onPageShow(Ajx3Page page) {
                AutoTrackManager.this.onPageShown(page);
            }

            @Override
            public void onPageHide(Ajx3Page page) {
                // 先上报页面离开，再清空曝光状态
                AutoTrackManager.this.reportPageLeave(page);
                AutoTrackManager.this.clearExposureFlags(page);
            }

            @Override
            public void onPageDestroy(Ajx3Page page) {
                AutoTrackManager.this.onPageDestroy(page);
            }
        });

        // 初始化：读取云控开关
        enabled = readCloudSwitch();

        // 监听云控变更，动态更新 enabled
        ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).addNativeCloudSysListener(new ICloudSysListener() {
            // Every cloud config sync re-reads the switch, so tracking can be turned off or on at
            // runtime without calling init again.
            @Override
            public void onCloudSys() {
                setEnabled(AutoTrackManager.this.readCloudSwitch());
            }
        });
    }

    /**
     * 返回当前页面的初始化参数。
     *
     * @param page 页面对象
     * @return jsData 字符串，超过 500 字符时返回空字符串
     */
    public final String getPathSearch(Ajx3Page page) {
        // Both null checks yield "", so pv events still carry a path_search key.
        if (page == null) {
            return "";
        }
        ValueStore arguments = page.getArguments();
        if (arguments == null) {
            return "";
        }
        Object jsDataObj = arguments.getValue("jsData");
        String jsData = "";
        if (jsDataObj instanceof String) {
            jsData = (String) jsDataObj;
        } else if (jsDataObj instanceof JSONObject) {
            jsData = ((JSONObject) jsDataObj).toString();
        }
        // For example, 501 characters returns "", while exactly 500 is kept.
        return jsData.length() > 500 ? "" : jsData;
    }

    /**
     * 解析并缓存页面显示名称。
     *
     * <p>优先级：
     * <ol>
     *   <li>云控 AJXPages 配置中的 title</li>
     *   <li>当前页面 navbar 的标题文本</li>
     * </ol>
     */
    @Nullable
    public final String resolvePathName(AjxDomNode root, String pageName) {
        // An empty page name is neither looked up nor cached.
        if (TextUtils.isEmpty(pageName)) {
            return "";
        }
        String pathName = pathNames.get(pageName);
        // An empty cached value is treated as a miss, so pages whose earlier lookup found nothing
        // are retried on every call.
        if (TextUtils.isEmpty(pathName)) {
            // 优先使用AJX云控的配置数据：title
            final AjxPageConfigItem item = BundleUtils.getItemInfo(ActivityInitializer.getContext(), pageName);
            // Cloud page config takes priority over the navbar. Only a non-empty title counts.
            if (item != null && !TextUtils.isEmpty(item.title)) {
                pathName = item.title;
            } else {
                // 向上查找到 root 节点以确保从正确的根节点向下搜索
                final AjxDomNode searchFrom = AjxViewUtils.getRootNode(root);
                // If climbing finds no root, the given node is searched instead.
                root = searchFrom != null ? searchFrom : root;

                // 再从 NavBar 控件中查看页面名称
                if (root != null) {
                    // The result may be null or empty and is still cached, but the isEmpty check
                    // above retries it next time.
                    pathName = AjxViewUtils.findNavBarTitle(root.getChildren(), 0, false);
                }
            }
            pathNames.put(pageName, pathName);
        }
        return pathName;
    }

    // ==================== 内部方法 ====================

    /**
     * 移除特定页面的曝光状态（页面销毁时调用）。
     *
     * @param page 要移除的页面
     */
    public final void removePageState(Ajx3Page page) {
        // The page's state is removed and then released, so a later exposure pass starts with
        // fresh flags.
        String pageName = page.getPageName();
        ExposureState state = pageStates.remove(pageName);
        if (state != null) {
            state.release();
        }
    }

    /**
     * 将特定页面的曝光标志全部置为未曝光（允许下次进入视口触发曝光）。
     *
     * @param page 要清空的页面
     */
    public final void clearExposureFlags(Ajx3Page page) {
        if (!enabled) {
            return;
        }
        if (page == null) {
            return;
        }
        // Hidden pages with no recorded exposures have nothing to reset.
        ExposureState state = pageStates.get(page.getPageName());
        if (state == null) {
            return;
        }
        Map<String, Boolean> exposures = state.exposures;
        Set<Map.Entry<String, Boolean>> entries = exposures.entrySet();
        if (entries.isEmpty()) {
            return;
        }
        // Flags are set to false rather than removed, which keeps the ids known; on the next pass
        // a false flag that becomes visible is reported again.
        for (Map.Entry<String, Boolean> entry : entries) {
            exposures.put(entry.getKey(), false);
        }
    }

    /**
     * 计算可曝光区域。
     *
     * @param scroller 起始节点，从它查找滚动容器
     * @return int[]{topY, bottomY}，无滚动容器时返回 {0, screenHeight}
     */
    public final int[] getVisibleRange(AjxDomNode scroller) {
        // The nearest scroller found from the node bounds the range. Its view's global visible
        // rectangle gives top and bottom in screen pixels.
        scroller = AjxNodeUtils.findScroller(scroller);
        if (scroller != null) {
            View view = scroller.getEnterView();
            if (view != null) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                return new int[]{rect.top, rect.bottom};
            }
        }

        // Without a scroller or its view, the range is the full screen, {0, screenHeight}.
        return new int[]{0, screenHeight};
    }

    /**
     * 收集元素曝光状态。
     *
     * <p>递归遍历 DOM 树，找出有 exposure_id 属性的元素；
     * 之前未记录或记录为不可见、本次可见时上报 exposure 事件，并记录本次的可见状态。
     *
     * @param node 当前 DOM 节点
     * @param state 当前页面曝光状态
     */
    public final void collectExposure(AjxDomNode node, ExposureState state) {
        if (node == null) {
            return;
        }

        // Only nodes declaring exposure_id are checked, but their children are always visited
        // below.
        Set<String> keys = node.getAttributeKeys();
        if (keys.contains("exposure_id")) {
            // 获取 exposure_id 属性值，无属性时使用空字符串
            Object valObj = node.getAttributeValue("exposure_id");
            // Nodes whose exposure_id value is null all share the "" key, so they share one flag.
            String exposureId = valObj != null ? String.valueOf(valObj) : "";

            // 获取 exposure_ext 属性值：无该属性时为 null，属性值为 null 时为空字符串
            String exposureExt = null;
            // A missing exposure_ext stays null and a null value becomes "". extractQuery adds
            // nothing for either.
            if (keys.contains("exposure_ext")) {
                valObj = node.getAttributeValue("exposure_ext");
                exposureExt = valObj != null ? String.valueOf(valObj) : "";
            }

            View view = node.getEnterView();
            // Nodes without a live view are skipped and their flags are left unchanged.
            if (view != null) {
                // 有效可见区域：上边界为顶部向上 1/3 元素高度，下边界为底部向上 2/3 元素高度
                int[] scrollRange = getVisibleRange(node);
                int[] le = AjxViewUtils.getLocationOnScreen(view);
                int h = view.getHeight();
                // For example, with range {0, 2000} and h=300, topLimit is -100 and bottomLimit is
                // 1800. A top at y=1850 is out; a top at y=-50 is in.
                float topLimit = scrollRange[0] - 1.0f * h / 3;
                float bottomLimit = scrollRange[1] - h * 2.0f / 3;
                // Only the element's top edge is tested against the limits.
                boolean in = le[1] >= topLimit && le[1] <= bottomLimit;

                // A null value means the id has never been seen on this page since its state was
                // created.
                Boolean last = state.exposures.get(exposureId);
                // 从 false 变为 true：首次进入可视区域，上报曝光事件
                if ((last == null || !last) && in) {
                    sendExposureEvent(node, exposureId, exposureExt, le, state);
                }
                // 记录本次状态，仅变化时才更新 Map
                if (last == null || last != in) {
                    // Going from true to false is recorded, so scrolling the element back into
                    // view reports it again.
                    state.exposures.put(exposureId, in);
                }
            }
        }

        // 递归遍历子节点，滚动容器从 scrollerData 取子节点
        List<AjxDomNode> children;
        // Scroll containers keep their items under getScrollerData rather than their own children.
        // A null data node ends the descent.
        if (node instanceof AjxScrollerDomNode) {
            AjxScrollerDomNode scroller = (AjxScrollerDomNode) node;
            AjxDomNode parent = scroller.getScrollerData();
            children = parent != null ? parent.getChildren() : null;
        } else {
            children = node.getChildren();
        }
        if (children != null) {
            for (AjxDomNode child : children) {
                collectExposure(child, state);
            }
        }
    }

    /**
     * 发送元素曝光事件到 AlcLogger。
     *
     * @param node        曝光元素节点
     * @param exposureId  曝光标识
     * @param exposureExt 曝光扩展 key-value 信息
     * @param location    元素屏幕坐标 [x, y]
     * @param state       当前页面曝光状态
     */
    public final void sendExposureEvent(AjxDomNode node, String exposureId, String exposureExt, int[] location, ExposureState state) {
        try {
            // pageName and pathName come from the state, so they reflect the last
            // getOrCreatePageState call.
            String pathUrl = state.pageName;
            String jsPath = "div" + AjxViewUtils.buildNodePath(node);

            ArrayMap<String, String> event = new ArrayMap<>();
            ArrayMap<String, String> extra = new ArrayMap<>();

            extractQuery(exposureExt, extra);

            // Exposure uses the tag name here, while clicks use getRole.
            event.put("element", node.getTagName());
            event.put("path_name", state.pathName);
            event.put("event_source_id", jsPath);
            event.put("path_url", pathUrl);
            event.put("event_id", exposureId);

            extra.put("event_x", location[0] + "");
            extra.put("event_y", location[1] + "");

            // This is sent before the broadcast check, so it goes out even when the broadcast
            // switch is off.
            sendEventWithExtra(EventType.exposure.name(), event, extra);

            // 根据云控开关决定是否广播给 AJX JS
            if (isExposureSwitchOn()) {
                // A one-element array is broadcast to AJX JS, carrying the same id and page fields
                // as the logged event.
                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("event_type", "exposure");
                obj.put("event_id", exposureId);
                obj.put("path_url", state.pageName);
                obj.put("path_name", state.pathName);
                array.put(obj);
                Ajx.getInstance().broadcast("sendExposureElementsBroadcastKey", array.toString());
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * 上报事件（支持额外字段）。
     *
     * @param event     事件名称
     * @param eventData 事件数据 key-value 映射
     * @param extraData 额外数据 key-value 映射
     */
    public final void sendEventWithExtra(String event, Map<String, String> eventData, Map<String, String> extraData) {
        try {
            JSONObject eventJson = new JSONObject();
            // Null values from callers are put through JSONObject.put, which removes the key
            // instead of storing it.
            for (Map.Entry<String, String> entry : eventData.entrySet()) {
                eventJson.put(entry.getKey(), entry.getValue());
            }

            JSONObject extraJson;
            // commonExtra is parsed into a new object on each call. If it is not valid JSON, the
            // whole event is dropped and logged.
            if (!TextUtils.isEmpty(commonExtra)) {
                extraJson = new JSONObject(commonExtra);
            } else {
                extraJson = new JSONObject();
            }
            // Per-event extras are written after commonExtra, so they win on duplicate keys.
            for (Map.Entry<String, String> entry : extraData.entrySet()) {
                extraJson.put(entry.getKey(), entry.getValue());
            }

            String eventDataStr = eventJson.toString();
            String extraDataStr = extraJson.toString();
            AlcLogger.reportFatalEvent("native", event, eventDataStr, extraDataStr);

        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * 上报简单事件（无额外字段）。
     *
     * @param event     事件名称
     * @param eventData 事件数据 key-value 映射
     */
    public final void sendSimpleEvent(String event, Map<String, String> eventData) {
        // Unlike sendEventWithExtra, commonExtra is passed through as a raw string and may be
        // null.
        try {
            JSONObject eventJson = new JSONObject();
            for (Map.Entry<String, String> entry : eventData.entrySet()) {
                eventJson.put(entry.getKey(), entry.getValue());
            }

            String eventDataStr = eventJson.toString();
            String extraDataStr = this.commonExtra;
            AlcLogger.reportFatalEvent("native", event, eventDataStr, extraDataStr);

        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * 将 JSON 字符串合并到目标 JSONObject 中。
     */
    public final void mergeJson(JSONObject jsonObject, String jsonStr) throws JSONException {
        // An empty source merges nothing. Invalid JSON throws to the caller, which in
        // reportJsEvent drops the event.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        JSONObject json = new JSONObject(jsonStr);
        Iterator<String> it = json.keys();
        Object o;
        while (it.hasNext()) {
            String key = it.next();
            // Keys already in the target are overwritten by the source.
            o = json.get(key);
            jsonObject.put(key, o);
        }
    }

    /**
     * 解析 query 字符串到 map。
     *
     * <p>支持格式：{@code key1=value1&key2=value2} 或单个 {@code key=value}
     */
    public final Map<String, String> extractQuery(String queryString, Map<String, String> result) {
        // The map passed in is filled and returned as the same object.
        if (TextUtils.isEmpty(queryString) || result == null) {
            return result;
        }
        try {
            // For example, "a=1&b=2" adds a and b, while pieces such as "c" or "d=e=f" are
            // skipped.
            if (queryString.contains("&")) {
                String[] list = queryString.split("&");
                if (list.length > 0) {
                    for (String str : list) {
                        String[] entry = str.split("=");
                        if (entry.length == 2) {
                            result.put(entry[0], entry[1]);
                        }
                    }
                }
            } else {
                // A single pair without "=", such as "a", or with an empty value, such as "a=",
                // has no second element. This throws, is logged, and adds nothing.
                String[] entry = queryString.split("=");
                result.put(entry[0], entry[1]);
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return result;
    }

    /**
     * 从云控读取全埋点开关。
     */
    public final boolean readCloudSwitch() {
        try {
            ICloudConfigService service = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String json = service.getStrConfig("ajx_cloud_nativeCloud", "");
            // No config means tracking stays on.
            if (TextUtils.isEmpty(json)) {
                return true;
            }
            JSONObject root = new JSONObject(json);
            JSONObject common = root.optJSONObject("COMMON");
            if (common != null) {
                // For example, autotrackDisable 1 disables tracking, while 0 or a missing key
                // keeps it on. A missing COMMON object or a parse error also returns true.
                return common.optInt("autotrackDisable", 0) == 0;
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return true;
    }

    /**
     * 判断云控中曝光事件广播开关是否打开。
     */
    public static boolean isExposureSwitchOn() {
        try {
            ICloudConfigService service = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String json = service.getStrConfig("ajx_cloud_nativeDepend", "");
            // A missing or unparseable config throws here and returns false. Only the exact string
            // "1" turns broadcasting on.
            JSONObject obj = new JSONObject(json);
            return TextUtils.equals(obj.optString("AJXExposureSW"), "1");
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * 处理页面销毁：释放该页面的曝光状态资源。
     */
    public final void onPageDestroy(Ajx3Page page) {
        removePageState(page);
    }

    /**
     * 通过路径匹配更新指定页面的名称。
     *
     * @param path     要匹配的路径关键字
     * @param pathName 新的页面名称
     */
    public void updatePathValue(@NotNull String path, @NotNull String pathName) {
        // Only the first key containing path is renamed. No entry is added when nothing matches.
        for (String item : pathNames.keySet()) {
            if (item.contains(path)) {
                pathNames.put(item, pathName);
                break;
            }
        }
    }

    /**
     * 触发指定页面的曝光采集。
     *
     * @param page 要采集曝光的页面
     */
    public final void exposePage(Ajx3Page page) {
        // Unlike exposeCurrentPage, this does not check enabled.
        if (page == null) {
            return;
        }
        @SuppressWarnings("ConstantConditions")
        AjxDomNode root = AjxNodeUtils.getNode2(page.getRootView());
        String pageName = page.getPageName();
        // The state is keyed by page name and rooted at the page's root node, then the whole tree
        // is scanned.
        ExposureState state = getOrCreatePageState(pageName, root);
        collectExposure(root, state);
    }

    /**
     * 获取或创建指定页面的曝光状态，并更新其页面名称。
     *
     * @param pageName 页面路径
     * @return 该页面的曝光状态
     */
    @NotNull
    public final ExposureState getOrCreatePageState(String pageName, AjxDomNode root) {
        // States are created on first use and live until removePageState, independent of show and
        // hide.
        ExposureState state = pageStates.get(pageName);
        if (state == null) {
            state = new ExposureState();
            state.pageName = pageName;
            pageStates.put(pageName, state);
        }
        // The name is re-resolved on every pass, so renames from updatePathValue or
        // setCurrentPathName appear in later exposure events.
        state.pathName = resolvePathName(root, pageName);
        return state;
    }

}
