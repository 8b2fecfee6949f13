package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * The web views' URL filter: the app's own scheme URLs and other non-web links (tel:, mailto:,
 * another app's scheme) are taken out of the page and handed to the system as a view intent.
 */
public final class ParserServiceImpl implements WebUrlHandler {

    @Override
    public boolean shouldInterceptUrl(String url) {
        return url != null && !SchemeValidator.isWebUrl(url) && url.indexOf(':') > 0
                && !url.startsWith("file:") && !url.startsWith("javascript:")
                && !url.startsWith("about:") && !url.startsWith("data:");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!shouldInterceptUrl(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return true;
    }
}
