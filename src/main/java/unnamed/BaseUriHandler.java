/*
 * Network rule that accepts a request only when its URI scheme is "content", keeping the Context
 * given at construction.
 */
package unnamed;

import android.content.Context;

public class BaseUriHandler extends NetworkRule {
    public final Context context;

    @Override // unnamed.NetworkRule
    public boolean check(ImageRequestOptions dataRequest) {
        return "content".equals(dataRequest.uri.getScheme());
    }

    public BaseUriHandler(Context context) {
        this.context = context;
    }
}
