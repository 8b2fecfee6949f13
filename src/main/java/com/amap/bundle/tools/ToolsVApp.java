/*
 * Declares a BaseVirtualApp subclass, annotated with VirtualApp priority 100, whose create,
 * enter-background and enter-foreground hooks are final overrides.
 */
package com.amap.bundle.tools;

import com.amap.api.services.support.BaseVirtualApp;
import com.autonavi.annotation.VirtualApp;

@VirtualApp(priority = 100)
public class ToolsVApp extends BaseVirtualApp {

    @Override
    public final void vAppCreate() {
        throw null;
    }

    @Override
    public final void vAppEnterBackground() {
        throw null;
    }

    @Override
    public final void vAppEnterForeground() {
        throw null;
    }
}
