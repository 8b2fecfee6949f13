/*
 * Routing helpers built on the activity stack from ComponentRegistry. The two pop methods scan
 * that stack from the top down with a RouteMatcher and count how many pages they pass. They then
 * ask thisPage to start the target page class, with that count in a ValueStore. getPathParam pulls
 * a decoded path value from installable URLs, and isSamePage compares a page's stored pageId and
 * url arguments.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import java.net.URLDecoder;
import java.util.List;

public class PageRouteUtils {

    //根据pageUrl拿到对应 page class类型
    public static Class<?> getPageClassByUrl(String pageUrl) {
        HostCallbacks.ClassResolver resolver = HostCallbacks.classResolver;
        // Returns null while no resolver is registered in HostCallbacks.
        if (resolver == null) return null;
        return resolver.resolveClass(pageUrl);
    }

    public static boolean popToMatchingPage(PageView thisPage, String paramName, PageCallbacks.DialogResult result
            , ValueStore data, RouteMatcher checker) {
        if (TextUtils.isEmpty(paramName) || thisPage == null) {
            return false;
        }
        List<PageEntry> pages = ComponentRegistry.getActivityStack();
        if (pages == null) {
            return false;
        }

        StringBuilder pageStack = new StringBuilder();
        int popCount = 0;
        int pageSize = pages.size();
        PageView pre = null;
        Class cls = null;
        PageView pf;
        // Walks from the top (last index) down; popCount includes the matching page, and pre ends
        // as the page just above it. With [A,B,C] and B matching, C sets pre and popCount 1, then
        // B gives popCount 2 and cls B.
        for (int i = pageSize - 1; i >= 0; i--) {
            pf = ((PageRecord) pages.get(i)).getPageContext();
            popCount++;
            pageStack.append(pf).append("  ");
            // A null checker matches nothing, so the method returns false.
            if (checker == null || !checker.accepts(paramName, pf)) {
                pre = pf;
                continue;
            }
            cls = pf.getClass();
            // Delivery also requires an AbstractBasePage; in this case pre is still null, so
            // showViewLayer below is skipped and popCount is 1.
            if (i == pageSize - 1 && pf instanceof AbstractBasePage) {
                //栈顶页面本身匹配时，直接把结果交给它
                ((AbstractBasePage) pf).deliverPageResult(PageResultUtils.getResultType(result), result, data);
            }
            break;
        }

        if (cls != null) {
            if (result != null && pre != null) {
                pre.showViewLayer(result, data);
            }
            ValueStore bundle = new ValueStore();
            bundle.setSize(4, popCount);
            thisPage.startPageByClass(cls, bundle);
            return true;
        }
        return false;
    }

    /**
     * 找到匹配的页面后，回退到它的上一个页面
     *
     * @param paramName          传给匹配规则的页面标识
     * @param checker            页面匹配规则
     */
    public static boolean popToPreviousMatch(PageView thisPage, String paramName, PageCallbacks.DialogResult result
            , ValueStore data, RouteMatcher checker) {
        if (TextUtils.isEmpty(paramName) || thisPage == null) {
            return false;
        }
        List<PageEntry> pages = ComponentRegistry.getActivityStack();
        if (pages == null) {
            return false;
        }

        int popCount = 0;
        int pageSize = pages.size();
        PageView pre = null;
        PageView pf;
        Class cls = null;
        // Unlike popToMatchingPage, pre is set before the match test, so it ends as the matching
        // page itself, and popCount also counts the page below. With [A,B,C] and B matching,
        // popCount is 3, cls is A, and B gets showViewLayer.
        for (int i = pageSize - 1; i >= 0; i--) {
            pf = ((PageRecord) pages.get(i)).getPageContext();
            popCount++;
            pre = pf;
            if (checker == null || !checker.accepts(paramName, pf)) {
                continue;
            }
            // A match at index 0 has no page beneath it, so cls stays null and the method returns
            // false.
            if (i > 0) {
                popCount++;
                cls = ((PageRecord) pages.get(i - 1)).getPageContext().getClass();
                break;
            }
        }
        if (cls != null) {
            if (pre != null && result != null) {
                pre.showViewLayer(result, data);
            }
            ValueStore bundle = new ValueStore();
            bundle.setSize(4, popCount);
            thisPage.startPageByClass(cls, bundle);
            return true;
        }
        return false;
    }

    /**
     * 从可安装的url中取出path参数，其它url返回null
     */
    public static String getPathParam(String intentUrl) {
        if (intentUrl == null) {
            return null;
        }
        String path = null;
        AppInstallHandler installHandler = ServiceLookup.getDefaultImpl(AppInstallHandler.class);
        if (installHandler.isInstallable(intentUrl)) {
            // Assumes intentUrl begins with the scheme prefix and removes that many characters; a
            // URL shorter than the prefix makes substring throw.
            String params = intentUrl
                    .substring(AjxUrlUtils.getSchemePrefix().length());
            if (TextUtils.isEmpty(params)) {
                return null;
            }
            String[] array = params.split("&");
            if (array == null || array.length <= 0) {
                return null;
            }

            // The first item starting with "path=" wins; for params "a=1&path=%2Fx", path is
            // "%2Fx", which is decoded below to "/x".
            for (String item : array) {
                if (item.startsWith("path=")) {
                    path = item.substring("path=".length());
                    break;
                }
            }
        }

        // An empty value such as "path=" comes back as an empty string, not null; the one-argument
        // decode uses the platform default charset.
        return !TextUtils.isEmpty(path) ? URLDecoder.decode(path) : path;
    }

    /**
     * 页面是否相同
     */
    public static final boolean isSamePage(@NonNull PageView page, String url, String pageId) {
        ValueStore bundle = page.getArguments();
        if (bundle != null) {
            String pageIdArg = bundle.getString("pageId");
            String url1 = bundle.getString("url");
            // When both url and pageId are given, both must match; when only one is given, that
            // one alone decides; when neither is given, or there are no arguments, the result is
            // false.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageId)) {
                if (pageId.equals(pageIdArg) && url.equals(url1)) {
                    return true;
                }
            } else {
                if (!TextUtils.isEmpty(pageId)) {
                    return pageId.equals(pageIdArg) ? true : false;
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        return url.equals(url1) ? true : false;
                    }
                    return false;
                }
            }
        }
        return false;
    }

}
