/*
 * Exposes a native API mapping, takes request configuration as a JSON string, and returns
 * ApiRequestConfig by key.
 */
package com.valdevia.android.multicloud.api;

import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;

public interface IMultiCloudService {

    String getNativeApiMapping();

    void updateNativeApiRequestConfig(String jsonString);

    ApiRequestConfig getApiRequestConfigByKey(String key);

}
