/*
 * Shared, publicly writable list of page names whose lifecycle must be enforced; it stays null
 * until assigned.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import java.util.List;

public class PageCloudConfig {
    /**
     * 需要强制执行生命周期的页面
     */
    public static List<String> enforcedLifeCyclePages;
}
