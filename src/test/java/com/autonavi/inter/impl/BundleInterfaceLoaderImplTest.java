package com.autonavi.inter.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.bundle.invitecode.IInviteCodeService;
import com.amap.bundle.invitecode.InviteCodeService;
import com.amap.bundle.mapevent.impl.MapEventServiceImpl;
import com.amap.bundle.maptool.MapToolService;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.bundle.routeplan.api.IRoutePlanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LocationService2;

/**
 * Bundle services that nobody registered are made by the modules' bundle interface loader, the
 * interfaces of the unnamed package included, and kept; an interface no module provides gives null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BundleInterfaceLoaderImplTest {
    @Test
    public void bundleServicesComeFromTheLoaderOnce() {
        LocationService2 location = BundleServiceManager.getInstance().getBundleService(LocationService2.class);
        assertTrue(location instanceof MapToolService);
        assertSame(location, BundleServiceManager.getInstance().getBundleService(LocationService2.class));

        assertTrue(BundleServiceManager.getInstance().getBundleService(IMapEventService.class) instanceof MapEventServiceImpl);
        assertNull(BundleServiceManager.getInstance().getBundleService(IRoutePlanService.class));
    }

    @Test
    public void theMaptoolInviteCodeServiceIsHandedOut() {
        assertTrue(new BundleInterfaceLoaderImpl().getBundle(IInviteCodeService.class) instanceof InviteCodeService);
    }
}
