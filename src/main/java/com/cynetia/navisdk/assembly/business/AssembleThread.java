/*
 * Loads the native message thread factory with the app monitor and cloud config handles, then
 * passes its factory and UI-thread instances to InterfaceAppImpl; AssembleModuleService runs this
 * before it builds its core ability.
 */
package com.cynetia.navisdk.assembly.business;

import com.amap.bundle.cloudconfig.CloudConfigServiceWrapper;
import com.amap.jni.app.InterfaceAppImpl;
import com.amap.jni.app.threads.MessageThreadFactory;

public class AssembleThread {
    public static void init() {
        MessageThreadFactory.onSoLoaded(InterfaceAppImpl.getInstance().getAppMonitorService(),
                CloudConfigServiceWrapper.getInstance().getNativeInstance());
        long messageThreadFactory = MessageThreadFactory.getInstance().getNativeInstance();
        long uiThreadInstance = MessageThreadFactory.getInstance().getNativeUIThreadInstance();
        InterfaceAppImpl.getInstance().initMessageThreadFactory(messageThreadFactory);
        InterfaceAppImpl.getInstance().initUiThreadInstance(uiThreadInstance);
    }
}
