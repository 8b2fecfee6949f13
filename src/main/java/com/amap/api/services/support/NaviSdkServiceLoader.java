package com.amap.api.services.support;

import com.amap.api.services.a.CynetiaLocationServiceImpl;
import com.cynetia.solution.service.interfaces.ICynetiaNet;
import com.cynetia.solution.service.interfaces.IHorusService;
import com.cynetia.solution.service.interfaces.ILocationService;
import com.cynetia.solution.service.interfaces.ISdkInfoService;
import com.cynetia.solution.service.interfaces.ISearchService;
import com.cynetia.solution.service.interfaces.ISocketService;
import com.cynetia.solution.service.interfaces.ITTSService;
import com.cynetia.solution.service.interfaces.IServiceLoader;

import java.util.HashMap;

/**
 * The implementation class of each service of the navigation SDK.
 */
public final class NaviSdkServiceLoader implements IServiceLoader {
    public final HashMap<Class<?>, Class<?>> impls = new HashMap<>();

    public NaviSdkServiceLoader() {
        impls.put(ICynetiaNet.class, CynetiaNetImpl.class);
        impls.put(IHorusService.class, CynetiaHorusServiceImpl.class);
        impls.put(ILocationService.class, CynetiaLocationServiceImpl.class);
        impls.put(ISdkInfoService.class, SdkInfoServiceImpl.class);
        impls.put(ISearchService.class, SearchServiceImpl.class);
        impls.put(ISocketService.class, CynetiaSocketService.class);
        impls.put(ITTSService.class, TTSServiceImpl.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Class<? extends T> getService(Class<T> clazz) {
        return (Class<? extends T>) impls.get(clazz);
    }
}
