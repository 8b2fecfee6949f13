package com.autonavi.inter;

/**
 * Resolves a page's action string, e.g. "amap.page.action.alert_dialog_page", to its page class.
 */
public interface IPageManifest {

    /**
     * The page class registered for the action, or null when none is.
     */
    Class getPage(String action);
}
