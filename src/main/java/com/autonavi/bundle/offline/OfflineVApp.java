/*
 * Ties the offline module to the virtual app lifecycle hooks. On async execute it registers the
 * app-init listener and, if an offline manager is available, asks it about 3D GPU support. On
 * create it queues a one-shot idle task that posts the offline setting transfer and sets a flag.
 * On destroy it tears down the offline manager only if that flag is set, then unregisters the
 * listener.
 */
package com.autonavi.bundle.offline;

import android.os.MessageQueue;
import android.os.Process;

import com.amap.api.services.support.OfflinePriorityInitTask;
import com.amap.api.services.support.BaseVirtualApp;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.cloudconfig.api.appinit.IAppInitService;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.offline.map.inter.IOfflineManager;

import unnamed.IdleTasks;

public class OfflineVApp extends BaseVirtualApp {
    /**
     * Held as one final instance so removeListener receives the same object that addListener got.
     */
    public final IAppInitService.IAppInitConfigListener appInitListener;
    /**
     * Set only by the idle handler in vAppCreate; it gates the offline manager teardown in
     * vAppDestroy.
     */
    public boolean settingsTransferred;

    public OfflineVApp() {
        this.settingsTransferred = false;
        this.appInitListener = new OfflineAppInitListener();
    }

    public final void registerAppInitListener() {
        BundleServiceManager.getInstance().getBundleService(IAppInitService.class).addListener(this.appInitListener);
    }

    public final void unregisterAppInitListener() {
        BundleServiceManager.getInstance().getBundleService(IAppInitService.class).removeListener(this.appInitListener);
    }

    @Override
    public final void vAppAsyncExecute() {
        registerAppInitListener();
        IOfflineManager iOfflineManager = AMapServiceManager.getService(IOfflineManager.class);
        // A missing offline manager service simply skips the GPU support request.
        if (iOfflineManager != null) {
            iOfflineManager.requestGpu3dSupport(AMapPageUtil.getPageContext());
        }
    }

    @Override
    public final void vAppCreate() {
        // Defer the offline setting transfer until the main thread is idle
        IdleTasks.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                OfflineVApp.this.getClass();
                // Hands the transfer task to the idle dispatcher instead of running it inside this
                // idle callback on the main thread.
                IdleTasks.manager.dispatcher.post(2, new OfflinePriorityInitTask(), "transferOfflineSetting");
                // Becomes true as soon as the task is posted, not when the transfer finishes.
                OfflineVApp.this.settingsTransferred = true;
                // Returning false removes this idle handler, so the transfer is posted only once.
                return false;
            }
        });
    }

    @Override
    public final void vAppDestroy() {
        if (this.settingsTransferred) {
            IOfflineManager iOfflineManager = AMapServiceManager.getService(IOfflineManager.class);
            if (iOfflineManager != null) {
                // A database error ends the process
                if (iOfflineManager.isDBException()) {
                    iOfflineManager.setIsDBException(false);
                    Process.killProcess(Process.myPid());
                }
                iOfflineManager.destroy();
            }
        }
        // Runs whether or not the transfer was posted, undoing the registration made in
        // vAppAsyncExecute.
        unregisterAppInitListener();
    }
}
