package com.autonavi.amap.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.support.PageBackImpl;
import com.amap.api.services.support.ConfirmDlgLifeCircleDelegate;
import com.autonavi.minimap.intent.IConfirmDlgLifeCircleDelagate;

import org.junit.Test;

import unnamed.IPageBack;

public class AMapServiceManagerTest {

    @Test
    public void servicesComeFromTheModuleTablesOncePerInterface() {
        IPageBack pageBack = AMapServiceManager.getService(IPageBack.class);
        assertTrue(pageBack instanceof PageBackImpl);
        assertSame(pageBack, AMapServiceManager.getService(IPageBack.class));

        IConfirmDlgLifeCircleDelagate delegate = AMapServiceManager.getService(IConfirmDlgLifeCircleDelagate.class);
        assertNotNull(delegate);
        assertTrue(delegate instanceof ConfirmDlgLifeCircleDelegate);
    }

    @Test
    public void anInterfaceNoModuleProvidesGivesNull() {
        assertNull(AMapServiceManager.getService(Runnable.class));
        assertNull(AMapServiceManager.getService(null));
    }
}
