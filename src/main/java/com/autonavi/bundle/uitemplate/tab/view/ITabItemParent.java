package com.autonavi.bundle.uitemplate.tab.view;

import android.view.ViewGroup;

/**
 * The tab that holds a tab item's views: its container view and whether it is selected. A
 * container that implements this interface too hears when the tab's guide shows or hides.
 */
public interface ITabItemParent {
    ViewGroup getContainer();

    boolean isTabSelected();

    void onGuideStateChanged(boolean shown);
}
