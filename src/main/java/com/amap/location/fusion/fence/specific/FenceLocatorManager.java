/*
 * Runs the locators that one fence asks for and sends their fixes on to a single callback.
 * updateFence stops the previous set, then gets each entry's locator from LocatorRegistry,
 * configures it and starts it. Each started locator reports through a LocatorCallback, which drops
 * fixes outside the fence and passes the rest to the shared LocatorReportFilter. That filter stops
 * lower-priority locators when a fix is reported, and restarts all of them on timeout.
 */
package com.amap.location.fusion.fence.specific;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FenceLocatorManager {
    private AbstractLocationCallback callback;
    private List<AbstractLocator> locators;
    private LocatorReportFilter reportFilter;
    private FenceState fenceState;
    private SpecificFence fence;

    public FenceLocatorManager(FenceState fenceState, AbstractLocationCallback callback, AmapLooper looper) {
        this.fenceState = fenceState;
        locators = new ArrayList<AbstractLocator>();
        reportFilter = new LocatorReportFilter(looper);
        this.callback = callback;
    }

    public void updateFence(SpecificFence newFence) {
        // A null fence is ignored, and the current locators keep running. Otherwise the old set is
        // stopped first, so a code used by both fences is restarted with the new entry's settings.
        if (newFence != null) {
            stop();
            fence = newFence;
            for (SpecificFence.LocatorEntry entry : newFence.entries) {
                AbstractLocator l = LocatorRegistry.getInstance().getLocator(entry.code);
                // Unknown codes give null and are skipped. Registry instances are shared, so this
                // reconfigures the same object that any other manager holds for that code.
                if (l != null) {
                    l.setScene(entry.scene);
                    l.setIod(entry.iod);
                    l.setPriority(entry.priority);
                    l.setCallback(new LocatorCallback(entry.priority, reportFilter));
                    l.start();
                    locators.add(l);
                }
            }

        }
    }

    public void stop() {
        for (AbstractLocator l : locators) {
            l.stop();
        }

        locators.clear();
        fence = null;
    }

    public class LocatorReportFilter extends AbstractPriorityLocationFilter {
        public LocatorReportFilter(AmapLooper looper) {
            super(3000L, looper);
        }

        @Override
        public void onLocationReport(AmapLocation location) {
            //关闭低优先级
            for (AbstractLocator l : locators) {
                // Only strictly lower priorities are stopped. For example, a priority-3 fix stops
                // locators of priority 1 and 2, and leaves other priority-3 locators running.
                if (l.getPriority() < location.getPriority()) {
                    l.stop();
                }
            }

            if (callback != null) {
                callback.onLocationChanged(location);
            }
        }

        @Override
        public void onSubLocationReport(AmapLocation location) {
        }

        @Override
        public void onTimeoutReport() {
            ALLog.i("prilocmgr", "time out, curr-pri:" + getLastReportPriority());
            //打开所有
            for (AbstractLocator l : locators) {
                // Restarts every current locator, including those that were stopped earlier for
                // having a lower priority.
                l.start();
            }
        }
    }

    public class LocatorCallback extends LocationFilterCallback {
        public LocatorCallback(int priority, AbstractPriorityLocationFilter filter) {
            super(priority, filter);
        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            //判断坐标是否在围栏内
            SpecificFence fence1 = fence;
            // The fence is read once into a local, so a concurrent stop() cannot set it to null
            // between the containment test and the poi fill. After stop(), every fix is dropped.
            boolean checkFence = false;
            if (fence1 != null && fence1.isIn(location.getLatitude(), location.getLongitude())) {
                checkFence = true;
            }

            if (checkFence) {
                //poi为空时填充围栏的poi
                if (TextUtils.isEmpty(location.getPoiid())) {
                    location.setPoiid(fence1.poiId);
                }
                super.onLocationChanged(location);
            } else {
                ALLog.i("prilocmgr", "loc out of fence:" + location.getLatitude() + "#" + location.getLongitude());
            }
        }
    }
}
