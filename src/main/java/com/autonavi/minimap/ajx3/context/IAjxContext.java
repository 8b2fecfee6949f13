package com.autonavi.minimap.ajx3.context;

import android.content.Context;

import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;

/**
 * The context of one running AJX page or service: its Android context, DOM, js path and modules.
 */
public interface IAjxContext {
    Context getNativeContext();

    AjxDomTree getDomTree();

    String getJsPath();

    /** Sends a DOM event to the page's JS. */
    void invokeJsEvent(EventInfo eventInfo);

    /** Sends a DOM event with its attributes and content to the page's JS. */
    void invokeJsEvent(String eventName, long nodeId, Object attributes, Object content);

    /** Sets an attribute of a DOM node, so JS reads it from the node. */
    void setAttribute(long nodeId, String key, String value);

    /** The module of the given name made for this context, or null. */
    Object getModuleIns(String moduleName);

    /** Id of the native engine context behind this context. */
    long getShadow();

    /** The patch index of a bundle as loaded in this context. */
    int getPatchIndex(String bundleName);

    void setTimelineListener(IAjxTimelineListener listener);

    void setRuntimeException(String stack);
}
