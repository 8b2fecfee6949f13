/*
 * Keeps two static tables mapping protocol versions V56 and V57 to handler singletons, filled once
 * at class load, plus per-instance session objects.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ProtocolVersion;

import java.util.HashMap;

public final class ProtocolRegistry {

    public static final HashMap primaryHandlers = new HashMap();
    public static final HashMap secondaryHandlers = new HashMap();
    public final ServiceSession serviceSession = new ServiceSession();
    public final SessionState sessionState = new SessionState();

    static {
        // Both tables use the same two keys, so a lookup for any other version returns null.
        primaryHandlers.put(ProtocolVersion.V56, ProtoRequestMapper.InstanceHolder.INSTANCE);
        primaryHandlers.put(ProtocolVersion.V57, RequestCodec.InstanceHolder.INSTANCE);

        secondaryHandlers.put(ProtocolVersion.V56, JsCheckAction.SingletonHolder.instance);
        secondaryHandlers.put(ProtocolVersion.V57, FormCodec.SingletonHolder.instance);
    }
}
