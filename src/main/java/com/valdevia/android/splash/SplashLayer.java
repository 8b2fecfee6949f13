/*
 * A splash view layer that inflates its layout as soon as it is constructed and takes an optional
 * id from the init params. It reports priority 1000000, is non-interactive and transparent, and
 * uses its id as its toString text when one is set.
 */
package com.valdevia.android.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.valdevia.pages.layer.AbsViewLayer;

import java.util.Map;

import unnamed.PageHost;

/**
 * 开屏图层，优先级 1000000
 */
public class SplashLayer extends AbsViewLayer {
    public View splashView;
    public String layerId;


    public SplashLayer(PageHost pageHost) {
        super(pageHost);
        inflateView();
    }

    @Override
    public View getView() {
        return splashView;
    }

    /**
     * When params is null the layer registers itself and layerId stays unset. Otherwise the "id"
     * entry is cast directly, so it must be a String or absent (giving null).
     */
    public final void parseParams(Map<String, Object> params) {
        if (params == null) {
            registerLayer();
            return;
        }

        layerId = (String) params.get("id");
    }

    @Override
    public void onLayerInit(Context context, Map<String,Object> params) {
        super.onLayerInit(context, params);
        parseParams(params);
    }

    public final void inflateView() {
        // The layout is inflated with no parent, so the root's layout_ attributes in main_splash
        // are not applied here.
        splashView = LayoutInflater.from(context).inflate(R.layout.main_splash, null);
    }

    @NonNull
    @Override
    public String toString() {
        // A null or empty id falls back to the superclass text.
        if (TextUtils.isEmpty(layerId)){
            return super.toString();
        }else{
            return layerId;
        }
    }

    @Override
    public int getPriority() {
        return 1000000;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
