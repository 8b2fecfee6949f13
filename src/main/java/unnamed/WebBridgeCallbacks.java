/*
 * Implements the web view controller without a real page. loadUrl stores a callback per uuid,
 * loadData delivers data to that callback once, and the navigation methods do nothing or return
 * false.
 */
package unnamed;

import java.util.HashMap;

public class WebBridgeCallbacks implements WebViewController {
    public final HashMap<String, WebLoadDataCallback> callbacks = new HashMap<>();

    @Override // unnamed.WebViewController
    public void loadData(String uuid, String data) {
        // The entry is removed after delivery, and also when its callback is null, so each
        // callback fires at most once; an unknown uuid is ignored.
        if (this.callbacks.containsKey(uuid)) {
            WebLoadDataCallback callback = this.callbacks.get(uuid);
            if (callback != null) {
                callback.callback(data);
            }
            this.callbacks.remove(uuid);
        }
    }

    @Override // unnamed.WebViewController
    public void stopLoading() {
    }

    @Override // unnamed.WebViewController
    public void setJavascriptEnabled(boolean b) {
    }

    @Override // unnamed.WebViewController
    public boolean canGoBack() {
        return false;
    }

    @Override // unnamed.WebViewController
    public boolean goBack() {
        return false;
    }

    @Override // unnamed.WebViewController
    public void goBackOrForward(int i) {
    }

    @Override // unnamed.WebViewController
    public void loadUrl(String uuid, WebLoadDataCallback callback) {
        // A second loadUrl with the same uuid replaces the earlier callback.
        this.callbacks.put(uuid, callback);
    }
}
