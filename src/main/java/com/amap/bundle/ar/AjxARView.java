/*
 * Hosts an AR engine in a script-driven layout node, passing binding, attribute, size and style
 * calls to an ArProperty that holds the engine. Setting the amapar_bind_id attribute registers the
 * view under that id in a shared weak-reference registry and fires a bindfinish event to the
 * script side. Commands from script reach the engine when they are non-empty. Attaching to a
 * window adds the engine's event receiver; detaching removes it, then deactivates and destroys the
 * engine. The property's string sink sends data back and drives an optional on-screen debug text.
 */
package com.amap.bundle.ar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.support.ArBindRegistry;
import com.amap.api.services.support.ArModule;
import com.amap.api.services.support.LogUtil;
import com.amap.jni.ar.AMapAREngine;
import com.autonavi.minimap.ajx3.context.AjxEventInvokeHandler;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.SnapshotCanvas;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import java.lang.ref.WeakReference;

import unnamed.ArProperty;
import unnamed.StringSink;

public class AjxARView extends RelativeLayout implements ViewExtension {
    /**
     * Attribute key whose String value binds this view in ArBindRegistry.
     */
    private static final String AR_ID_KEY = "amapar_bind_id";
    private static final String ON_BIND_FINISH = "bindfinish";
    /**
     * Current registry key; it stays empty until the bind attribute is first set.
     */
    private String mAjxBindNodeId = "";
    private final IAjxContext mIAjxContext;
    private final ArProperty mArProperty;
    private TextView mDebugTextView;
    private final ArProperty.AttributeCallback mOnAttributeCallback = new ArProperty.AttributeCallback() {
        @Override
        public void onUpdateAttribute(String str, Object obj) {
            // Reacts only to the bind-id key with a String value; this callback ignores every
            // other attribute.
            if (TextUtils.equals(AjxARView.AR_ID_KEY, str) && (obj instanceof String)) {
                // Creates the shared registry on first use, using double-checked locking on the
                // registry class.
                if (ArBindRegistry.instance == null) {
                    synchronized (ArBindRegistry.class) {
                        if (ArBindRegistry.instance == null) {
                            ArBindRegistry.instance = new ArBindRegistry();
                        }
                    }
                }
                ArBindRegistry registry = ArBindRegistry.instance;
                String str2 = AjxARView.this.mAjxBindNodeId;
                // Removing the previous id keeps only the current one mapped to this view.
                // Example: binding "a" and then "b" removes "a" before mapping "b".
                if (!TextUtils.isEmpty(str2)) {
                    registry.bindings.remove(str2);
                }
                AjxARView.this.mAjxBindNodeId = (String) obj;
                LogUtil.log("AjxARView", "bindARViewWithKey id:" + AjxARView.this.mAjxBindNodeId);
                // The registry holds a WeakReference, so it does not by itself keep the view
                // reachable.
                ArBindRegistry.getInstance().bindings.put(AjxARView.this.mAjxBindNodeId, new WeakReference<>(AjxARView.this));
                // Fires after the new entry is stored, so script that handles bindfinish can look
                // the view up under its id.
                AjxARView.this.triggleAjxEvent();
            }
        }
    };
    private final String TAG = "AjxARView";

    /**
     * Hides the debug view rather than removing it, so the next non-empty text reuses it.
     */
    private void hideDebugText() {
        TextView textView = this.mDebugTextView;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        LogUtil.log("AjxARView", "bind ajxDomNode:" + ajxDomNode);
        this.mArProperty.bind(ajxDomNode);
    }

    @Override
    public void bindStrictly(long j) {
        this.mArProperty.bindStrictly(j);
    }

    @Override
    public Object getAttribute(String str) {
        return this.mArProperty.getAttribute(str);
    }

    @Override
    public BaseProperty getProperty() {
        return this.mArProperty;
    }

    @Override
    public float getSize(String str) {
        return this.mArProperty.getSize(str);
    }

    @Override
    public Object getStyle(int i) {
        return this.mArProperty.getStyle(i);
    }

    /**
     * Logs and returns when the property is missing or the command is empty; a null engine is
     * skipped without a log.
     */
    public void initCommand(String str) {
        ArProperty arProperty = this.mArProperty;
        if (arProperty == null) {
            LogUtil.log("AjxARView", "initCommand mArProperty is null");
        } else if (!TextUtils.isEmpty(str)) {
            AMapAREngine engine = arProperty.engine;
            if (engine != null) {
                engine.initCommand(str);
            }
        } else {
            LogUtil.log("AjxARProperty", "initCommand params is null");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.log("AjxARView", String.format("onAttachedToWindow:" + this, new Object[0]));
        ArProperty arProperty = this.mArProperty;
        LogUtil.log("AjxARProperty", "onDestroy");
        // Registers the property's event receiver with the engine on every attach; the matching
        // removal happens in onDetachedFromWindow.
        arProperty.engine.addEventReceiver(arProperty.eventReceiver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ArProperty arProperty = this.mArProperty;
        LogUtil.log("AjxARProperty", "onDestroy");
        // Detaching tears the engine down in order: the receiver is removed, then the engine is
        // deactivated, then destroyed.
        arProperty.engine.removeEventReceiver(arProperty.eventReceiver);
        arProperty.engine.deactive();
        arProperty.engine.destroy();
        LogUtil.log("AjxARView", String.format("onDetachedFromWindow:" + this, new Object[0]));
        // Dropping the reference makes the next non-empty debug text build and add a new TextView.
        this.mDebugTextView = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // beforeDraw and afterDraw wrap the normal draw. Only a SnapshotCanvas also gets the
        // engine bitmap, drawn at the top-left corner, and a null bitmap is skipped.
        this.mArProperty.beforeDraw(canvas);
        super.onDraw(canvas);
        if (canvas instanceof SnapshotCanvas) {
            Bitmap aRBitmap = this.mArProperty.engine.getBitmap();
            if (aRBitmap != null) {
                canvas.drawBitmap(aRBitmap, 0.0f, 0.0f, null);
            }
        }
        this.mArProperty.afterDraw(canvas);
    }

    /**
     * Runs the same checks as sendCommand, but passes the script callback and true to the engine,
     * where sendCommand passes null and false.
     */
    public void sendARCommandWithCallback(String str, String str2, JsFunctionCallback jsFunctionCallback) {
        ArProperty arProperty = this.mArProperty;
        if (arProperty == null) {
            LogUtil.log("AjxARView", "sendARCommandWithCallback mArProperty is null");
        } else if (!TextUtils.isEmpty(str)) {
            AMapAREngine engine = arProperty.engine;
            if (engine != null) {
                engine.sendCommand(str, str2, jsFunctionCallback, true);
            }
        } else {
            LogUtil.log("AjxARProperty", "sendCommand command is null");
        }
    }

    public void sendCommand(String str, String str2) {
        ArProperty arProperty = this.mArProperty;
        if (arProperty == null) {
            LogUtil.log("AjxARView", "sendCommand mArProperty is null");
        } else if (!TextUtils.isEmpty(str)) {
            AMapAREngine engine = arProperty.engine;
            if (engine != null) {
                engine.sendCommand(str, str2, null, false);
            }
        } else {
            LogUtil.log("AjxARProperty", "sendCommand command is null");
        }
    }

    @Override
    public void setAttribute(String str, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mArProperty.updateAttribute(str, obj, z, z2, z3, z4);
    }

    @Override
    public void setSize(String str, float f, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mArProperty.updateSize(str, f, z, z2, z3, z4);
    }

    @Override
    public void setStyle(int i, int i2, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mArProperty.updateStyle(i, i2, obj, z, z2, z3, z4);
    }

    @Override
    public void updateDiffProperty() {
        this.mArProperty.updateDiffProperty();
    }

    public AjxARView(@NonNull IAjxContext iAjxContext) {
        super(iAjxContext.getNativeContext());
        LogUtil.log("AjxARView", "AjxARView constructor");
        this.mIAjxContext = iAjxContext;
        this.mArProperty = new ArProperty(this, iAjxContext);
        // Sink bridge: addPair sends its value, not its key, to callbackDataToAjx, while
        // removeKey's argument becomes the debug text, and an empty argument hides it.
        this.mArProperty.setSink(new StringSink() {
            @Override
            public void addPair(String str, String str2) {
                AjxARView.this.callbackDataToAjx(str2);
            }

            @Override
            public void removeKey(String str) {
                AjxARView.this.updateDebugText(str);
            }
        });
        LogUtil.log("AjxARView", String.format("create:" + this, new Object[0]));
        this.mArProperty.setAttributeCallback(this.mOnAttributeCallback);
    }

    private void createDebugTextView() {
        // Built hidden, with red 12 sp text on a transparent background, at most 10 lines, placed
        // 200 px from the top and 40 px from the left of this layout.
        this.mDebugTextView = new TextView(getContext());
        this.mDebugTextView.setTextColor(Color.RED);
        this.mDebugTextView.setBackgroundColor(Color.TRANSPARENT);
        this.mDebugTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.mDebugTextView.setGravity(51);
        this.mDebugTextView.setSingleLine(false);
        this.mDebugTextView.setMaxLines(10);
        this.mDebugTextView.setPadding(10, 10, 10, 10);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 200;
        layoutParams.leftMargin = 40;
        addView(this.mDebugTextView, layoutParams);
        this.mDebugTextView.setVisibility(View.GONE);
    }

    private void triggleAjxEvent() {
        LogUtil.log("AjxARView", "triggleAjxEvent");
        EventInfo.Builder builder = new EventInfo.Builder();
        // The event targets the DOM node id that the context's tree holds for this view and is
        // dispatched on the UI thread.
        builder.setNodeId(this.mIAjxContext.getDomTree().getNodeId(this)).setEventName(ON_BIND_FINISH);
        AjxEventInvokeHandler.invokeJsEventDirectOnUiThread(this.mIAjxContext, builder.build());
    }

    private void callbackDataToAjx(String str) {
        if (((ArModule) this.mIAjxContext.getModuleIns("natives.amapAR")) != null) {
            throw null;
        }
    }

    private void updateDebugText(String str) {
        // Posting to the view's queue moves the update onto the UI thread whatever thread the sink
        // uses. Empty text hides the view; otherwise the view is created if needed, filled and
        // shown.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(str)) {
                    AjxARView.this.hideDebugText();
                    return;
                }
                if (AjxARView.this.mDebugTextView == null) {
                    AjxARView.this.createDebugTextView();
                }
                AjxARView.this.mDebugTextView.setText(str);
                AjxARView.this.mDebugTextView.setVisibility(View.VISIBLE);
            }
        });
    }
}
