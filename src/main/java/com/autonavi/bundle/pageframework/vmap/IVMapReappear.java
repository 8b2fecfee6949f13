/*
 * Implementers receive a page and a string through onReappear.
 */
package com.autonavi.bundle.pageframework.vmap;

import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;

public interface IVMapReappear {
    void onReappear(AbstractBasePage abstractBasePage, String str);
}
