package com.valdevia.ajx3;

import android.content.Context;
import android.content.res.Configuration;

import com.valdevia.ajx3.views.AmapAjxView;

import unnamed.PageLifecycle;

/**
 * An AJX page shown as a layer over the current page (debug layers of the engine). Back goes to
 * the view's back handler.
 */
public class Ajx3ViewLayer implements PageLifecycle {
    public final AmapAjxView view;
    public final String viewId;

    public Ajx3ViewLayer(Context context, String filePath, String viewId, Object data) {
        this.viewId = viewId;
        this.view = new AmapAjxView(context);
        this.view.load(filePath, data, viewId);
    }

    @Override
    public AmapAjxView getView() {
        return view;
    }

    @Override
    public void onPageShow(boolean firstShow) {
        view.pageShow(!firstShow, null);
    }

    @Override
    public void onPageHide(boolean withAnim) {
        view.pageHide(false);
    }

    @Override
    public void onDestroy() {
        view.onDestroy();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        return view.back(this, null);
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }
}
