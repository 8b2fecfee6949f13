/*
 * Exposes the compass widget, its layouts and its root view. It also has setters for the widget
 * icon, the click listener and the visibility of the layer tip.
 */
package com.autonavi.map.suspend.refactor.compass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface ICompassView {

    ICompassWidget getCompassWidget();

    RelativeLayout getCompassLayout();

    View getView();

    void setCompassWidgetIcon(int icon);

    void setOnClickListener(View.OnClickListener onClickListener);

    LinearLayout getCompassLayerTip();

    void setCompassLayerTipVisibility(boolean visibility);
}
