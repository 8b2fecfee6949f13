/*
 * Forwards each virtual-app lifecycle callback to the location service obtained from
 * AppInterfaces. There is one method per callback except foreground and background, which share
 * vAppEnterForeBack and are told apart by its boolean argument.
 */
package com.amap.bundle.location;

import com.amap.AppInterfaces;
import com.autonavi.annotation.VirtualApp;
import com.autonavi.wing.VirtualAllLifecycleApplication;

@VirtualApp(priority = 100)
public class LocationVApp extends VirtualAllLifecycleApplication {

    @Override
    public final void vAppCreate() {
        AppInterfaces.getLocationService().vAppCreate();
    }

    @Override
    public final void vAppAsyncExecute() {
        AppInterfaces.getLocationService().vAppAsyncExecute();
    }

    @Override
    public final void vAppEnterForeground() {
        // True marks entry to the foreground; the background callback below passes false to the
        // same method.
        AppInterfaces.getLocationService().vAppEnterForeBack(true);
    }

    @Override
    public final void vAppEnterBackground() {
        AppInterfaces.getLocationService().vAppEnterForeBack(false);
    }

    @Override
    public final void vAppPause() {
        AppInterfaces.getLocationService().vAppPause();
    }
}
