/*
 * Exposes the multi-cloud service's native API mapping to Ajx scripts. A synchronous getter
 * returns the current mapping string, an asynchronous call hands a new mapping string to the
 * service, and a synchronous flag reports recovery support. Each call looks up the default
 * IMultiCloudService implementation again instead of keeping a reference.
 */
package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.android.multicloud.api.IMultiCloudService;

import unnamed.ServiceLookup;

/**
 * 切云请求mapping Ajx Module
 */
@AjxModule("apiRequestConfig")
public class ModuleApiRequestConfig extends AbstractModule {
    public static final String MODULE_NAME = "apiRequestConfig";

    public ModuleApiRequestConfig(IAjxContext context) {
        super(context);
    }

    @AjxMethod(value = "getNativeApiMapping", invokeMode = "sync")
    public String getNativeApiMapping() {
        return ServiceLookup.getDefaultImpl(IMultiCloudService.class).getNativeApiMapping();
    }

    @AjxMethod(value = "updateNativeApiMapping")
    public void updateNativeApiMapping(String data) {
        ServiceLookup.getDefaultImpl(IMultiCloudService.class).updateNativeApiRequestConfig(data);
    }

    @AjxMethod(value = "isSupportRecovery", invokeMode = "sync")
    public boolean isSupportRecovery() {
        // Constant answer; no service is consulted.
        return true;
    }
}
