package com.autonavi.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amap.api.services.support.DtViewThemeProxy;

import unnamed.ProxyProvider;

/**
 * The view an alert is built in: its AlertController inflates the alert layout into it. Themed
 * through its proxy like the other design token views.
 */
public class AlertView extends FrameLayout implements AlertViewInterface, ProxyProvider<DtViewThemeProxy> {
    private final DtViewThemeProxy themeProxy = new DtViewThemeProxy(this);

    public AlertView(Context context) {
        super(context);
    }

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public DtViewThemeProxy proxy() {
        return themeProxy;
    }
}
