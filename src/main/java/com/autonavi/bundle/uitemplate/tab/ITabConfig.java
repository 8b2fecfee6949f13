/*
 * Pairs a tab id with the ITabPage class and PageBundle arguments for that tab.
 */
package com.autonavi.bundle.uitemplate.tab;

import com.autonavi.common.PageBundle;

public interface ITabConfig {

    String getTabID();

    Class<? extends ITabPage> getTabPage();

    PageBundle getPageBundle();
}
