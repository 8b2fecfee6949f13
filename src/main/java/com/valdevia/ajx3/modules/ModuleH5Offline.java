/*
 * Hands the h5Offline script call to OfflineUpdateManager. Each downH5OfflineResource call builds
 * a new manager, starts an update with the given rule string and passes the script callback
 * straight through for the manager to report on. No manager is kept between calls.
 */
package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.OfflineUpdateManager;

@AjxModule(value = ModuleH5Offline.MODULE_NAME)
public class ModuleH5Offline extends AbstractModule {

    public static final String MODULE_NAME = "h5Offline";

    public ModuleH5Offline(IAjxContext ajxContext) {
        super(ajxContext);
    }

    @AjxMethod("downH5OfflineResource")
    public void downH5OfflineResource(String rule,  JsFunctionCallback callback) {
        OfflineUpdateManager offlineUpdateManager = new OfflineUpdateManager();
        offlineUpdateManager.startUpdate(rule, callback);
    }
}
