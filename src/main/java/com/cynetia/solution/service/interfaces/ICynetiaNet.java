/*
 * Singleton HTTP service whose sendHttp reports outcomes through an ICynetiaNetCallback.
 */
package com.cynetia.solution.service.interfaces;

import java.util.Map;

public interface ICynetiaNet extends ISingletonService {
    void sendHttp(boolean isPost, String url, Map<String,String> header, Map<String,String> param, String body, ICynetiaNetCallback callback);
}
