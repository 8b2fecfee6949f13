/*
 * Forwards the alinui script module's requests to the ResponseChannel service, each identified by
 * a caller-chosen request id. start sends the request data and relays results to the script
 * callback. cancel synchronously calls write with the id and a delay flag and returns its int
 * result. release frees the channel.
 */
package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.ResponseChannel;
import unnamed.ServiceLookup;

@AjxModule("alinui")
public class NativesModuleWakeupAndAsr extends AbstractModule {
    public static final String MODULE_NAME = "alinui";

    public NativesModuleWakeupAndAsr(IAjxContext iAjxContext) {
        super(iAjxContext);
    }

    @AjxMethod(value = "cancel", invokeMode = "sync")
    public int cancel(int requestId, boolean isDelay) {
        return ServiceLookup.getDefaultImpl(ResponseChannel.class).write(requestId, isDelay);
    }

    @AjxMethod("start")
    public void start(int requestId, String requestData, JsFunctionCallback callback) {
        // A null callback is allowed; results for that request are then dropped.
        ServiceLookup.getDefaultImpl(ResponseChannel.class).send(requestId, requestData, result -> {
            if (callback != null) {
                callback.callback(result);
            }
        });
    }

    @AjxMethod("release")
    public void release() {
        ServiceLookup.getDefaultImpl(ResponseChannel.class).release();
    }
}
