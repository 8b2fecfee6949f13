/*
 * Wraps another RequestCallback so that a result of 1 starts a new permission request instead of
 * being passed on, but only when retrying is enabled. Any other result, or a 1 with retrying off,
 * goes straight to the wrapped callback if one was given.
 */
package unnamed;

import com.autonavi.common.IPageContext;

public final class ConditionalRequestCallback implements RequestCallback {

    public final boolean retryEnabled;

    public final IPageContext pageContext;

    public final PermissionRequester.PermissionType options;

    public final RequestCallback callback;

    public ConditionalRequestCallback(boolean retryEnabled, IPageContext pageContext, PermissionRequester.PermissionType options, RequestCallback callback) {
        this.retryEnabled = retryEnabled;
        this.pageContext = pageContext;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final void onRequestCallback(int result) {
        if ((result == 1) && this.retryEnabled) {
            // The wrapped callback is handed on to the retry request rather than called here, so
            // it is not told about this result of 1.
            PermissionRequester.retryRequest(this.pageContext, this.options, false, "", this.callback, 5);
        } else if (this.callback != null) {
            this.callback.onRequestCallback(result);
        }
    }
}
