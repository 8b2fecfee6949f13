package com.amap.api.services.support;

import android.content.Context;
import android.view.View;

/**
 * Creates a tab of the tab bar; TabItemFactory builds its view tree.
 */
public final class TabItemViewCreator {
    private TabItemViewCreator() {
    }

    public static View create(Context context) {
        return TabItemFactory.createTabItem(context);
    }
}
