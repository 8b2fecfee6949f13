/*
 * Exposes the home page's cached list of tab pages.
 */
package com.autonavi.bundle.pageframework.vmap;

import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;

import java.util.List;

public interface IHomePage {
    List<AbstractBasePage> getTabPageCache();
}
