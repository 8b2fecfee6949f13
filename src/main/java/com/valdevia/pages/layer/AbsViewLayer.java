/*
 * Base for layers that put a plain Android view on a page host. It supplies empty lifecycle
 * callbacks and default flags: priority 0, interactive, not transparent, and a back press left
 * unconsumed.
 */
package com.valdevia.pages.layer;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Map;

import unnamed.PageHost;
import unnamed.PageLifecycle;

/**
 * 用于注入原生态View，不做任何改造
 */
public abstract class AbsViewLayer implements PageLifecycle {

    final public PageHost host;

    public Context context;

    public AbsViewLayer(PageHost host) {
        this.host = host;
        // The context is taken from the host's activity at construction; it is a public, non-final
        // field, so it can be replaced later.
        this.context = host.getActivity();
    }

    public void onLayerInit(Context context, Map<String, Object> model) {
    }


    /**
     * Registration goes through the host's page listener; unregisterLayer is the matching removal.
     */
    public void registerLayer() {
        host.getPageListener().addLayer(this);
    }


    public void unregisterLayer() {
        host.getPageListener().removeLayer(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPageShow(boolean firstShow) {
    }

    @Override
    public void onPageHide(boolean willDestroy) {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
