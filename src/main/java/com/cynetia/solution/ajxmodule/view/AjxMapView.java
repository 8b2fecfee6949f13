/*
 * An Ajx DOM view that hosts a CynetiaMapView inside a FrameLayout. Construction creates and
 * initializes the map, records its engine id, and fires an "onReady" JS event carrying that id on
 * this view's DOM node once the map signals ready. bind also writes the id into the node's
 * "engineId" attribute. Attribute, size and style calls are delegated to AjxMapViewProperty. On
 * detach, the map that CynetiaMapManager holds under the id is released, while the page lifecycle
 * callbacks only log.
 */
package com.cynetia.solution.ajxmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amap.api.services.support.BusinessLog;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.map.CynetiaMapView;

@SuppressWarnings("unused")
public class AjxMapView extends FrameLayout implements ViewExtension, IPageLifeCircleView {
    private static final String TAG = "AjxMapView";

    private final AjxMapViewProperty mProperty;
    private final IAjxContext mIAjxContext;

    /**
     * This stays at its default 0 when initView returns early without creating a map.
     */
    private int mEngineId;

    public AjxMapView(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        this.mIAjxContext = context;
        this.mProperty = new AjxMapViewProperty(this, this.mIAjxContext);
        this.initView();
    }

    private void initView() {
        Context context = mIAjxContext.getNativeContext();
        // With no native context, no map is created and the view stays empty.
        if (context == null) {
            return;
        }
        CynetiaMapView sMapView = new CynetiaMapView(context);
        addView(sMapView);
        // invokeOnMapReady is passed as the ready callback and receives the engine id from the
        // map.
        sMapView.initSMap(AdapterEnv.getActivity(), this::invokeOnMapReady);
        setBackgroundColor(Color.WHITE);
        // The engine id is read right after initSMap; later lookups in CynetiaMapManager use it.
        mEngineId = sMapView.getEngineId();
        BusinessLog.info(TAG, "AjxMapView", "initView:" + mEngineId);
    }

    private void invokeOnMapReady(int engineId) {
        EventInfo.Builder builder = new EventInfo.Builder();
        // The node id is looked up in the DOM tree when the map becomes ready, so the event
        // targets whatever node this view is mapped to at that moment.
        builder.setNodeId(mIAjxContext.getDomTree().getNodeId(this)).setEventName("onReady").addContent("engineId", engineId);
        mIAjxContext.invokeJsEvent(builder.build());
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        this.mProperty.bind(ajxDomNode);
        BusinessLog.info(TAG, "AjxMapView", "bind:nodeId:" + this.mProperty.getNodeId());
        // The engine id is stored as a string attribute, so JS can read it from the node as well
        // as from the onReady event.
        this.mIAjxContext.setAttribute(mProperty.getNodeId(), "engineId", String.valueOf(mEngineId));
    }

    @Override
    public void bindStrictly(long domNodeId) {
        this.mProperty.bindStrictly(domNodeId);
    }

    @Override
    public Object getAttribute(String name) {
        return this.mProperty.getAttribute(name);
    }

    @Override
    public BaseProperty getProperty() {
        return this.mProperty;
    }

    @Override
    public float getSize(String name) {
        return this.mProperty.getSize(name);
    }

    @Override
    public Object getStyle(int type) {
        return this.mProperty.getStyle(type);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusinessLog.info(TAG, "onDetachedFromWindow", "engineID:" + mEngineId);
        // The map is looked up by engine id. If the manager returns none for that id, detaching
        // releases nothing.
        CynetiaMapView cynetiaMapView = CynetiaMapManager.getInstance().getMapView(mEngineId);
        if (cynetiaMapView != null) {
            cynetiaMapView.releaseMap();
        }
    }

    @Override
    public void onNewIntent() {
        BusinessLog.info(TAG, "onNewIntent", "engineID:" + mEngineId);
    }

    @Override
    public void onPageDestroy() {
        BusinessLog.info(TAG, "onPageDestroy", "engineID:" + mEngineId);
    }

    @Override
    public void onPageResume(boolean initialResume) {
        BusinessLog.info(TAG, "onPageResume", "engineID:" + mEngineId + "|" + initialResume);
    }

    @Override
    public void onPageStop(boolean isPause) {
        BusinessLog.info(TAG, "onPageStop", "engineID:" + mEngineId + "|" + isPause);
    }

    @Override
    public void setAttribute(String name, Object value, boolean isAnimation, boolean updateLayout, boolean resetLayout, boolean animationIdle) {
        this.mProperty.updateAttribute(name, value, isAnimation, updateLayout, resetLayout, animationIdle);
    }

    @Override
    public void setSize(String name, float value, boolean isAnimation, boolean updateLayout, boolean resetLayout, boolean animationIdle) {
        this.mProperty.updateSize(name, value, isAnimation, updateLayout, resetLayout, animationIdle);
    }

    @Override
    public void setStyle(int type, int index, Object value, boolean isAnimation, boolean updateLayout, boolean resetLayout, boolean animationIdle) {
        this.mProperty.updateStyle(type, index, value, isAnimation, updateLayout, resetLayout, animationIdle);
    }

    @Override
    public void updateDiffProperty() {
        this.mProperty.updateDiffProperty();
    }
}
