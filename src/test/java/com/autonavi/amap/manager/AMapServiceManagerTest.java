package com.autonavi.amap.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.support.to;
import com.amap.api.services.support.v7;
import com.autonavi.minimap.intent.IConfirmDlgLifeCircleDelagate;

import org.junit.Test;

import unnamed.IPageBack;

public class AMapServiceManagerTest {

    @Test
    public void servicesComeFromTheModuleTablesOncePerInterface() {
        IPageBack pageBack = AMapServiceManager.getService(IPageBack.class);
        assertTrue(pageBack instanceof to);
        assertSame(pageBack, AMapServiceManager.getService(IPageBack.class));

        IConfirmDlgLifeCircleDelagate delegate = AMapServiceManager.getService(IConfirmDlgLifeCircleDelagate.class);
        assertNotNull(delegate);
        assertTrue(delegate instanceof v7);
    }

    @Test
    public void anInterfaceNoModuleProvidesGivesNull() {
        assertNull(AMapServiceManager.getService(Runnable.class));
        assertNull(AMapServiceManager.getService(null));
    }
}
