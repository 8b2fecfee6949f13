// Stand-in for the pay SDK's config request to its server: the pay service is not
// rebuilt, so the request gets no answer (result stays null, as when the server can't be reached).
package com.amap.api.services.support;

import android.content.Context;

public final class HttpRequestTask {
    public String result;

    public HttpRequestTask(Context context, String appCa) {
    }

    public void execute() {
        result = null;
    }
}
