/*
 * Adapts a permission request result to a RequestCallback. Codes -1 and 1 are passed straight
 * through. Any other code either ends the request and reports 0, or retries it.
 */
package unnamed;

import com.autonavi.common.IPageContext;

public final class RequestCallbackAdapter implements PermissionRequester.PermissionCallback {

    public final IPageContext pageContext;
    public final boolean cancelable;
    public final String tag;
    public final RequestCallback callback;

    public RequestCallbackAdapter(IPageContext context, RequestCallback callback) {
        this.pageContext = context;
        // The adapter is always non-cancelable with an empty tag, and both values are carried into
        // any retry.
        this.cancelable = false;
        this.tag = "";
        this.callback = callback;
    }

    @Override
    public final void onRequestCallback(PermissionRequester.PermissionType type, int requestCode, boolean finished) {
        IPageContext mPageContext = pageContext;
        boolean isCancelable = cancelable;
        String tag = this.tag;
        RequestCallback mCallback = this.callback;

        // For example, code 0 with finished true clears the pending and requested marks for the
        // type, then reports 0. With finished false, it retries with the same context and callback
        // and a last argument of 1.
        if (requestCode != -1 && requestCode != 1) {
            if (finished) {
                PermissionRequester.clearPending(type);
                PermissionRequester.clearRequested(type);

                if (mCallback != null) {
                    mCallback.onRequestCallback(0);
                }

            } else {
                PermissionRequester.retryRequest(mPageContext, type, isCancelable, tag, mCallback, 1);
            }
        } else {
            if (mCallback != null) {
                mCallback.onRequestCallback(requestCode);
            }
        }

    }

}
