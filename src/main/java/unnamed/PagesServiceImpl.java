/*
 * Routes page-navigation requests from the router API to a PageHost that exists only between
 * onMainViewCreate and onMainViewDestroy, and to the page stack held by ComponentRegistry. The
 * open, close and back calls find the top page's context, wrap return data in a ValueStore under
 * "returnData", and then either start a page from that context or pop the stack. Back requests
 * choose between PageMatcher and UrlHandler matching depending on whether AppInstallHandler
 * reports the URL as installable. Host lifecycle callbacks create, forward to and then drop the
 * PageHost. Page-open traces and page create and destroy events are reported through
 * ActivityLifecycleListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valdevia.android.immersion.api.IImmersionService;
import com.valdevia.android.pages.api.IPagesCallback;
import com.valdevia.android.pages.api.IPagesService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面管理服务
 */
@RouterService(interfaces = {IPagesService.class, AppLifecycleCallback.class}, singleton = true, priority = 600)
public class PagesServiceImpl extends BaseService implements IPagesService {
    // Set in onMainViewCreate and cleared in onMainViewDestroy. Methods that check it for null do
    // nothing while it is unset. getPageSize, the back methods and the onMainView* forwarders read
    // it without a check, so they rely on being called while the main view exists.
    public PageHost pageManager;

    public PagesServiceImpl(AppContext context) {
        super(context);
        // The configured "appScheme" is handed to AjxUrlUtils here, before any call that reads
        // AjxUrlUtils.getUrlPrefix(), such as popPage or resolveUrl.
        AjxUrlUtils.init(mAppContext.getConfig().getConfig("appScheme"));
    }

    public String parseAppId(String url) {
        String appId = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("path://")) {
            url = url.replace("path://", "");
            String[] parts = url.split("/");
            if (parts != null && parts.length > 0) {
                appId = parts[0];
            }
        }
        return appId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pageManager != null) {
            pageManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void startPage(String className, Map<String, Object> params) {
        if (pageManager == null) {
            return;
        }
        ValueStore arguments = new ValueStore(params);
        PageEntry top = pageManager.getPageStack().getTopPage();
        if (top instanceof PageContextHolder) {
            ((PageContextHolder) top).getPageContext().startPageByName(className, arguments);
        } else {
            pageManager.startPageByName(className, arguments);
        }

        // Only the "url" entry is forwarded to the trace, and logPageOpenTrace ignores every name
        // except its two fixed ones.
        Map<String, Object> map = new HashMap<>(2);
        map.put("url", params.get("url"));
        logPageOpenTrace(className, map);
    }

    @Override
    public void startPage(Class<?> clazz, Map<String, Object> params) {
        if (pageManager == null) {
            return;
        }
        ValueStore arguments = new ValueStore(params);
        PageEntry top = pageManager.getPageStack().getTopPage();
        if (top instanceof PageContextHolder) {
            ((PageContextHolder) top).getPageContext().startPageByClass(clazz, arguments);
        } else {
            pageManager.startPageByClass(clazz, arguments);
        }

        Map<String, Object> map = new HashMap<>(2);
        map.put("url", params.get("url"));
        logPageOpenTrace(clazz.getName(), map);
    }

    @Override
    public void popPage(Object params, String url) {
        if (pageManager == null) {
            return;
        }
        if (pageManager.getPageStack().getPageStack().isEmpty()) {
            return;
        }
        PageEntry top = pageManager.getPageStack().getTopPage();
        PageView session = null;
        if (top instanceof PageContextHolder) {
            session = ((PageContextHolder) top).getPageContext();
        }

        if (session != null) {
            ValueStore arguments = new ValueStore();
            arguments.put("returnData", params);

            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                boolean isRealUrl = uri.getScheme() != null;

                List<String> urlList = new ArrayList<>();
                if (!isRealUrl) {
                    String targetPath = AjxUrlUtils.getUrlPrefix() + Uri.encode(url);
                    urlList.add(targetPath);
                } else {
                    urlList.add(url);
                }
                backToPages(urlList, session, PageCallbacks.DialogResult.OK, arguments);
            } else {
                // The result is delivered before finish(), so the page receives the return data
                // while it still exists.
                session.showViewLayer(PageCallbacks.DialogResult.OK, arguments);
                session.finish();
            }
        }
    }

    /**
     * 返回页面堆栈
     *
     * @param callback callback
     */
    @Override
    public void getPageStacks(IPagesCallback callback) {
        StringBuilder stacks = new StringBuilder();
        List<PageEntry> activityStack = ComponentRegistry.getActivityStack();
        if (activityStack != null && !activityStack.isEmpty()) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                PageView activity = ComponentRegistry.getActivityAt(i);
                if (activity != null) {
                    if (stacks.length() > 0) {
                        stacks.append(",");
                    }
                    ValueStore arguments = activity.getArguments();
                    String appId = arguments != null ? arguments.getString("url") : "";
                    if (!TextUtils.isEmpty(appId)) {
                        stacks.append("\"");
                        stacks.append(appId);
                        stacks.append("\"");
                    } else {
                        stacks.append("\"");
                        stacks.append(activity.getClass().getSimpleName());
                        stacks.append("\"");
                    }
                }
            }
        }
        // With a null callback, the string is built but not delivered. An empty or missing stack
        // yields "[]".
        if (callback != null) {
            callback.callback("[" + stacks + "]");
        }
    }

    /**
     * 获取当前页面的上下文
     *
     * @return PageContext
     */
    @Nullable
    @Override
    public PageView getPageContext() {
        return ComponentRegistry.getCurrentSession();
    }

    /**
     * 返回栈中存在的页面的数量
     *
     * @return size
     */
    @Override
    public int getPageSize() {
        // Counts the PageHost's own stack, which may differ from ComponentRegistry's activity
        // stack used elsewhere.
        return pageManager.getPageStack().getPageStack().size();
    }

    @Override
    public void openLayer(Class<?> token, Map<String, Object> params) {
        if (pageManager == null) {
            return;
        }
        // The layer methods only delegate to the PageHost's page listener. They are silently
        // ignored before the main view is created.
        pageManager.getPageListener().openPage(token, params);
    }

    @Override
    public void closeAllLayer(Class<?> clazz, String viewId) {
        if (pageManager == null) {
            return;
        }
        pageManager.getPageListener().clearPagesExcept(clazz, viewId);
    }

    @Override
    public void closeLayer(String viewId) {
        if (pageManager == null) {
            return;
        }
        pageManager.getPageListener().removePageByName(viewId);
    }


    @Override
    public void onComponentAction(AppLifecycleCallback sender, String action, Bundle extras) {
        super.onComponentAction(sender, action, extras);
        if (TextUtils.equals(action, "onStatusBarModeChanged")) {
            setStatusBarDark(extras.getBoolean("isDark"));
        } else if (TextUtils.equals(action, "onNavigatorBarModeChanged")) {
            setNavigatorBarDark(extras.getBoolean("isDark"));
        }
    }

    // Applies DARK for true and LIGHT for false, but only when the top page's context implements
    // ModeAwarePage. Any other top page is left unchanged.
    public final void setStatusBarDark(boolean mode) {
        if (pageManager == null) {
            return;
        }
        PageEntry page = pageManager.getPageStack().getTopPage();
        if (!(page instanceof PageContextHolder)) {
            return;
        }
        PageView session = ((PageContextHolder) page).getPageContext();
        if (!(session instanceof ModeAwarePage)) {
            return;
        }
        ModeAwarePage modePage = (ModeAwarePage) session;
        modePage.setStatusBarMode(mode ? BarStyle.DARK : BarStyle.LIGHT);
    }

    // Works like setStatusBarDark, but for the navigation bar.
    public final void setNavigatorBarDark(boolean mode) {
        if (pageManager == null) {
            return;
        }
        PageEntry top = pageManager.getPageStack().getTopPage();
        if (!(top instanceof PageContextHolder)) {
            return;
        }
        PageView session = ((PageContextHolder) top).getPageContext();
        if (!(session instanceof ModeAwarePage)) {
            return;
        }
        ModeAwarePage modePage = (ModeAwarePage) session;
        modePage.setNavigatorBarMode(mode ? BarStyle.DARK : BarStyle.LIGHT);
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();

        GlobalCallbacks globalCallbacks = CallbackRegistry.getGlobalCallbacks();
        globalCallbacks.addListener(pageLifeListener);
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        AudioHost host = mActivityContext;
        if (host != null) {
            ActivityLifecycleCallbacks sc = CallbackRegistry.getScopedCallbacks();
            sc.onBackground(host.getActivity().getClass());
        }
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AudioHost host = mActivityContext;
        if (host != null) {
            ActivityLifecycleCallbacks sc = CallbackRegistry.getScopedCallbacks();
            sc.onForeground(host.getActivity().getClass());
        }
    }

    @Override
    public void onMainViewCreate(AudioHost context) {
        super.onMainViewCreate(context);
        //关闭fragment防止重启管理
        clearFragments(context);

        HostCallbacks.setClassResolver(name -> context.getActionProvider().findClass(name));
        // Each call looks up IImmersionService again and maps its boolean to DARK for true and
        // LIGHT for false. Bar-mode change notifications are ignored.
        HostCallbacks.setStatusBarModeProvider(new HostCallbacks.StatusBarModeProvider() {
            @Override
            public BarStyle getDefaultStatusBarMode() {
                return ((IImmersionService) ServiceLookup.getDefaultImpl(IImmersionService.class)).getDefaultStatusBarMode() ? BarStyle.DARK : BarStyle.LIGHT;
            }

            @Override
            public BarStyle getDefaultNavigatorBarMode() {
                return ((IImmersionService) ServiceLookup.getDefaultImpl(IImmersionService.class)).getDefaultNavigatorBarMode() ? BarStyle.DARK : BarStyle.LIGHT;
            }

            @Override
            public void onBarModeChanged(BarStyle statusBarMode, BarStyle navigatorMode) {
            }
        });

        // The layer keyed 3000 backs the LayerContainer used for layers. The layer keyed 1000
        // holds the main page views.
        ViewGroup layerViewGroup = context.getRecordHost().getLayer(3000);
        ViewGroup mainViewGroup = context.getRecordHost().getLayer(1000);

        pageManager = new PageHost(context.getActivity(), mainViewGroup, StackEntry.class,
                new LayerContainer(layerViewGroup));
    }

    @Override
    public void onMainViewDestroy() {
        super.onMainViewDestroy();
        pageManager.onHostDestroy();
        pageManager = null;
    }

    @Override
    public void onMainViewResume() {
        super.onMainViewResume();
        pageManager.onHostResume();
    }

    @Override
    public void onMainViewPause() {
        super.onMainViewPause();
        pageManager.onHostPause();
    }

    @Override
    public boolean onOpenMain(Activity current, Intent dst) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("activity", "com.renvibex.main");
        // Opening main always goes through startActivityFromMap with the fixed "com.renvibex.main" key,
        // which also gets the NEW_TASK|CLEAR_TOP flags.
        return startActivityFromMap(mAppContext, current, dst, map);
    }

    @Override
    public void onMainViewStart() {
        super.onMainViewStart();
        pageManager.onHostStart();
    }

    @Override
    public void onMainViewStop() {
        super.onMainViewStop();
        pageManager.onHostStop();
    }

    @Override
    public boolean onMainViewBackPressed() {
        pageManager.handleBackPress();
        return true;
    }

    @Override
    public void popAllAndStart(String url){
        List<PageEntry> activityStack = ComponentRegistry.getActivityStack();
        if (activityStack != null && !activityStack.isEmpty()) {
            for (int i = 0; i < activityStack.size(); i++) {
                PageView activity = ComponentRegistry.getActivityAt(i);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        ((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).startInstallActivity(intent);
    }

    @Override
    public void popAllWithBundleName(String bundleId, String params) {
        List<PageEntry> activityStack = ComponentRegistry.getActivityStack();
        if (activityStack != null && !activityStack.isEmpty()) {
            for (int i = 0; i < activityStack.size(); i++) {
                PageView activity = ComponentRegistry.getActivityAt(i);
                if (activity != null) {
                    ValueStore arguments = activity.getArguments();
                    if (arguments != null) {
                        String url = arguments.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            String packageName = parseAppId(url);
                            if (packageName.equals(bundleId)) {
                                ValueStore valueStore = new ValueStore();
                                valueStore.put("returnData", params);
                                activity.showViewLayer(PageCallbacks.DialogResult.OK, valueStore);
                                activity.finish();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void backTo(String[] url, String params) {
        if (null == url || url.length == 0) {
            return;
        }

        PageEntry page = pageManager.getPageStack().getTopPage();

        PageView session = null;
        if (page instanceof PageContextHolder) {
            session = ((PageContextHolder) page).getPageContext();
        }
        if (session == null) {
            return;
        }

        ValueStore arguments = new ValueStore();
        arguments.put("returnData", params);

        backToPages(Arrays.asList(url), session, PageCallbacks.DialogResult.OK, arguments);
    }

    public boolean backToPages(List<String> urlList, PageView session, PageCallbacks.DialogResult result, ValueStore arguments) {
        boolean closed = false;
        if (session != null && urlList != null && !urlList.isEmpty()) {
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = resolveUrl(url);
                // Installable URLs are matched against pages with PageMatcher. Any other URL is
                // matched with UrlHandler.
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(url)) {
                    closed = PageRouteUtils.popToMatchingPage(session, url, result, arguments, new PageMatcher());
                } else {
                    closed = PageRouteUtils.popToMatchingPage(session, url, result, arguments, new UrlHandler());
                }
                if (closed) {
                    break;
                }
            }
        }

        return closed;
    }

    @Override
    public void backToAndStart(String[] url, String params, String sUrl) {
        if (null == url || url.length == 0) {
            return;
        }
        PageEntry page = pageManager.getPageStack().getTopPage();

        PageView session = null;
        if (page instanceof PageContextHolder) {
            session = ((PageContextHolder) page).getPageContext();
        }
        if (session == null) {
            return;
        }

        ValueStore arguments = new ValueStore();
        arguments.put("returnData", params);

        backToAndOpen(Arrays.asList(url), session, PageCallbacks.DialogResult.OK, arguments, sUrl);
    }

    // Pops back to the first matching url, then opens sUrl unless it names the same page that was
    // reached. It returns false without opening anything when the inputs are empty or the registry
    // stack is null. Every registry entry must be a StackEntry because of the cast.
    public boolean backToAndOpen(List<String> urlList, PageView session, PageCallbacks.DialogResult result, ValueStore arguments, String sUrl) {
        if (session != null && urlList != null && !urlList.isEmpty()) {
            boolean closed = false;
            PageMatcher matcher;
            PageView closedCtx = null;
            String pn = null;
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = resolveUrl(url);

                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(url)) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    matcher = new PageMatcher();
                    List<PageEntry> pageStack = ComponentRegistry.getActivityStack();
                    if (pageStack == null) return false;
                    Class<?> token = null;
                    PageView previousContext = null;
                    int index = 0;
                    // Walks from the top down and counts the pages visited, including the match.
                    // With the stack [A,B,C] (C on top) and url matching A, the walk gives index
                    // 3, previousContext B and token A.class. A match on the top page gives index
                    // 1 and no previousContext.
                    for (int i = pageStack.size() - 1; i >= 0; i--) {
                        StackEntry entry = (StackEntry) pageStack.get(i);
                        index++;

                        PageView context = (entry).getPageContext();
                        if (matcher.matches(url, context)) {
                            token = context.getClass();
                            closedCtx = context;
                            break;
                        }

                        previousContext = context;
                    }

                    if (token != null) {
                        if (result != null && previousContext != null) {
                            // The result goes to the page directly above the match, which is the
                            // last page being closed on the way back.
                            previousContext.showViewLayer(result, arguments);
                        }
                        ValueStore valueStore = new ValueStore();
                        // The visited count is stored under key 4 in the ValueStore passed to
                        // startPageByClass, so the start request for the matched class carries how
                        // many pages the walk covered.
                        valueStore.setSize(4, index);
                        session.startPageByClass(token, valueStore);
                        closed = true;
                    }

                    // pn keeps the page name of the last url tried, which is the one that closed
                    // when the loop breaks. It is compared with sUrl below.
                    pn = PageRouteUtils.getPathParam(url);
                } else {
                    closed = PageRouteUtils.popToMatchingPage(session, url, result, arguments, new UrlHandler());
                    String[] ss = url.split("\\?");
                    if (ss != null && ss.length > 0) {
                        pn = ss[0];
                    }
                }

                if (closed) {
                    break;
                }
            }

            boolean samePage = false;
            String sPn = null;
            // samePage is true only when both names are non-empty and equal. In that case, opening
            // sUrl again would duplicate the page just reached.
            if (!TextUtils.isEmpty(sUrl)) {
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(sUrl)) {
                    sPn = PageRouteUtils.getPathParam(sUrl);
                } else {
                    String[] ss = sUrl.split("\\?");
                    if (ss != null && ss.length > 0) {
                        sPn = ss[0];
                    }
                }
                if (!TextUtils.isEmpty(sPn) && !TextUtils.isEmpty(pn) && pn.equals(sPn)) {
                    samePage = true;
                }
            }

//            如果已关闭到某个页面，且目标start页面与其不同，则打开目标start页面
            if (closed && !samePage && !TextUtils.isEmpty(sUrl)) {
                // An installable sUrl is opened from the context that was returned to. closedCtx
                // is set only by the installable branch, so a stop reached through UrlHandler
                // falls back to the intent route.
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(sUrl) && closedCtx != null) {
                    openAjxPage(closedCtx, sUrl);
                    return true;
                } else {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(sUrl));
                    ((AppInstallHandler) ServiceLookup.getDefaultImpl(AppInstallHandler.class)).startInstallActivity(intent);
                }
            }

            return closed;
        }
        return false;
    }

    @Override
    public void backBeforeAndStart(String[] url, String params, String sUrl) {
        if (null == url || url.length == 0) {
            return;
        }
        PageEntry page = pageManager.getPageStack().getTopPage();

        PageView session = null;
        if (page instanceof PageContextHolder) {
            session = ((PageContextHolder) page).getPageContext();
        }
        if (session == null) {
            return;
        }

        ValueStore arguments = new ValueStore();
        arguments.put("returnData", params);

        backBeforeAndOpen(Arrays.asList(url), session, PageCallbacks.DialogResult.OK, arguments, sUrl);
    }

    // Mirrors backToAndOpen, except that the target is the page beneath the first match. In this
    // version, once sUrl is opened by either route, the method returns true.
    public boolean backBeforeAndOpen(List<String> urlList, PageView session, PageCallbacks.DialogResult result, ValueStore arguments, String sUrl) {
        if (session != null && urlList != null && !urlList.isEmpty()) {
            boolean closed = false;
            PageMatcher matcher;
            PageView closedCtx = null;
            String pn = null;
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = resolveUrl(url);

                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(url)) {
                    matcher = new PageMatcher();
                    List<PageEntry> pageStack = ComponentRegistry.getActivityStack();
                    if (pageStack == null) return false;
                    Class<?> token = null;
                    PageView previousContext = null;
                    int index = 0;
                    // With the stack [A,B,C] (C on top) and url matching B, the walk gives C at
                    // index 1, then B matches. index then becomes 3, previousContext is B and the
                    // target is A.
                    for (int i = pageStack.size() - 1; i >= 0; i--) {
                        StackEntry entry = (StackEntry) pageStack.get(i);
                        index++;

                        PageView context = (entry).getPageContext();
                        if (!matcher.matches(url, context)) {
                            continue;
                        }

                        // 匹配到栈底页面时没有更早的页面可返回
                        if (i <= 0) {
                            continue;
                        }
                        previousContext = context;
                        index++;
                        entry = (StackEntry) pageStack.get(--i);
                        PageView pp = (entry).getPageContext();
                        token = pp.getClass();
                        closedCtx = pp;
                        break;
                    }

                    if (token != null) {
                        if (previousContext != null && result != null) {
                            previousContext.showViewLayer(result, arguments);
                        }
                        ValueStore valueStore = new ValueStore();
                        valueStore.setSize(4, index);
                        session.startPageByClass(token, valueStore);
                        closed = true;
                    }
                    pn = PageRouteUtils.getPathParam(url);
                } else {
                    // For non-installable URLs, the stack handling is left to popToPreviousMatch.
                    closed = PageRouteUtils.popToPreviousMatch(session, url, result, arguments, new UrlHandler());
                    String[] ss = url.split("\\?");
                    if (ss != null && ss.length > 0) {
                        pn = ss[0];
                    }
                }

                if (closed) {
                    break;
                }
            }

            boolean samePage = false;
            String sPn = null;
            if (!TextUtils.isEmpty(sUrl)) {
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(sUrl)) {
                    sPn = PageRouteUtils.getPathParam(sUrl);
                } else {
                    String[] ss = sUrl.split("\\?");
                    if (ss != null && ss.length > 0) {
                        sPn = ss[0];
                    }
                }
                if (!TextUtils.isEmpty(sPn) && !TextUtils.isEmpty(pn) && pn.equals(sPn)) {
                    samePage = true;
                }
            }

//            如果已关闭到某个页面，且目标start页面与其不同，则打开目标start页面
            if (closed && !samePage && !TextUtils.isEmpty(sUrl)) {
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(sUrl) && closedCtx != null) {
                    openAjxPage(closedCtx, sUrl);
                } else {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(sUrl));
                    ((AppInstallHandler) ServiceLookup.getDefaultImpl(AppInstallHandler.class)).startInstallActivity(intent);
                }
                return true;
            }

            return closed;
        }
        return false;
    }

    @Override
    public void backBefore(String[] url, String data) {
        if (null == url || url.length == 0) {
            return;
        }

        PageEntry page = pageManager.getPageStack().getTopPage();

        PageView session = null;
        if (page instanceof PageContextHolder) {
            session = ((PageContextHolder) page).getPageContext();
        }
        if (session == null) {
            return;
        }

        ValueStore arguments = new ValueStore();
        arguments.put("returnData", data);

        backBeforePages(Arrays.asList(url), session, PageCallbacks.DialogResult.OK, arguments);
    }

    // Works like backToPages, but each candidate uses popToPreviousMatch. It stops at the first
    // url that closes.
    public final boolean backBeforePages(List<String> urlList, PageView session, PageCallbacks.DialogResult result, ValueStore arguments) {
        boolean closed = false;
        if (session != null && urlList != null && !urlList.isEmpty()) {
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = resolveUrl(url);
                if (((AppInstallHandler)ServiceLookup.getDefaultImpl(AppInstallHandler.class)).isInstallable(url)) {
                    closed = PageRouteUtils.popToPreviousMatch(session, url, result, arguments, new PageMatcher());
                } else {
                    closed = PageRouteUtils.popToPreviousMatch(session, url, result, arguments, new UrlHandler());
                }
                if (closed) {
                    break;
                }
            }
        }

        return closed;
    }

    // Emits a "pageOpen" trace only for the two fixed page names and ignores every other name.
    // params is copied into a HashMap so that it can be stored as a Serializable in the bundle.
    public final void logPageOpenTrace(String url, Map<String, Object> params) {
        if ("com.renvibex.ajx3".equals(url) ||
                "com.renvibex.ajx3.dialog".equals(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("group", "app_life");
            bundle.putString("evct", "pageLife");
            bundle.putString("evac", "pageOpen");
            bundle.putString("level", "i");
            bundle.putBoolean("isOnline", true);
            HashMap<String, Object> data = new HashMap<>(params);
            bundle.putSerializable("data", data);
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onPageOpened(this, "trace_log", bundle);
        }
    }

    // Reads the decoded "path" and "data" query parameters of path as the page url and the JS
    // data. An absent parameter comes through as null. It then starts the fixed page from the
    // given context and traces the open.
    public final void openAjxPage(PageView context, String path) {
        Uri uri = Uri.parse(path);

        String url = uri.getQueryParameter("path");
        String data = uri.getQueryParameter("data");

        ValueStore savedInstanceState = new ValueStore();
        savedInstanceState.putString("url", url);
        savedInstanceState.put("jsData", data);
        // The final -1 is passed on as the request code (no result wanted).
        context.startPageForResultByName("com.renvibex.ajx3", savedInstanceState, -1);

        Map<String, Object> map = new HashMap<>(2);
        map.put("url", url);
        logPageOpenTrace("com.renvibex.ajx3", map);
    }

    // Returns false when the map has no "activity" entry, the class cannot be resolved, or the
    // class is not an Activity. Only the data URI is copied from realIntent. Any Throwable from
    // startActivity is swallowed and reported as false.
    public final boolean startActivityFromMap(AppContext context, Activity current, Intent realIntent, Map<String, Object> map) {
        String className = (String) map.get("activity");
        if (className == null) {
            return false;
        }
        Class <?> clsActivity = context.getActionProvider().findClass(className);
        if (clsActivity == null) {
            return false;
        }

        if (!Activity.class.isAssignableFrom(clsActivity)) {
            return false;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(current, clsActivity);
            if (realIntent != null) {
                intent.setData(realIntent.getData());
            }
            if (TextUtils.equals(className, "com.renvibex.main")) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            current.startActivity(intent);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Does nothing for hosts that are not FragmentActivity. All non-null fragments are removed in
    // one transaction. commitAllowingStateLoss lets the commit go through even after the
    // activity's state has been saved.
    public final void clearFragments(AudioHost context) {
        if (!(context.getActivity() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context.getActivity();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final String resolveUrl(String url) {
        if (url.startsWith("path://")) {
            url = AjxUrlUtils.getUrlPrefix() + "path=" + url;
        }
        return url;
    }

    // Registered in onAppCreate. It forwards page create and destroy events, each carrying the
    // page class and id, to ActivityLifecycleListener under "onPageLifeCreated" and
    // "onPageLifeDestroyed".
    public final GlobalCallbacks.GlobalListener pageLifeListener = new NoOpRouteCallback() {
        @Override
        public void onActivityDestroyed(@NonNull Class<?> aClass, @NonNull String s) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("class", aClass);
            bundle.putString("pageId", s);
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onPageOpened(PagesServiceImpl.this, "onPageLifeDestroyed", bundle);
        }

        @Override
        public void onActivityCreated(@NonNull Class<?> aClass, @NonNull String s) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("class", aClass);
            bundle.putString("pageId", s);
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onPageOpened(PagesServiceImpl.this, "onPageLifeCreated", bundle);
        }
    };
}
