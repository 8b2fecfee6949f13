package unnamed;

import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlIntentHandler {
    /**
     * Returns true when the intent's URL is http or https and has been handled; any other scheme
     * returns false, as does an intent without data.
     */
    public boolean handleUrlIntent(Intent intent) {
        if (intent.getData() == null) {
            return false;
        }
        String url = intent.getData().toString();

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }

        // With this extra set, the URL is percent-encoded as a query parameter and handed to the
        // webview route instead of the status listener.
        if (intent.getBooleanExtra("_to_ajx_proxy", false)) {
            try {
                IntentRouter.reportH5Scheme(SchemeValidator.toAppScheme("://webview/amaponline?url=" + URLEncoder.encode(url, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                Logger7.logException(e);
            }
            return true;
        }

        WebPageConfigItem config = new WebPageConfigItem(url);
        SequenceListener listener = ModuleManager.getInstance().getModule(SequenceListener.class);
        if (listener != null) {
            listener.onStatusChanged(ComponentRegistry.getCurrentSession(), config);
        }
        return true;
    }
}
