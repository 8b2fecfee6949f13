/*
 * Exposes three one-key-login calls to scripts under the module name onekeylogin, each forwarding
 * to whichever UmLoginBridge implementation ServiceLookup returns as default. Each method passes
 * the bridge's result string straight into the script callback without reshaping it, so the JSON
 * format that scripts see is decided entirely by the bridge.
 */
package com.valdevia.onekeykogin;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.ServiceLookup;
import unnamed.UmLoginBridge;

@AjxModule("onekeylogin")
public class ModuleOneKeyLogin extends AbstractModule {

    public ModuleOneKeyLogin(IAjxContext abstractAjxContext) {
        super(abstractAjxContext);
    }


    @AjxMethod("getUMLoginMask")
    public void getUMLoginMask(JsFunctionCallback callback) {
        // A missing script callback ends the call before the bridge is looked up, so the bridge is
        // never reached.
        if (callback == null) {
            return;
        }
        ServiceLookup.getDefaultImpl(UmLoginBridge.class).getUMLoginMask(result -> callback.callback(result));
    }

    @AjxMethod("getUMLoginToken")
    public void getUMLoginToken(JsFunctionCallback callback) {
        if (callback == null) {
            return;
        }

        ServiceLookup.getDefaultImpl(UmLoginBridge.class).getUMLoginToken(result -> callback.callback(result));
    }

    @AjxMethod("isSupportUMLogin")
    public void isSupportUMLogin(JsFunctionCallback callback) {
        if (callback == null) {
            return;
        }
        ServiceLookup.getDefaultImpl(UmLoginBridge.class).isSupportUMLogin(result -> callback.callback(result));
    }

}
