package com.autonavi.bundle.uitemplate.tab.view;

import android.view.View;

import com.amap.api.services.support.TabStyleModel;
import com.amap.api.services.support.TabStyle;

/**
 * The view of one tab in the home tab bar, driven by its tab item controller.
 */
public interface ITabItemLayout {

    void init();

    /**
     * The style the tab shows now: the selected style while selected, else the normal one.
     */
    TabStyleModel getShowedTabStyleModel();

    boolean isTabSelected();

    void setTabSelected(boolean selected);

    /**
     * Plays the slider's move to this tab.
     */
    void playTabSliderAnimation();

    /**
     * Shows the given style; false when nothing changed.
     */
    boolean updateView(TabStyle style);

    View getTabItemView();

    boolean isDefaultTheme();

    void setOnItemClickListener(OnTabItemClickListener listener);

    OnTabItemClickListener getOnItemClickListener();

    interface OnTabItemClickListener {
        void onTabClick(View view);

        void onTabDoubleClick(View view);
    }
}
