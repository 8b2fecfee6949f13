package com.autonavi.map.suspend.refactor.compass;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The compass button of a map page: the needle, and a tip beside it that is hidden at first.
 */
public class CompassView extends RelativeLayout implements ICompassView {
    private final CompassWidget mWidget;
    private final LinearLayout mLayerTip;

    public CompassView(Context context) {
        super(context);
        mWidget = new CompassWidget(context);
        addView(mWidget, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLayerTip = new LinearLayout(context);
        mLayerTip.setVisibility(View.GONE);
        addView(mLayerTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ICompassWidget getCompassWidget() {
        return mWidget;
    }

    @Override
    public RelativeLayout getCompassLayout() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCompassWidgetIcon(int icon) {
        mWidget.setCompassRes(icon);
    }

    @Override
    public LinearLayout getCompassLayerTip() {
        return mLayerTip;
    }

    @Override
    public void setCompassLayerTipVisibility(boolean visibility) {
        mLayerTip.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
