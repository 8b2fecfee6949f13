package unnamed;

import android.text.TextUtils;

/**
 * Matches a page to a bundle URL by its "path" parameter: the page started with a URL whose path
 * equals the given URL's path.
 */
public class PageMatcher implements RouteMatcher {

    @Override
    public boolean accepts(String url, PageView page) {
        return matches(url, page);
    }

    public boolean matches(String url, PageView page) {
        if (page == null || TextUtils.isEmpty(url)) {
            return false;
        }
        ValueStore arguments = page.getArguments();
        String pageUrl = arguments != null ? arguments.getString("url") : null;
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String path = PageRouteUtils.getPathParam(url);
        return !TextUtils.isEmpty(path) && path.equals(PageRouteUtils.getPathParam(pageUrl));
    }
}
