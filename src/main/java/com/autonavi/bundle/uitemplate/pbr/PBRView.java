/*
 * Hosts a native PBR engine inside an AJX view tree. The constructor creates a PBRProperty and a
 * PBREngineManager bound to this layout, and onPageDestroy tears the engine down. Style, size and
 * attribute calls from the AJX side go to the property. A pbr_bind_id attribute registers the view
 * under that id, engine events are re-sent as JavaScript events on this view's DOM node, and
 * pbrCommand passes JSON commands to the engine.
 */
package com.autonavi.bundle.uitemplate.pbr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.amap.api.services.support.CacheManager;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.SnapshotCanvas;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

@KeepClassMembers
@KeepImplementations
@KeepName
public class PBRView extends RelativeLayout implements ViewExtension, IPageLifeCircleView {
    private IAjxContext mIAjxContext = null;
    /**
     * Only a String pbr_bind_id is handled: it stores a weak reference to this view in
     * CacheManager's cache under that id, so a lookup can find the view without keeping it alive.
     */
    private PBRProperty.OnAttributeCallback mOnAttributeCallback = new PBRProperty.OnAttributeCallback() {
        @Override
        public final void onUpdateAttribute(String str, Object obj) {
            if (TextUtils.equals("pbr_bind_id", str) && obj != null && (obj instanceof String)) {
                String str2 = (String) obj;
                CacheManager instance = CacheManager.getInstance();
                PBRView pBRView = PBRView.this;
                instance.cache.put(str2, new WeakReference<>(pBRView));
            }
        }
    };
    /**
     * Each engine message becomes a JS event, named "pbrEvent" by the forwarder, addressed to the
     * node id the DOM tree holds for this view.
     */
    private PBREngineManager.OnPBREngineMessageCallBack mOnPBREngineMessageCallBack = new PBREngineManager.OnPBREngineMessageCallBack() {
        @Override
        public final void onMessage(String str, JSONObject jSONObject) {
            EventInfo.Builder builder = new EventInfo.Builder();
            builder.setNodeId(PBRView.this.mIAjxContext.getDomTree().getNodeId(PBRView.this)).setEventName(str).setContent(jSONObject);
            PBRView.this.mIAjxContext.invokeJsEvent(builder.build());
        }
    };
    private PBREngineManager mPBREngineManager = null;
    private PBRProperty mPBRProperty = null;

    /**
     * No-op; of the page lifecycle hooks, only onPageDestroy affects the engine.
     */
    @Override
    public void onNewIntent() {
    }

    @Override
    public void onPageResume(boolean z) {
    }

    @Override
    public void onPageStop(boolean z) {
    }

    public PBRView(IAjxContext iAjxContext) {
        super(iAjxContext.getNativeContext());
        // A layout skips onDraw by default, and the property's onDraw hook would then never run.
        setWillNotDraw(false);
        this.mIAjxContext = iAjxContext;
        PBRProperty pBRProperty = new PBRProperty(this, iAjxContext);
        this.mPBRProperty = pBRProperty;
        pBRProperty.setAttributeCallback(this.mOnAttributeCallback);
        PBREngineManager pBREngineManager = new PBREngineManager();
        this.mPBREngineManager = pBREngineManager;
        // The engine must exist before the receiver is registered, and the message callback is set
        // beforehand so events from registration on reach JavaScript.
        pBREngineManager.initEngine(this, iAjxContext);
        this.mPBREngineManager.setMessageCallBack(this.mOnPBREngineMessageCallBack);
        this.mPBREngineManager.registerEventReceiver();
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        this.mPBRProperty.bind(ajxDomNode);
    }

    @Override
    public void bindStrictly(long j) {
        this.mPBRProperty.bindStrictly(j);
    }

    @Override
    public void draw(Canvas canvas) {
        // The property's before and after hooks bracket both the children and any snapshot bitmap.
        this.mPBRProperty.beforeDraw(canvas);
        super.draw(canvas);
        // The engine bitmap is painted only into snapshot canvases; on-screen the engine renders
        // itself. An engine with no render view yet has no bitmap, and nothing is added.
        if (canvas instanceof SnapshotCanvas) {
            Bitmap engineBitmap = this.mPBREngineManager.engine.getBitmap();
            if (engineBitmap != null) {
                canvas.drawBitmap(engineBitmap, 0.0f, 0.0f, null);
            }
        }
        this.mPBRProperty.afterDraw(canvas);
    }

    @Override
    public Object getAttribute(String str) {
        return this.mPBRProperty.getAttribute(str);
    }

    @Override
    public BaseProperty getProperty() {
        return this.mPBRProperty;
    }

    @Override
    public float getSize(String str) {
        return this.mPBRProperty.getSize(str);
    }

    @Override
    public Object getStyle(int i) {
        return this.mPBRProperty.getStyle(i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPBRProperty.onDraw(canvas);
    }

    @Override
    public void onPageDestroy() {
        // The receiver is removed before the engine is destroyed, so the forwarder is detached
        // first.
        PBREngineManager pBREngineManager = this.mPBREngineManager;
        pBREngineManager.engine.removeEventReceiver(pBREngineManager.eventReceiver);
        this.mPBREngineManager.engine.destroy();
    }

    /**
     * Expects str as JSON with string fields cmd and value, e.g. {"cmd":"x","value":"y"} sends
     * ("x","y"); empty input is ignored, and bad JSON, missing keys or engine errors are
     * swallowed.
     */
    public void pbrCommand(String str, String str2) {
        PBREngineManager pBREngineManager = this.mPBREngineManager;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String string = jSONObject.getString("cmd");
                String string2 = jSONObject.getString("value");
                pBREngineManager.engine.sendCommand(string, string2);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void setAttribute(String str, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        // The six-argument setters pass their flags to the property unchanged.
        this.mPBRProperty.updateAttribute(str, obj, z, z2, z3, z4);
    }

    @Override
    public void setSize(String str, float f, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mPBRProperty.updateSize(str, f, z, z2, z3, z4);
    }

    @Override
    public void setStyle(int i, int i2, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mPBRProperty.updateStyle(i, i2, obj, z, z2, z3, z4);
    }

    @Override
    public void updateDiffProperty() {
        this.mPBRProperty.updateDiffProperty();
    }
}
