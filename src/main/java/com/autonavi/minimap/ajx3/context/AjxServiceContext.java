package com.autonavi.minimap.ajx3.context;

import android.content.Context;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context of a JS service (a page without views) or a page: it holds the Android context,
 * the DOM, the js path and the events waiting to be read by the JS engine.
 */
public class AjxServiceContext implements IAjxContext {
    private static long sNextShadow = 1;

    private final Context nativeContext;
    private final String jsPath;
    private final long shadow;
    private final AjxDomTree domTree = new AjxDomTree();
    private final List<EventInfo> pendingEvents = new ArrayList<>();
    private final Map<String, Integer> patchIndexes = new ConcurrentHashMap<>();
    private IAjxTimelineListener timelineListener;
    private String runtimeException;

    public AjxServiceContext(Context nativeContext, String jsPath) {
        this.nativeContext = nativeContext;
        this.jsPath = jsPath;
        synchronized (AjxServiceContext.class) {
            this.shadow = sNextShadow++;
        }
        IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
        if (listener != null) {
            listener.onAjxContextCreate(this);
        }
    }

    @Override
    public Context getNativeContext() {
        return nativeContext;
    }

    @Override
    public AjxDomTree getDomTree() {
        return domTree;
    }

    @Override
    public String getJsPath() {
        return jsPath;
    }

    @Override
    public void invokeJsEvent(EventInfo eventInfo) {
        if (eventInfo != null) {
            synchronized (pendingEvents) {
                pendingEvents.add(eventInfo);
            }
        }
    }

    @Override
    public void invokeJsEvent(String eventName, long nodeId, Object attributes, Object content) {
        EventInfo.Builder builder = new EventInfo.Builder().setEventName(eventName).setNodeId(nodeId);
        if (attributes != null) {
            builder.addContent("attribute", attributes);
        }
        if (content != null) {
            builder.addContent("content", content);
        }
        invokeJsEvent(builder.build());
    }

    @Override
    public void setAttribute(long nodeId, String key, String value) {
        AjxDomNode node = domTree.findNodeById(nodeId);
        if (node != null) {
            node.setAttribute(key, value);
        }
    }

    /** Takes the events sent to JS since the last call. */
    public List<EventInfo> takePendingEvents() {
        synchronized (pendingEvents) {
            List<EventInfo> events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            return events;
        }
    }

    @Override
    public Object getModuleIns(String moduleName) {
        return Ajx.getInstance().getModuleIns(this, moduleName);
    }

    @Override
    public long getShadow() {
        return shadow;
    }

    @Override
    public int getPatchIndex(String bundleName) {
        Integer index = bundleName == null ? null : patchIndexes.get(bundleName);
        return index == null ? 0 : index;
    }

    public void setPatchIndex(String bundleName, int index) {
        if (bundleName != null) {
            patchIndexes.put(bundleName, index);
        }
    }

    @Override
    public void setTimelineListener(IAjxTimelineListener listener) {
        timelineListener = listener;
    }

    public IAjxTimelineListener getTimelineListener() {
        return timelineListener;
    }

    @Override
    public void setRuntimeException(String stack) {
        runtimeException = stack;
    }

    public String getRuntimeException() {
        return runtimeException;
    }
}
