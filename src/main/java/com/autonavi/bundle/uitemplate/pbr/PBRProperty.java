/*
 * Property holder for PBRView that hands each two-argument updateAttribute call to one optional
 * callback instead of applying it itself; with no callback set, the update is dropped. PBRView
 * installs the callback to catch its pbr_bind_id attribute.
 */
package com.autonavi.bundle.uitemplate.pbr;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

public final class PBRProperty extends BaseProperty<PBRView> {
    public OnAttributeCallback attributeCallback;

    public interface OnAttributeCallback {
        void onUpdateAttribute(String str, Object obj);
    }

    public PBRProperty(PBRView pBRView, IAjxContext iAjxContext) {
        super(pBRView, iAjxContext);
        this.attributeCallback = null;
    }

    public final void setAttributeCallback(OnAttributeCallback onAttributeCallback) {
        this.attributeCallback = onAttributeCallback;
    }

    @Override
    public final void updateAttribute(String str, Object obj) {
        OnAttributeCallback onAttributeCallback = this.attributeCallback;
        if (onAttributeCallback != null) {
            onAttributeCallback.onUpdateAttribute(str, obj);
        }
    }
}
