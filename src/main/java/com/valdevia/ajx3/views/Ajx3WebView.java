package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.DomainMapper;
import unnamed.WebViewSrcProperty;

/**
 * The "miniwebview" element: a web view inside a page.
 */
public class Ajx3WebView extends android.webkit.WebView implements ViewExtension {
    public final WebViewSrcProperty mProperty;
    public final IAjxContext ajxContext;
    public final DomainMapper webViewCache = new DomainMapper();

    public Ajx3WebView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new WebViewSrcProperty(this, context);
        ajxContext = context;
    }

    /** Tells the page that the url was refused by the white list: an "error" event on this node. */
    public void invokeJsError() {
        ajxContext.invokeJsEvent(new EventInfo.Builder()
                .setEventName("error")
                .setNodeId(mProperty.getNodeId())
                .build());
    }

    /** Maps the page's domains to the app's; read when urls are loaded. */
    public DomainMapper getWebViewCache() {
        return webViewCache;
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
