package com.autonavi.inter.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.amap.api.services.support.ServiceLocator;
import com.autonavi.inter.IPageManifest;
import com.autonavi.map.fragmentcontainer.page.dialog.NodeAlertDialogPage;

import org.junit.Test;

public class PageManifestImplTest {
    @Test
    public void pageActionResolvesThroughTheServiceLocator() {
        IPageManifest manifest = ServiceLocator.getService(IPageManifest.class);
        assertSame(NodeAlertDialogPage.class, manifest.getPage("amap.page.action.alert_dialog_page"));
        assertNull(manifest.getPage("amap.page.action.none"));
    }
}
