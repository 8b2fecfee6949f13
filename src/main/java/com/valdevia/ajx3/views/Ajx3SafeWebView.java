package com.valdevia.ajx3.views;

import android.webkit.WebBackForwardList;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.DomainMapper;
import unnamed.SafeWebViewProperty;

/**
 * The "safewebview" element: a web view inside a page whose script bridge the page switches
 * on or off, with a back call the page can trigger.
 */
public class Ajx3SafeWebView extends android.webkit.WebView implements ViewExtension {
    public final SafeWebViewProperty mProperty;
    public final IAjxContext ajxContext;
    public final DomainMapper webViewCache = new DomainMapper();
    public boolean bridgeAble;
    public String bridgeFunction;

    public Ajx3SafeWebView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new SafeWebViewProperty(this, context);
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

    public WebBackForwardList getForwardList() {
        return copyBackForwardList();
    }

    /** Goes back the given number of steps ("1" by default) when the history allows it. */
    public void clickGoBack(String steps) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(steps));
        } catch (NumberFormatException ignored) {
        }
        if (canGoBackOrForward(-n)) {
            goBackOrForward(-n);
        }
    }

    /** "true" lets the loaded page call the app's script bridge. */
    public void upDateAttrBridgeAble(String value) {
        bridgeAble = "true".equals(value) || "1".equals(value);
        getSettings().setJavaScriptEnabled(bridgeAble || getSettings().getJavaScriptEnabled());
    }

    /** The name of the script function the bridge answers through. */
    public void upDateAttrFunction(String value) {
        bridgeFunction = value;
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
