/*
 * Web view operations: back and forward navigation, loading data or URLs with a callback,
 * JavaScript switching and stopping loads.
 */
package unnamed;

public interface WebViewController {

    boolean canGoBack();

    boolean goBack();

    void goBackOrForward(int steps);

    void setJavascriptEnabled(boolean nothing);

    void loadData(String data, String mimeType);

    void loadUrl(String url, WebLoadDataCallback jsCallback);

    void stopLoading();
}
