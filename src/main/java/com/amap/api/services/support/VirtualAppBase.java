/*
 * Base class for virtual apps that gives each IVAppLifecycle callback an empty body, so a subclass
 * overrides only the callbacks it needs. The map-load-completed callback is deprecated and final,
 * so subclasses cannot override it.
 */
package com.amap.api.services.support;

import com.autonavi.annotation.VirtualApp;
import com.autonavi.wing.IVAppLifecycle;

import proguard.annotation.KeepImplementations;

@VirtualApp
@KeepImplementations
public abstract class VirtualAppBase implements IVAppLifecycle {
    @Override // com.autonavi.wing.IVAppLifecycle
    public void vAppAsyncExecute() {
    }

    @Override // com.autonavi.wing.IVAppLifecycle
    public void vAppCreate() {
    }

    @Override // com.autonavi.wing.IVAppLifecycle
    public void vAppDestroy() {
    }

    @Override // com.autonavi.wing.IVAppLifecycle
    public void vAppEnterBackground() {
    }

    @Override // com.autonavi.wing.IVAppLifecycle
    public void vAppEnterForeground() {
    }

    @Override // com.autonavi.wing.IVAppLifecycle
    @Deprecated
    public final void vAppMapLoadCompleted() {
    }

    public VirtualAppBase() {
    }
}
