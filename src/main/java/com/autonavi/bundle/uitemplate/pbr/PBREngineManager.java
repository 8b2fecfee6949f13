/*
 * Owns one native PBR engine and turns its string events into JSON messages for a single callback.
 * Callers construct it, call initEngine with the host view and AJX context, then call
 * registerEventReceiver, which uses the engine that initEngine created. setMessageCallBack may
 * come at any time, because the forwarder reads the field anew for each event.
 */
package com.autonavi.bundle.uitemplate.pbr;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.amap.api.services.support.BundleServiceLocator;
import com.autonavi.jni.pbr.PBREngine;
import com.autonavi.jni.pbr.PBREventReceiver;
import com.autonavi.jni.pbr.PBRInitParam;
import com.autonavi.minimap.ajx3.IAjx3BundleService;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class PBREngineManager {
    public PBREngine engine;
    public final PBREventForwarder eventReceiver;
    public OnPBREngineMessageCallBack messageCallBack;

    public interface OnPBREngineMessageCallBack {
        void onMessage(String eventName, JSONObject content);
    }

    /**
     * Receives raw engine events: blank data is ignored, unparsable data is dropped after printing
     * the parse error, and valid JSON reaches the callback under the name "pbrEvent".
     */
    public final class PBREventForwarder extends PBREventReceiver {
        PBREventForwarder() {
        }

        @Override
        public final void onEvent(String data) {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(data)) {
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    OnPBREngineMessageCallBack callBack = PBREngineManager.this.messageCallBack;
                    if (callBack != null) {
                        callBack.onMessage("pbrEvent", jsonObject);
                    }
                }
            }
        }
    }

    public PBREngineManager() {
        this.engine = null;
        this.messageCallBack = null;
        this.eventReceiver = new PBREventForwarder();
    }

    public final void initEngine(ViewGroup viewGroup, IAjxContext iAjxContext) {
        PBRInitParam pBRInitParam = new PBRInitParam();
        // The engine loads resources through the AJX3 bundle's resource loader handle and is tied
        // to the AJX context by its shadow id.
        pBRInitParam.resLoader = BundleServiceLocator.Holder.INSTANCE.getBundleService(IAjx3BundleService.class).getResourceLoaderHandle();
        pBRInitParam.contextId = iAjxContext.getShadow();
        this.engine = new PBREngine(pBRInitParam, viewGroup);
    }

    public final void registerEventReceiver() {
        this.engine.addEventReceiver(this.eventReceiver);
    }

    public final void setMessageCallBack(OnPBREngineMessageCallBack onPBREngineMessageCallBack) {
        this.messageCallBack = onPBREngineMessageCallBack;
    }
}
