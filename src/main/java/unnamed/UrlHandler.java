package unnamed;

import android.text.TextUtils;

/**
 * Matches a page to a plain URL: the page started with the same URL, its query left aside
 * ("a/b?x=1" matches "a/b?y=2").
 */
public class UrlHandler implements RouteMatcher {

    @Override
    public boolean accepts(String url, PageView page) {
        if (page == null || TextUtils.isEmpty(url)) {
            return false;
        }
        ValueStore arguments = page.getArguments();
        String pageUrl = arguments != null ? arguments.getString("url") : null;
        return !TextUtils.isEmpty(pageUrl) && withoutQuery(url).equals(withoutQuery(pageUrl));
    }

    private static String withoutQuery(String url) {
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
