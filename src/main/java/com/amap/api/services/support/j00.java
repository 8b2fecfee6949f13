package com.amap.api.services.support;

import android.content.Context;
import android.view.View;

/**
 * Creates a tab of the tab bar; TabItemFactory builds its view tree.
 */
public final class j00 {
    private j00() {
    }

    public static View a(Context context) {
        return TabItemFactory.createTabItem(context);
    }
}
