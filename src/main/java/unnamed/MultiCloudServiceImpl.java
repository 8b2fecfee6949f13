/*
 * Router-registered singleton service that answers cloud API configuration requests by passing
 * each call to the shared ApiConfigRegistry instance.
 */
package unnamed;

import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.router.interfaces.annotation.RouterService;

/**
 * 云服务配置逻辑服务端实现
 *
 */
@RouterService(interfaces = {IMultiCloudService.class, AppLifecycleCallback.class}, singleton = true, priority = 900)
public class MultiCloudServiceImpl extends BaseService implements IMultiCloudService

{
    public MultiCloudServiceImpl(final AppContext env) {
        super(env);
    }


    @Override
    public ApiRequestConfig getApiRequestConfigByKey(String key) {
        // Returns the request configuration stored under the key; this class keeps no state of its
        // own.
        return ApiConfigRegistry.getInstance().getRequestConfig(key);
    }

    @Override
    public String getNativeApiMapping() {
        return ApiConfigRegistry.getInstance().getMapping();
    }

    @Override
    public void updateNativeApiRequestConfig(String key) {
        ApiConfigRegistry.getInstance().updateRequestConfig(key);
    }
}
